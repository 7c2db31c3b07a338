/*
 * Exercises the compiled json module in both directions. Text is read into a Java map, and the js
 * readers, or the xp readers through an xpath context, query that map by key or path. toJSONString
 * writes Yeti values back to text. Failures are checked against the exact MessageException text,
 * so rewording a message in the module breaks these tests.
 */
package org.syvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.syvolio.YetiValues.call;
import static org.syvolio.YetiValues.fn;
import static org.syvolio.YetiValues.fun;
import static org.syvolio.YetiValues.javaList;
import static org.syvolio.YetiValues.list;
import static org.syvolio.YetiValues.num;
import static org.syvolio.YetiValues.struct;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import yeti.lang.Fun;
import yeti.lang.Hash;
import yeti.lang.Tag;

public class JsonTest {
    /**
     * JUnit builds a new instance for each test method, so each test evaluates the module afresh.
     */
    private final Object json = org.syvolio.json.eval();

    /**
     * One document holds each kind of value the readers cover: a string, a number beyond int
     * range, a boolean, a list mixing an integer and a float, a nested map and a map of numbers.
     */
    private static final String PERSON = "{\"name\": \"ann\", \"big\": 5000000000, \"admin\": true,"
            + " \"nums\": [1, 2.5], \"address\": {\"city\": \"Oslo\", \"zip\": 150},"
            + " \"scores\": {\"math\": 3}}";

    /**
     * stringParser turns the text into a parser value and jsonMap reads that into a map. The cast
     * holds because jsonMap throws for non-map input, as the last check of the first test shows.
     */
    private Map<?, ?> parse(String text) {
        return (Map<?, ?>) call(json, "jsonMap", call(json, "stringParser", text));
    }

    @Test
    public void parsedMapIsReadWithJsAndUnpeekFunctions() {
        Map<?, ?> person = parse(PERSON);
        assertEquals("ann", call(json, "jsStr", "name", person));
        // 5000000000 exceeds int range, so this checks that jsNum keeps the full long value.
        assertEquals(num(5000000000L), call(json, "jsNum", "big", person));
        assertEquals(Boolean.TRUE, call(json, "jsBool", "admin", person));
        // unpeekNum is passed as the element reader; 1 stays an integer and 2.5 a FloatNum, so
        // element types survive.
        assertEquals(Arrays.asList(num(1), new yeti.lang.FloatNum(2.5)),
                javaList(call(json, "jsList", fun(json, "unpeekNum"), "nums", person)));
        // jsStru hands the nested address map to this function and returns its result, here city
        // and zip joined as Oslo 150.
        Fun city = fn(address -> call(json, "jsStr", "city", address) + " " + call(json, "jsNum", "zip", address));
        assertEquals("Oslo 150", call(json, "jsStru", city, "address", person));
        // jsHash takes one reader for the keys and one for the values.
        Hash scores = (Hash) call(json, "jsHash", fun(json, "unpeekStr"), fun(json, "unpeekNum"), "scores", person);
        assertEquals(num(3), scores.vget("math"));

        try {
            call(json, "jsStr", "missing", person);
            fail("a missing key");
        } catch (MessageException e) {
            // The expected text embeds the whole map's string form, so it depends on the map's
            // toString.
            assertEquals("key missing does not exist in map " + person, e.getMessage());
        }
        try {
            call(json, "jsStr", "big", person);
            fail("a number read as a string");
        } catch (MessageException e) {
            // A number read as a string fails instead of being converted.
            assertEquals("5000000000 is no string", e.getMessage());
        }
        try {
            parse("[1, 2]");
            fail("a list is no map");
        } catch (MessageException e) {
            assertEquals("[1, 2] was no java map.", e.getMessage());
        }
    }

    @Test
    public void toJSONStringWritesListsOptionsAndVariants() {
        // The names are given in sorted order, as YetiValues.struct requires.
        Object value = struct("items", list(num(1), "two"), "maybe", new Tag(num(3), "Some"),
                "nothing", yeti.lang.std.none, "shape", new Tag(num(2), "Circle"));
        // A Some tag is written as its bare value and none as null. Any other tag becomes an
        // object with variant and value fields.
        assertEquals("{\"items\":[1,\"two\"],\"maybe\":3,\"nothing\":null,"
                + "\"shape\":{\"variant\":\"Circle\",\"value\":2}}", call(json, "toJSONString", value));
        try {
            // A function has no JSON form, so writing one must throw; only the start of the
            // message is checked.
            call(json, "toJSONString", struct("f", fn(x -> x)));
            fail("a function was written");
        } catch (RuntimeException e) {
            assertEquals(true, e.getMessage().startsWith("Can not write Function"));
        }
    }

    @Test
    public void xpathReadsParsedMaps() {
        // xpath wraps the parsed map into a context, which the xp readers take as their last
        // argument.
        Object context = call(json, "xpath", parse(PERSON));
        assertEquals("ann", call(json, "xpStr", "/name", context));
        // Paths are slash separated from the root, so /address/zip reaches the nested number 150.
        assertEquals(num(150), call(json, "xpNum", "/address/zip", context));
        assertEquals(Arrays.asList(num(1), new yeti.lang.FloatNum(2.5)),
                javaList(call(json, "xpListNum", "/nums", context)));
        // xpStru passes the node at the path to a function, so the node can be read with the js
        // readers.
        assertEquals("Oslo", call(json, "xpStru", fn(address -> call(json, "jsStr", "city", address)),
                "/address", context));
        try {
            call(json, "xpNum", "/name", context);
            fail("a string read as a number");
        } catch (MessageException e) {
            // As with jsStr, a type mismatch names the value found in the message.
            assertEquals("ann is no number", e.getMessage());
        }
    }
}
