/*
 * Exercises the compiled std module: persistent tables, option and either helpers, function
 * composition, messages and checks, and a few runtime helpers. Every call goes through
 * YetiValues.call, which applies a named module function to its arguments one at a time, so the
 * argument order here follows the curried order in the module. Option and either values are Yeti
 * tags named Some, None, Left and Right, built and compared directly with new Tag.
 */
package org.syvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.syvolio.YetiValues.call;
import static org.syvolio.YetiValues.fn;
import static org.syvolio.YetiValues.javaList;
import static org.syvolio.YetiValues.list;
import static org.syvolio.YetiValues.num;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;

import yeti.lang.Fun;
import yeti.lang.Hash;
import yeti.lang.Struct;
import yeti.lang.Tag;

public class StdTest {
    private final Object std = org.syvolio.std.eval();

    /**
     * A missing key gives a tag named None instead of a failure.
     */
    private Tag at(Object table, Object key) {
        return (Tag) call(std, "tableAt", table, key);
    }

    @Test
    public void tablesArePersistent() {
        Hash hash = new Hash();
        hash.put("a", num(1));
        hash.put("b", num(2));
        Object table = call(std, "tableCreate", hash);
        Object added = call(std, "tableAdd", table, "c", num(3));
        // The original table still has two entries: tableAdd returns a new table and leaves the
        // old one unchanged.
        assertEquals(num(2), call(std, "tableLength", table));
        assertEquals(num(3), call(std, "tableLength", added));
        assertEquals("None", at(table, "c").name);
        assertEquals(new Tag(num(3), "Some"), at(added, "c"));

        // A null key and a null value are both stored. The null key maps to 4, and n gives Some of
        // null, which is distinct from None.
        Object withNulls = call(std, "tableAdd", call(std, "tableAdd", added, null, num(4)), "n", null);
        assertEquals(new Tag(num(4), "Some"), at(withNulls, null));
        assertEquals(new Tag(null, "Some"), at(withNulls, "n"));

        // tableRemove likewise leaves added intact, so a is still found there.
        Object removed = call(std, "tableRemove", added, "a");
        assertEquals("None", at(removed, "a").name);
        assertEquals(new Tag(num(1), "Some"), at(added, "a"));
        // Removing all three keys of added leaves zero entries.
        assertEquals(num(0), call(std, "tableLength", call(std, "tableRemoveAll", added, list("a", "b", "c"))));

        // Collecting the fst and snd pairs into a HashMap makes the check independent of order and
        // accepts the null key.
        Map<Object, Object> pairs = new HashMap<>();
        for (Object pair : javaList(call(std, "tableKeyValues", withNulls))) {
            pairs.put(((Struct) pair).get("fst"), ((Struct) pair).get("snd"));
        }
        Map<Object, Object> expected = new HashMap<>(hash);
        expected.put("c", num(3));
        expected.put(null, num(4));
        expected.put("n", null);
        assertEquals(expected, pairs);
    }

