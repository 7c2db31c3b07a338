/*
 * Drives the compiled form module with a form whose field names share the prefix user. It has a
 * required number field, an optional string field and a list field that allows one or two values.
 * read fills a mock POST request and runs the form's read on a root context from the handler
 * module. Afterwards the field structs hold values, display strings and error messages, and the
 * form struct holds the errors of all fields. Each test reads the same form twice, checking that
 * the second read replaces the first one's results.
 */
package org.syvolio.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.syvolio.YetiValues.call;
import static org.syvolio.YetiValues.fn;
import static org.syvolio.YetiValues.javaList;
import static org.syvolio.YetiValues.num;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.syvolio.Message;
import org.syvolio.validation;

import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;

public class FormTest {
    private final Object form = org.syvolio.mvc.form.eval();
    /**
     * The prefix is joined to each field name, so age is read from the parameter user.age.
     */
    private final Object theForm = call(form, "createForm", "user.");
    private final Fun toText = fn(String::valueOf);
    /**
     * strToNum converts the text, and toText gives the display text back.
     */
    private final Object age = call(form, "requiredField", theForm, "age",
            call(validation.eval(), "strToNum"), toText);
    /**
     * valiString with 1 and 5 limits nick to one to five characters.
     */
    private final Object nick = call(form, "optionalField", theForm, "nick",
            call(validation.eval(), "valiString", num(1), num(5)), toText);
    /**
     * Bounds 1 and 2 apply to the number of tag values; the identity function keeps the strings as
     * read.
     */
    private final Object tags = call(form, "listField", num(1), num(2), theForm, "tag",
            fn(x -> x), toText);

    /** Reads the form from a request with the parameters, name and value pairs. */
    private void read(String... parameters) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/user");
        // Parameters are added in pairs, and a repeated name gives several values.
        for (int i = 0; i < parameters.length; i += 2) {
            request.addParameter(parameters[i], parameters[i + 1]);
        }
        call(theForm, "read",
                call(handler.eval(), "rootCtxt", "user", null, request, new MockHttpServletResponse()));
    }

    private static List<String> errorNames(Object field) {
        List<String> names = new ArrayList<>();
        for (Object message : javaList(((Struct) field).get("errors"))) {
            names.add(((Message) message).getName());
        }
        return names;
    }

    @Test
    public void validRequestGivesConvertedValues() {
        read("user.age", "30", "user.nick", "bo", "user.tag", "a", "user.tag", "b");
        assertSame(Boolean.FALSE, ((Struct) theForm).get("formErrors?"));
        // eitherValue wraps the converted value in Right; for the optional field that value is
        // itself an option.
        assertEquals(new Tag(num(30), "Right"), call(age, "eitherValue", (Object) null));
        assertEquals(num(30), ((Struct) age).get("value"));
        assertEquals(new Tag(new Tag("bo", "Some"), "Right"), call(nick, "eitherValue", (Object) null));
        assertEquals(Arrays.asList("a", "b"), javaList(((Struct) tags).get("values")));
        assertEquals(Arrays.asList("30"), javaList(((Struct) age).get("displayStrings")));

        read("user.age", "31", "user.tag", "c");
        // nick is absent on the second read, so its value becomes none instead of keeping bo.
        assertEquals(new Tag(yeti.lang.std.none, "Right"), call(nick, "eitherValue", (Object) null));
    }

    @Test
    public void badTooFewAndTooManyValuesGiveErrors() {
        read("user.age", "x", "user.nick", "toolong", "user.tag", "a", "user.tag", "b",
                "user.tag", "c");
        assertSame(Boolean.TRUE, ((Struct) theForm).get("formErrors?"));
        // age collects two messages in this order, nick one, and tags one for its third value. The
        // form total of 4 is their sum.
        assertEquals(Arrays.asList("fewvalues", "nonum"), errorNames(age));
        assertEquals(Arrays.asList("manyvalues"), errorNames(tags));
        assertEquals(1, errorNames(nick).size());
        assertEquals(4, javaList(((Struct) theForm).get("formErrors")).size());
        // With errors, eitherValue gives Left of a message list headed by novalue.
        Tag missing = (Tag) call(age, "eitherValue", (Object) null);
        assertEquals("Left", missing.name);
        assertEquals("novalue", ((Message) javaList(missing.value).get(0)).getName());

        // The second read has no tag, so tags now reports fewvalues and the earlier age errors are
        // gone.
        read("user.age", "5");
        assertEquals(Arrays.asList("fewvalues"), errorNames(tags));
        assertEquals(Arrays.asList(), errorNames(age));
    }
}
