/*
 * Checks what the compiled yebshell module prints when asked to check or to monitor a spec. Output
 * is captured by swapping System.out. monitorSpec also adds an entry to the static shell.monitors
 * list, which tests share.
 */
package org.syvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.syvolio.YetiValues.fun;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.yeticl.shell;

import yeti.lang.Fun;

public class YebshellTest {
    private final Object yebshell = org.syvolio.yebshell.eval();

    /** What the shell stand-in is given while body runs, one line each. */
    private static String[] shellInput(Runnable body) {
        // The original stream is restored in finally, so a failing body does not leave output
        // captured.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            body.run();
        } finally {
            System.setOut(out);
        }
        // Split on newlines, one printed line gives one element.
        return buffer.toString().split("\n");
    }

    @Test
    public void checkSpecHandsTheShellALoadLineWithTheSpecName() {
        String[] lines = shellInput(() -> fun(yebshell, "checkSpec").apply("my.specs.userSpec"));
        assertEquals(1, lines.length);
        assertTrue(lines[0].contains("my.specs.userSpec"));
    }

    @Test
    public void monitorSpecChecksOnceAndKeepsALabelledMonitor() {
        // shell.monitors is static and may already hold entries, so only the growth is checked.
        int before = shell.monitors.size();
        String[] lines = shellInput(() -> fun(yebshell, "monitorSpec").apply("my.specs.orderSpec"));
        assertEquals(1, lines.length);
        assertTrue(lines[0].contains("my.specs.orderSpec"));
        assertEquals(before + 1, shell.monitors.size());
        Object[] monitor = shell.monitors.get(before);
        assertEquals("spec: my.specs.orderSpec", monitor[0]);
        // Running the stored monitor prints the same line again.
        String[] rerun = shellInput(() -> ((Fun) monitor[1]).apply(null));
        assertEquals(lines[0], rerun[0]);
    }
}
