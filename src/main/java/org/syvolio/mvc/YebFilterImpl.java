/*
 * Servlet filter that hands HTTP requests to a Yeti web module named yebWebMain and lets them
 * continue down the chain when the module's status says so. The constructor installs a placeholder
 * module and wires loadWebModule and loadWebModuleFromSource to this instance. init then loads the
 * module, straight from the context class loader in production, or compiled from sourceDir
 * otherwise. Outside production, each request first reloads changed sources and then reads handler
 * and classLoader under the shared lock; destroy calls the current module's destroy under its
 * loader.
 */
package org.syvolio.mvc;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.util.UrlPathHelper;

import yeti.lang.Const;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Struct3;
import yeti.lang.std$string;

public class YebFilterImpl implements Filter {

    private final UrlPathHelper urlPathHelper = new UrlPathHelper();

    String sourceDir = "src/main/yeti";

    /**
     * Guards the classLoader and handler pair during source reloads; the same object is shared
     * with loadWebModuleFromSource.
     */
    private final Object lock = new Object();

    FilterConfig filterConfig = null;

    ServletContext servletContext = null;

    Struct mainModule;

    /**
     * Newest source modification time seen so far; a scan that returns a larger value triggers a
     * rebuild and raises this field to it.
     */
    Num lastModified = IntNum.__1;

    /**
     * Request handler used until a module's init completes; loadWebModule$ then replaces it with
     * the module's handler.
     */
    Fun handler = YebFilterImpl$defaultHandler.__;

    /**
     * Loader of the current module; requests and destroy run with it as the thread's context class
     * loader.
     */
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

    private final Fun loadModule;

    private final Fun loadModuleFromSource;

    static {
        // Evaluates the filter module once, setting up its logger, handler module and config
        // before any instance is built.
        filter.eval();
    }

    public YebFilterImpl() {
        // placeholder module (destroy, handler, init) used until the web module is loaded
        Struct3 placeholder = new Struct3(filter.handlerNames, null);
        placeholder._0 = new Const(null);
        placeholder._1 = YebFilterImpl$placeholderHandler.__;
        placeholder._2 = new Const(null);
        mainModule = placeholder;

        YebFilterImpl$loadWebModule load = new YebFilterImpl$loadWebModule();
        load.yebFilter = this;
        loadModule = load;

        YebFilterImpl$loadWebModuleFromSource loadFromSource = new YebFilterImpl$loadWebModuleFromSource();
        loadFromSource.onLoaded = loadModule;
        loadFromSource.yebFilter = this;
        loadFromSource.lock = lock;
        loadModuleFromSource = loadFromSource;
    }

    public void init(FilterConfig filterConfig) {

        this.filterConfig = filterConfig;

        String yebDir;

        // Without a yebDir parameter, the default src/main/yeti is kept.
        if ((yebDir = filterConfig.getInitParameter("yebDir")) == null) {
            yebDir = Core.UNDEF_STR;
        }

        if (yebDir != null && yebDir != Core.UNDEF_STR) {
            String dirParam = filterConfig.getInitParameter("yebDir");
            sourceDir = (String) std$string.__.apply(
                dirParam == null ? Core.UNDEF_STR : dirParam);
        }

        servletContext = filterConfig.getServletContext();

        // production? is true only when YebFilter.isDevelopment() returns false, as set up in
        // config.
        if (filter.configModule.get("production?") == Boolean.TRUE) {
            loadModule.apply(Thread.currentThread().getContextClassLoader());
        } else {
            loadModuleFromSource.apply(null);
        }
    }

    public void destroy() {
        filter.withClassLoader(null, classLoader, mainModule.get("destroy"));
        filter.log.info("mainmodule destroyed");
    }

    public void doFilter(ServletRequest request,
                         ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {

        if (!(request instanceof HttpServletRequest
            && response instanceof HttpServletResponse)) {

            // Non-HTTP requests bypass the Yeti module entirely.
            chain.doFilter(request, response);

        } else {

            final HttpServletRequest req = (HttpServletRequest) request;
            final HttpServletResponse resp = (HttpServletResponse) response;

            // Outside production, every request checks the sources for changes first, so an edit
            // takes effect on the next request.
            if (filter.configModule.get("production?") != Boolean.TRUE) {
                loadModuleFromSource.apply(null);
            }

            // Index 0 holds the handler and index 1 its class loader. In production these fields
            // are only written during init, so an unlocked read is used.
            final Object[] handler = new Object[2];
            handler[1] = classLoader;
            handler[0] = this.handler;

            if (filter.configModule.get("production?") != Boolean.TRUE) {

                // it's necessary to synchronize access
                // to shared 'handler' closure instance with other potential loadModuleFromSource thread

                synchronized (lock) {
                    handler[1] = classLoader;
                    handler[0] = this.handler;
                }
            }

            YebFilterImpl$handleRequest action = new YebFilterImpl$handleRequest();
            action.handlerAndLoader = handler;
            action.response = resp;
            action.yebFilter = this;
            action.request = req;
            action.urlPathHelper = urlPathHelper;

            // The handler result is a status number; a negative one means the request continues
            // down the chain. It runs under the loader captured with the handler, not the shared
            // classLoader field, which a reload may replace.
            Num goon = (Num) filter.withClassLoader(null, handler[1], action);

            if (goon.rCompare(0L) > 0) {
                chain.doFilter(req, resp);
            }
        }
    }
}