    @Test
    public void optionAndEitherHelpers() {
        Fun twice = fn(x -> ((yeti.lang.Num) x).mul(2));
        // maybeHead applies twice to the head 3, giving 6; for the empty list, null, it returns
        // the default.
        assertEquals(num(6), call(std, "maybeHead", "none", twice, list(num(3), num(4))));
        assertEquals("none", call(std, "maybeHead", "none", twice, null));

        Hash map = new Hash();
        map.put("k", num(5));
        // maybeAt doubles the 5 found under k to 10, and falls back to the default for an absent
        // key.
        assertEquals(num(10), call(std, "maybeAt", "none", twice, "k", map));
        assertEquals("none", call(std, "maybeAt", "none", twice, "x", map));

        Fun left = fn(x -> "left " + x);
        // maybeRight sends a Left value to the first function and a Right value to the second.
        assertEquals("left e", call(std, "maybeRight", left, twice, new Tag("e", "Left")));
        assertEquals(num(8), call(std, "maybeRight", left, twice, new Tag(num(4), "Right")));

        // lazyMaybe takes its default as a function and uses it for none; Some 1 is doubled to 2.
        assertEquals("nothing", call(std, "lazyMaybe", fn(unit -> "nothing"), twice, yeti.lang.std.none));
        assertEquals(num(2), call(std, "lazyMaybe", fn(unit -> "nothing"), twice, new Tag(num(1), "Some")));

        // By the checks below, 3 yields Right 3 and 0 yields Left not positive.
        Fun half = fn(x -> ((yeti.lang.Num) x).rCompare(0L) < 0
                ? new Tag(x, "Right") : new Tag("not positive", "Left"));
        // andThenEither runs twice on a Right value, so 3 becomes 6, and returns a Left unchanged.
        assertEquals(num(6), call(std, "andThenEither", half, twice, num(3)));
        assertEquals(new Tag("not positive", "Left"), call(std, "andThenEither", half, twice, num(0)));
        try {
            // A tag named neither Left nor Right makes andThenEither throw
            // IllegalArgumentException.
            call(std, "andThenEither", fn(x -> new Tag(x, "Other")), twice, num(1));
            fail("a tag other than Left or Right");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(new Tag("v", "Some"), call(std, "some", "v"));

        Fun plusOne = fn(x -> ((yeti.lang.Num) x).add(1));
        // Both forms apply plusOne first and then twice: 3 + 1 = 4, doubled to 8.
        assertEquals(num(8), call(std, "composeToRight", plusOne, twice, num(3)));
        assertEquals(num(8), call(std, "|>>", plusOne, twice, num(3)));
        assertEquals(num(4), call(std, "|>", num(3), plusOne));
        assertEquals(num(4), call(std, "$", plusOne, num(3)));
    }

    @Test
    public void messagesAndChecks() {
        // The %1$s and %2$s placeholders take the list elements by position, giving 1 is below 2.
        Message message = (Message) call(std, "message", "low", "%1$s is below %2$s", list(num(1), num(2)));
        assertEquals("low", message.getName());
        assertEquals("1 is below 2", message.getMessage());
        // plainMessage keeps its text as given, so the lone % is not read as a placeholder.
        assertEquals("100% sure", ((Message) call(std, "plainMessage", "100% sure")).getMessage());

        // require returns nothing when the condition holds and throws IllegalArgumentException
        // with the text when it fails. ensure does the same with IllegalStateException.
        assertNull(call(std, "require", Boolean.TRUE, "unused"));
        try {
            call(std, "require", Boolean.FALSE, "need it");
            fail("require passed");
        } catch (IllegalArgumentException e) {
            assertEquals("need it", e.getMessage());
        }
        try {
            call(std, "ensure", Boolean.FALSE, "state");
            fail("ensure passed");
        } catch (IllegalStateException e) {
            assertEquals("state", e.getMessage());
        }

        Fun onError = fn(e -> ((MessageException) e).getMessageObject().getName());
        Fun validate = fn(x -> {
            if (x == null) {
                throw new ValidationException((Message) call(std, "plainMessage", "empty"), x);
            }
            return x;
        });
        // For null, validate throws a ValidationException and the result is the empty string. For
        // a, the value goes on to the success function.
        assertEquals("", call(std, "maybeValid", onError, fn(x -> "valid " + x), validate, null));
        assertEquals("valid a", call(std, "maybeValid", onError, fn(x -> "valid " + x), validate, "a"));
    }

    @Test
    public void runtimeHelpers() throws Exception {
        // stringWriter gives write and text functions that share one buffer. write also accepts a
        // number, so 1 is appended as its text.
        Struct writer = (Struct) call(std, "stringWriter", (Object) null);
        ((Fun) writer.get("write")).apply("a");
        ((Fun) writer.get("write")).apply(num(1));
        assertEquals("a1", ((Fun) writer.get("text")).apply(null));

        Struct cell = (Struct) yeti.lang.std$threadLocal.__.apply("outer");
        // withThreadLocal sets the cell to inner while the body runs.
        assertEquals("inner", call(std, "withThreadLocal", cell, "inner", fn(unit -> cell.get("value"))));
        try {
            call(std, "withThreadLocal", cell, "inner", fn(unit -> {
                throw new IllegalStateException("body");
            }));
            fail("the body's failure is lost");
        } catch (IllegalStateException e) {
            // Even when the body throws, the cell is back to outer once the exception arrives
            // here.
            assertEquals("outer", cell.get("value"));
        }

        // toCallable adapts a Yeti function to java.util.concurrent.Callable.
        assertEquals("called", ((Callable<?>) call(std, "toCallable", fn(unit -> "called"))).call());

        // A Long becomes an integer number and a Double a FloatNum, each in Some. A string, even
        // one of digits, gives the none value itself.
        assertEquals(new Tag(num(5000000000L), "Some"), call(std, "objectMaybeNum", 5000000000L));
        assertEquals(new Tag(new yeti.lang.FloatNum(1.5), "Some"), call(std, "objectMaybeNum", 1.5));
        assertSame(yeti.lang.std.none, call(std, "objectMaybeNum", "5"));

        // The three cases show that the first list must be a prefix of the second: a longer first
        // list or a differing element gives false.
        assertSame(Boolean.TRUE, call(std, "listStarts?", list("a"), list("a", "b")));
        assertSame(Boolean.FALSE, call(std, "listStarts?", list("a", "b"), list("a")));
        assertSame(Boolean.FALSE, call(std, "listStarts?", list("b"), list("a", "b")));
    }
}
