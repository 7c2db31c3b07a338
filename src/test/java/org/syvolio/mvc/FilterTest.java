/*
 * Checks YebFilter with no init parameters. init loads the yebWebMain module once, the filter
 * answers /hello itself, and it hands other paths down the chain untouched.
 */
package org.syvolio.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class FilterTest {
    private final YebFilter filter = new YebFilter();

    private MockFilterChain request(String path, MockHttpServletResponse response)
            throws Exception {
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(new MockHttpServletRequest("GET", path), response, chain);
        return chain;
    }

    @Test
    public void productionFilterHandlesItsPathsAndPassesTheRestOn() throws Exception {
        filter.init(new MockFilterConfig());
        // inits counts module initialisations read by reflection.
        assertEquals(1, Class.forName("yebWebMain").getField("inits").get(null));

        MockHttpServletResponse hello = new MockHttpServletResponse();
        // The chain never received a request, so the filter answered /hello without passing it on.
        assertNull(request("/hello", hello).getRequest());
        assertEquals(200, hello.getStatus());
        assertEquals("hello", hello.getContentAsString());

        MockHttpServletResponse other = new MockHttpServletResponse();
        MockFilterChain chain = request("/other", other);
        // For /other the chain gets the same request path and the same response object, and the
        // filter writes nothing.
        assertEquals("/other", ((MockHttpServletRequest) chain.getRequest()).getRequestURI());
        assertSame(other, chain.getResponse());
        assertEquals("", other.getContentAsString());
    }
}
