/*
 * Builds small grammars from the compiled parsercombinator module and runs them over lists of
 * string tokens. A parser is a Fun applied to the token list. On success it returns a Right tag
 * whose struct holds the value and the unread tokens under rest. On failure it returns a Left tag
 * whose struct holds Message values under msgs. The helpers unwrap these tags, and failures are
 * compared by the name of the first message.
 */
package org.syvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.syvolio.YetiValues.call;
import static org.syvolio.YetiValues.javaList;
import static org.syvolio.YetiValues.list;
import static org.syvolio.YetiValues.num;

import java.util.Arrays;

import org.junit.Test;

import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;

public class ParserCombinatorTest {
    private final Object pc = parsercombinator.eval();

    /**
     * The result of *~ is used below as a parser that matches one token against the regex.
     */
    private Object token(String regex) {
        return call(pc, "*~", regex);
    }

    private static Tag parse(Object parser, Object tokens) {
        return (Tag) ((Fun) parser).apply(null, tokens);
    }

    /**
     * Asserting Right first makes a failed parse show up as a name mismatch, not a cast error.
     */
    private static Object value(Tag result) {
        assertEquals("Right", result.name);
        return ((Struct) result.value).get("value");
    }

    /** The name of the first message of a failed parse. */
    private static String failure(Tag result) {
        assertEquals("Left", result.name);
        return ((Message) javaList(((Struct) result.value).get("msgs")).get(0)).getName();
    }

    @Test
    public void grammarParsesGoodInputInOrderAndFailsOnBadInput() {
        Object num = token("\\d+");
        // let NAME = NUM (, NUM)* ;?
        Object decl = call(pc, "*&", call(pc, "-*&", token("let"), token("[a-z]+")),
                call(pc, "-*&", token("="), call(pc, "*&", call(pc, "repsep", num, token(",")),
                        call(pc, "opt", token(";")))));
        // *& pairs the two results as fst and snd, while -*& keeps only its right result. Traced
        // here, fst is the name x, and snd pairs the repsep list 1, 2, 3 with the opt result,
        // which is none when no semicolon follows.
        Struct pair = (Struct) value(parse(decl, list("let", "x", "=", "1", ",", "2", ",", "3")));
        assertEquals("x", pair.get("fst"));
        Struct values = (Struct) pair.get("snd");
        assertEquals(Arrays.asList("1", "2", "3"), javaList(values.get("fst")));
        assertEquals(yeti.lang.std.none, values.get("snd"));
        // With a trailing semicolon, opt gives Some of the matched token.
        assertEquals(new Tag(";", "Some"), ((Struct) ((Struct) value(parse(decl,
                list("let", "y", "=", "4", ";")))).get("snd")).get("snd"));

        // Uppercase X fails the [a-z]+ regex and gives no_regex, while running out of tokens after
        // let gives no-token instead.
        assertEquals("no_regex", failure(parse(decl, list("let", "X", "=", "1"))));
        assertEquals("no-token", failure(parse(decl, list("let"))));

        // *| tries alternatives; c matches neither, and the failure reported is the regex one.
        Object aOrB = call(pc, "*|", token("a"), token("b"));
        assertEquals("b", value(parse(aOrB, list("b"))));
        assertEquals("no_regex", failure(parse(aOrB, list("c"))));

        assertEquals(Arrays.asList("1", "2", "3"),
                javaList(value(parse(call(pc, "zeroOrMore", num), list("1", "2", "3")))));
        // zeroOrMore succeeds with no match and leaves the unread token in rest.
        Tag rest = parse(call(pc, "zeroOrMore", num), list("x"));
        assertEquals(Arrays.asList("x"), javaList(((Struct) rest.value).get("rest")));
        // oneOrMore needs at least one match. rep with bounds 1 and 2 fails when a third match is
        // available, instead of stopping at two.
        assertEquals("to_few_tokens", failure(parse(call(pc, "oneOrMore", num), list("x"))));
        assertEquals("to_many_tokens",
                failure(parse(call(pc, "rep", num(1), num(2), num), list("1", "2", "3"))));
        assertEquals(Arrays.asList("1", "2"),
                javaList(value(parse(call(pc, "rep", num(1), num(2), num), list("1", "2")))));
    }

    @Test
    public void calculatorRulesBuildTheirOperatorTokens() {
        // Applying *~~ to two nulls yields a struct holding __test_calc. Its result exposes addF
        // and multiF, and only their type is checked.
        Object rules = call(call(pc, "*~~", null, null), "__test_calc", (Object) null);
        assertTrue(call(rules, "addF", (Object) null) instanceof Fun);
        assertTrue(call(rules, "multiF", (Object) null) instanceof Fun);
    }
}
