/*
 * Runs one HTTP request through the current Yeti handler. The handler module's rootCtxt builds a
 * root context from the request path, and the handler held in handlerAndLoader is applied to that
 * context; the status of the resulting context is returned. doFilter fills every field before
 * applying it.
 */
package org.syvolio.mvc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.util.UrlPathHelper;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Struct;

final class YebFilterImpl$handleRequest extends Fun {
    Object[] handlerAndLoader;
    HttpServletResponse response;
    YebFilterImpl yebFilter;
    HttpServletRequest request;
    UrlPathHelper urlPathHelper;
    public final Object apply(Object ignored) {
        String rawPath = urlPathHelper.getPathWithinApplication(request);
        if (rawPath == null) {
            rawPath = Core.UNDEF_STR;
        }
        // Drops one leading slash, so "/users/list" becomes "users/list". The undefined string
        // passes through as the same reference, which keeps the null checks in the log lines
        // working.
        String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        // rootCtxt is given the path and servlet context first, then the request and response, and
        // yields the context struct.
        Struct ctx = (Struct)((Fun)((Fun) filter.handlerModule.get("rootCtxt")).apply(path, yebFilter.servletContext)).apply(request, response);
        filter.log.debug("handling context for path: {}", path == Core.UNDEF_STR ? null : path);

        ctx = (Struct) ((Fun)handlerAndLoader[0]).apply(ctx);
        filter.log.debug("handled context with status: {} for path: {}", ctx.get("status"), path == Core.UNDEF_STR ? null : path);

        return ctx.get("status");
    }
}
