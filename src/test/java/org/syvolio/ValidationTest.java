/*
 * Checks the compiled validation module's converters and validators. Each returns the accepted,
 * possibly converted value, or throws a ValidationException carrying a Message. failure catches
 * that exception and returns the message name, and fails the test if the call returns normally.
 * Formats are passed as tags: Pattern holds a date pattern, and PatternLoc holds a struct of
 * locale and number pattern.
 */
package org.syvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.syvolio.YetiValues.call;
import static org.syvolio.YetiValues.fn;
import static org.syvolio.YetiValues.javaList;
import static org.syvolio.YetiValues.list;
import static org.syvolio.YetiValues.num;
import static org.syvolio.YetiValues.struct;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import yeti.lang.FloatNum;
import yeti.lang.Fun;
import yeti.lang.Tag;

public class ValidationTest {
    private final Object validation = org.syvolio.validation.eval();

    /** The name of the message that the call fails with. */
    private String failure(String name, Object... args) {
        try {
            call(validation, name, args);
        } catch (ValidationException e) {
            // Only ValidationException is caught; any other exception propagates and fails the
            // test.
            return e.getMessageObject().getName();
        }
        fail(name + " accepted its value");
        // Never reached after fail, but Java needs a return on this path.
        return null;
    }

    @Test
    public void conversionsAndTheirFailures() {
        assertEquals(num(12), call(validation, "strToNum", "12"));
        assertEquals("nonum", failure("strToNum", "12x"));
        assertSame(Boolean.TRUE, call(validation, "strToBoolean", "true"));
        // Any text other than true, such as yes, gives false instead of a failure.
        assertSame(Boolean.FALSE, call(validation, "strToBoolean", "yes"));

        Tag day = new Tag("yyyy-MM-dd", "Pattern");
        // Parsing and then formatting with the same pattern gives back the original text.
        Date date = (Date) call(validation, "strFormatedToDate", day, "2026-12-12");
        assertEquals("2026-12-12", call(validation, "dateToFormatedStr", day, date));
        assertEquals("nodate", failure("strFormatedToDate", day, "12/12"));
        // dateToNumberStr and strNumberToDate round-trip the date to an equal value.
        assertEquals(date, call(validation, "strNumberToDate", call(validation, "dateToNumberStr", date)));

        // Locale.US groups with commas and uses a point for decimals, so 1,234.5 reads as 1234.5.
        Tag us = new Tag(struct("loc", Locale.US, "pattern", "#,##0.0"), "PatternLoc");
        assertEquals(new FloatNum(1234.5), call(validation, "strFormatedToNum", us, "1,234.5"));
        assertEquals("1,234.5", call(validation, "numToFormatedStr", us, 1234.5));
        assertEquals("nonum", failure("strFormatedToNum", us, "abc"));
    }

    @Test
    public void validators() {
        // The length bounds are 1 to 3. ab passes, while the empty and the four-character strings
        // fail with different message names.
        assertEquals("ab", call(validation, "valiString", num(1), num(3), "ab"));
        assertNotEquals(failure("valiString", num(1), num(3), ""),
                failure("valiString", num(1), num(3), "abcd"));
        // A maximum of -1 lifts the upper bound; valiNum below behaves the same way.
        assertEquals("abcd", call(validation, "valiString", num(1), num(-1), "abcd"));

        assertEquals(num(1000), call(validation, "valiNum", num(0), num(-1), num(1000)));
        assertNotEquals(failure("valiNum", num(0), num(10), num(-1)),
                failure("valiNum", num(0), num(10), num(11)));

        // ^a accepts abc even though the pattern does not span the whole string, and it rejects
        // bac.
        assertEquals("abc", call(validation, "valiRegex", "^a", "abc"));
        assertEquals("stringpattern", failure("valiRegex", "^a", "bac"));

        assertEquals(Arrays.asList(1, 2, 3),
                javaList(call(validation, "valiListLength", num(1), num(-1), list(1, 2, 3))));
        // null is the empty list, which is shorter than the minimum of 1.
        assertEquals("listtooshort", failure("valiListLength", num(1), num(2), null));
        assertEquals("listtoolong", failure("valiListLength", num(1), num(2), list(1, 2, 3)));

        // By the checks, 2 passes and 0 fails.
        Fun positive = fn(n -> ((yeti.lang.Num) n).rCompare(0L) < 0 ? Boolean.TRUE : Boolean.FALSE);
        assertEquals(num(2), call(validation, "valiCheck", positive, num(2)));
        failure("valiCheck", positive, num(0));

        Message odd = new Message("odd", "odd", null);
        // Returns none for an even number and Some odd otherwise; valiMsg fails with the message
        // it is given.
        Fun even = fn(n -> ((yeti.lang.Num) n).longValue() % 2 == 0
                ? yeti.lang.std.none : new Tag(odd, "Some"));
        assertEquals(num(4), call(validation, "valiMsg", even, num(4)));
        assertEquals("odd", failure("valiMsg", even, num(3)));

        // valiList keeps the elements that pass and drops those that fail, so of 1 to 4 only 2 and
        // 4 remain.
        assertEquals(Arrays.asList(num(2), num(4)),
                javaList(call(validation, "valiList", fn(n -> call(validation, "valiMsg", even, n)),
                        list(num(1), num(2), num(3), num(4)))));
    }
}
