/*
 * Checks that YebFilter, given a yebDir init parameter, reloads the yebWebMain module once its
 * source file becomes newer. The module's static inits and destroys counters are read by
 * reflection. Each reload shows up as one destroy and one more init.
 */
package org.syvolio.mvc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Runs in its own JVM with -Dyeb.development=true (see pom.xml), since config reads the property
 * once per JVM.
 */
public class DevelopmentFilterTest {
    private static int count(String name) throws Exception {
        // Reads a public static field of the module class by reflection.
        return (Integer) Class.forName("yebWebMain").getField(name).get(null);
    }

    private static String hello(YebFilter filter) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        filter.doFilter(new MockHttpServletRequest("GET", "/hello"), response, new MockFilterChain());
        return response.getContentAsString();
    }

    @Test
    public void newerFileUnderYebDirReloadsTheModule() throws Exception {
        File yebDir = Files.createTempDirectory("yeb").toFile();
        File source = new File(yebDir, "yebWebMain.yeti");
        Files.write(source.toPath(), "module yebWebMain;".getBytes());
        // Dating the source a minute before the directory keeps the first request from treating it
        // as changed.
        source.setLastModified(yebDir.lastModified() - 60000);
        MockFilterConfig config = new MockFilterConfig();
        config.addInitParameter("yebDir", yebDir.getPath());
        YebFilter filter = new YebFilter();
        filter.init(config);
        assertEquals(1, count("inits"));

        // With the source unchanged, a request does not reload, so inits stays 1.
        assertEquals("hello", hello(filter));
        assertEquals(1, count("inits"));

        // Moving the date a minute past the directory makes the next request reload. The old
        // module is destroyed once and initialised again.
        source.setLastModified(yebDir.lastModified() + 60000);
        assertEquals("hello", hello(filter));
        assertEquals(2, count("inits"));
        assertEquals(1, count("destroys"));
    }
}
