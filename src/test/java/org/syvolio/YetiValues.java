package org.syvolio;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import yeti.lang.AIter;
import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.GenericStruct;
import yeti.lang.IntNum;
import yeti.lang.LList;
import yeti.lang.Struct;

/**
 * Test helpers that build and read the values that compiled Yeti code passes around.
 */
public final class YetiValues {
    private YetiValues() {
    }

    /** A struct from sorted name and value pairs; the names must be literals. */
    public static Struct struct(Object... namesAndValues) {
        // An odd argument count drops the last value, since the count is halved with integer
        // division.
        String[] names = new String[namesAndValues.length / 2];
        for (int i = 0; i < names.length; ++i) {
            names[i] = (String) namesAndValues[i * 2];
        }
        Struct s = new GenericStruct(names, null);
        for (int i = 0; i < names.length; ++i) {
            s.set(names[i], namesAndValues[i * 2 + 1]);
        }
        return s;
    }

    /** A Yeti list of the values; no values give null, the empty list. */
    public static AList list(Object... values) {
        AList result = null;
        // Built from the end so the list keeps argument order: list("a", "b") is a cons of "a"
        // onto a cons of "b" onto null.
        for (int i = values.length; --i >= 0;) {
            result = new LList(values[i], result);
        }
        return result;
    }

    /** The elements of a Yeti list. */
    public static List<Object> javaList(Object list) {
        List<Object> result = new ArrayList<>();
        // A null or empty list gives an empty result; the walk ends when next() returns null.
        for (AIter i = list == null || ((AIter) list).isEmpty() ? null : (AIter) list; i != null;
                i = i.next()) {
            result.add(i.first());
        }
        return result;
    }

    public static Fun fun(Object module, String name) {
        return (Fun) ((Struct) module).get(name);
    }

    /** Applies the module's function name to the args, one at a time. */
    public static Object call(Object module, String name, Object... args) {
        // Each apply returns the next function of a curried chain. call(m, "f", a, b) is f a b,
        // and with no args the function itself comes back.
        Object result = fun(module, name);
        for (Object arg : args) {
            result = ((Fun) result).apply(arg);
        }
        return result;
    }

    /** A Yeti function that runs f. */
    public static Fun fn(final Function<Object, Object> f) {
        return new Fun() {
            public Object apply(Object arg) {
                return f.apply(arg);
            }
        };
    }

    public static IntNum num(long n) {
        return new IntNum(n);
    }
}
