/*
 * Exercises the compiled view module through the YetiValues helpers, using Spring's mock servlet
 * request and response, and checks what each view function writes to the response. Each test
 * instance builds one GET request for /page and one response. The handler module's rootCtxt turns
 * them into a context. Tests that must not see headers or status already set build another context
 * on the same request with ctxt(response). Results are read back as structs, and their status
 * field is compared with Yeti numbers made by num.
 */
package org.syvolio.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.syvolio.YetiValues.call;
import static org.syvolio.YetiValues.javaList;
import static org.syvolio.YetiValues.list;
import static org.syvolio.YetiValues.num;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

import yeti.lang.Hash;
import yeti.lang.Struct;

public class ViewTest {
    private final Object view = org.syvolio.mvc.view.eval();
    private final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/page");
    private final MockHttpServletResponse response = new MockHttpServletResponse();
    /**
     * This must stay below request and response, because field initializers run in order and ctxt
     * reads both fields; placed above them it would pass nulls.
     */
    private final Object ctxt = ctxt(response);

    /** The request context of this test's request with the given response. */
    private Object ctxt(MockHttpServletResponse response) {
        // Every context gets its own MockServletContext, while the page name and the shared
        // request stay the same.
        return call(handler.eval(), "rootCtxt", "page", new MockServletContext(), request, response);
    }

    private static Object status(Object result) {
        // A result that is not a struct fails here with a ClassCastException rather than an
        // assertion error.
        return ((Struct) result).get("status");
    }

    @Test
    public void statusErrorAndRedirectViewsSetTheResponse() throws Exception {
        assertEquals(num(201), status(call(view, "statusView", num(201), ctxt)));
        assertEquals(201, response.getStatus());

        // A fresh response is used so that the 404 is not read from the response that already
        // holds 201.
        MockHttpServletResponse error = new MockHttpServletResponse();
        assertEquals(num(404), status(call(view, "errorView", num(404), ctxt(error))));
        assertEquals(404, error.getStatus());

        MockHttpServletResponse redirect = new MockHttpServletResponse();
        // Unlike statusView and errorView, redirectView takes the context before the target.
        assertEquals(num(302), status(call(view, "redirectView", ctxt(redirect), "/next")));
        assertEquals(302, redirect.getStatus());
        assertEquals("/next", redirect.getHeader("Location"));
    }

    @Test
    public void forwardViewHandsTheRequestToTheDispatcher() {
        // The mock response records the forwarded URL instead of dispatching, and the view reports
        // status 0.
        assertEquals(num(0), status(call(view, "forwardView", "/other", ctxt)));
        assertEquals("/other", response.getForwardedUrl());
    }

    @Test
    public void headersCachingAndContentType() throws Exception {
        Hash headers = new Hash();
        headers.put("X-One", "1");
        call(view, "headers", headers, ctxt);
        assertEquals("1", response.getHeader("X-One"));

        call(view, "cacheForSeconds", num(60), Boolean.TRUE, ctxt);
        assertEquals("max-age=60, must-revalidate", response.getHeader("Cache-Control"));
        // Sixty seconds ahead is 60000 ms, so checking against now plus 50000 leaves ten seconds
        // for the test to run.
        assertTrue(response.getDateHeader("Expires") > System.currentTimeMillis() + 50000);

        MockHttpServletResponse noCache = new MockHttpServletResponse();
        // Zero seconds with FALSE gives the no-cache form: two Cache-Control values and an Expires
        // within the first second of the epoch.
        call(view, "cacheForSeconds", num(0), Boolean.FALSE, ctxt(noCache));
        assertEquals("no-cache", noCache.getHeader("Pragma"));
        assertEquals(Arrays.asList("no-cache", "no-store"), noCache.getHeaders("Cache-Control"));
        assertTrue(noCache.getDateHeader("Expires") < 1000);

        call(view, "contentType", "text/html", ctxt, "<p>");
        // The writer appends num(1) after the "<p>" body given to contentType, so the content
        // reads "<p>1" and utf-8 is added to the type.
        call(view, "responseWriter", ctxt, num(1));
        assertEquals("text/html;charset=utf-8", response.getContentType());
        assertEquals("utf-8", response.getCharacterEncoding().toLowerCase());
        assertEquals("<p>1", response.getContentAsString());
    }

    @Test
    public void htmlViewHelper() {
        Object helper = call(view, "htmlViewHelper", (Object) null);
        assertEquals("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/>",
                call(helper, "contentType", "text/html"));
        assertEquals("<title>a&#60;b</title>", call(helper, "title", "a<b"));
        call(helper, "addKeyword", "web");
        call(helper, "addKeyword", "web");
        // The repeated "web" and the empty keyword are dropped, so only "web, java" is written, in
        // the order added.
        call(helper, "addKeyword", "");
        call(helper, "addKeyword", "java");
        assertEquals("<meta name=\"keywords\" content=\"web, java\"/>",
                call(helper, "writeKeywords", ((Struct) helper).get("keywords")));
        call(helper, "addHeader", "<h>");
        call(helper, "addHeader", "<h>");
        // addHeader keeps duplicates, but addUniqueHeader skips "<h>", which is already present,
        // and adds only "<u>".
        call(helper, "addUniqueHeader", "<h>");
        call(helper, "addUniqueHeader", "<u>");
        assertEquals(Arrays.asList("<h>", "<h>", "<u>"), javaList(((Struct) helper).get("headers")));
    }

    @Test
    public void escapingAndUrls() {
        // Escaping uses numeric entities: < is 60, & is 38, " is 34 and > is 62.
        assertEquals("a&#60;b&#38;&#34;c&#62;", call(view, "escape", "a<b&\"c>"));
        assertEquals("app/search?q=a+b&page=2",
                call(view, "url", list("app", "search?", "q", "a b", "page", "2")));
        // A URL that already has ? gets the new parameter after &, and one without ? gets it after
        // ?.
        assertEquals("/a?x=1&y=b+c", call(view, "urlParam", "/a?x=1", "y", "b c"));
        assertEquals("/a?y=1", call(view, "urlParam", "/a", "y", "1"));
        assertEquals("a+b%26c", call(view, "urlEncode", "a b&c"));
        assertEquals("a b&c", call(view, "urlDecode", "a+b%26c"));

        Hash attrs = new Hash();
        attrs.put("class", "x\"y");
        // Body items are joined by a newline, and the quote in the attribute value is escaped.
        assertEquals("<p class=\"x&#34;y\">a\nb</p>", call(view, "ptag", "p", attrs, list("a", "b")));
        // A null body yields a self-closing tag.
        assertEquals("<br/>", call(view, "ptag", "br", new Hash(), null));
    }
}
