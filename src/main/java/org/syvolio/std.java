/*
 * Defines each exported function as a singleton Fun and gathers them into one struct keyed by
 * EXPORTED_NAMES. Many exports are factories that capture callbacks in this package's small Fun
 * classes and return them, so callers supply arguments in two steps. The table functions work on
 * the six-field struct built by NewTable and read its fields by name, so they rely on that layout.
 * eval evaluates the base yeti std module before building the struct.
 */
package org.syvolio;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;
import java.util.concurrent.Callable;

import org.slf4j.LoggerFactory;

import yeti.lang.AList;
import yeti.lang.BigNum;
import yeti.lang.Coll;
import yeti.lang.Core;
import yeti.lang.FloatNum;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.GenericStruct;
import yeti.lang.IntNum;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Struct3;
import yeti.lang.Tag;
import yeti.lang.std$fold;
import yeti.lang.std$forHash;

/**
 * Module object for org.syvolio, built once by eval and shared by every caller afterwards.
 */
public class std {
    /**
     * Holds the export struct after the first eval; together with initialized it is read and
     * written only inside the synchronized eval.
     */
    private static Object cached;

    private static boolean initialized = false;

    /**
     * Field order for the struct built by stringWriter: _0 holds text and _1 holds write.
     */
    final static String[] STRING_WRITER_NAMES = { "text", "write" };

    /**
     * Field order for tables built by NewTable; the fields _0 to _5 there follow these names in
     * this order.
     */
    final static String[] TABLE_NAMES = { "add", "count", "getDefault",
            "remove", "seq", "valAt" };

    /**
     * Shared None returned by NewTableValAt when a key is absent.
     */
    final static Tag NONE = new Tag(null, "None");

    /**
     * Names of the export struct; eval sets a value for each one, so a name added here needs a
     * matching set call there.
     */
    final static String[] EXPORTED_NAMES = { "$", "andThenEither",
            "composeToRight", "ensure", "forEach", "getLogger", "lazyMaybe",
            "listStarts?", "loadClass", "maybeAt", "maybeHead", "maybeRight",
            "maybeValid", "message", "obj", "objectMaybeNum", "plainMessage",
            "randomList", "require", "some", "stringWriter", "tableAdd",
            "tableAddAll", "tableAt", "tableCreate", "tableKeyValues",
            "tableLength", "tableRemove", "tableRemoveAll", "toCallable",
            "withThreadLocal", "|>", "|>>", "~", "~*", "~-" };

    /**
     * Builds the export struct only on the first call and returns the same struct afterwards;
     * synchronized so concurrent first callers cannot build two. Some export names differ from
     * their classes: tableAddAll is addAll, tableCreate is create, and the operator names map to
     * the $-escaped classes.
     */
    public static synchronized Object eval() {
        if (!initialized) {
            yeti.lang.std.eval();
            Struct result = new GenericStruct(EXPORTED_NAMES, null);
            result.set("$", $$.__);
            result.set("andThenEither", andThenEither.__);
            result.set("composeToRight", composeToRight.__);
            result.set("ensure", ensure.__);
            result.set("forEach", forEach.__);
            result.set("getLogger", getLogger.__);
            result.set("lazyMaybe", lazyMaybe.__);
            result.set("listStarts?", listStarts$q.__);
            result.set("loadClass", loadClass.__);
            result.set("maybeAt", maybeAt.__);
            result.set("maybeHead", maybeHead.__);
            result.set("maybeRight", maybeRight.__);
            result.set("maybeValid", maybeValid.__);
            result.set("message", message.__);
            result.set("obj", obj.__);
            result.set("objectMaybeNum", objectMaybeNum.__);
            result.set("plainMessage", plainMessage.__);
            result.set("randomList", randomList.__);
            result.set("require", require.__);
            result.set("some", some.__);
            result.set("stringWriter", stringWriter.__);
            result.set("tableAdd", tableAdd.__);
            result.set("tableAddAll", addAll.__);
            result.set("tableAt", tableAt.__);
            result.set("tableCreate", create.__);
            result.set("tableKeyValues", tableKeyValues.__);
            result.set("tableLength", tableLength.__);
            result.set("tableRemove", tableRemove.__);
            result.set("tableRemoveAll", tableRemoveAll.__);
            result.set("toCallable", toCallable.__);
            result.set("withThreadLocal", withThreadLocal.__);
            result.set("|>", $I$g.__);
            result.set("|>>", $I$g$g.__);
            result.set("~", $_.__);
            result.set("~*", $_$a.__);
            result.set("~-", $_$m.__);
            // cached is assigned before initialized is set, both while the lock is held.
            cached = result;
            initialized = true;
        }
        return cached;
    }

    /**
     * Builds a Message with an empty name, the given value as its format and no arguments: message
     * yields a MessageFun, which is then applied to null as its argument sequence.
     */
    public final static class plainMessage extends Fun {
        public static final Fun __ = new plainMessage();

        private plainMessage() {
        }

        public final Object apply(Object args) {
            return ((Fun) message.__.apply("", args)).apply(null);
        }
    }

    /**
     * Returns a new writer struct whose text and write functions share one StringBuilder, so text
     * returns everything written so far through that writer.
     */
    public final static class stringWriter extends Fun {
        public static final Fun __ = new stringWriter();

        private stringWriter() {
        }

        public final Object apply(Object ignored) {
            StringBuilder builder = new StringBuilder();
            Struct3 result = new Struct3(STRING_WRITER_NAMES, null);
            StringWriterText text = new StringWriterText();
            text.builder = builder;
            result._0 = text;
            StringWriterWrite write = new StringWriterWrite();
            write.builder = builder;
            result._1 = write;
            return result;
        }
    }

    /**
     * Converts a Java number to a yeti number tagged Some; for example, Integer 5 becomes IntNum 5
     * through longValue, and a BigDecimal becomes a FloatNum through doubleValue, keeping only
     * double precision.
     */
    public final static class objectMaybeNum extends Fun {
        public static final Fun __ = new objectMaybeNum();

        private objectMaybeNum() {
        }

        public final Object apply(Object x) {
            Object result;
            if (x instanceof Double || x instanceof Float
                    || x instanceof BigDecimal) {
                result = new FloatNum(((Number) x).doubleValue());
            } else if (x instanceof BigInteger) {
                result = new BigNum((BigInteger) x);
            } else if (x instanceof Number) {
                result = new IntNum(((Number) x).longValue());
            } else {
                result = x;
            }
            // Only a Num result is tagged Some; an object outside these number branches ends as
            // yeti.lang.std.none unless it is already a Num.
            if (result instanceof Num) {
                return new Tag(result, "Some");
            } else {
                return yeti.lang.std.none;
            }
        }
    }

    /**
     * Adapts a Fun to both Runnable and Callable; each calls it with null, and run discards the
     * result.
     */
    static class RunCallable implements Runnable, Callable {
        Fun fun;

        RunCallable(Fun fun) {
            this.fun = fun;
        }

        @Override
        public void run() {
            fun.apply(null);
        }

        @Override
        public Object call() {
            return fun.apply(null);
        }
    }

    /**
     * Wraps the given Fun in a RunCallable so it can be handed to Java APIs that expect a Runnable
     * or a Callable.
     */
    public final static class toCallable extends Fun {
        public static final Fun __ = new toCallable();

        private toCallable() {
        }

        public final Object apply(Object fun) {
            return new RunCallable((Fun) fun);
        }
    }

    /**
     * Returns an SLF4J logger for the given name, passing null in place of Core.UNDEF_STR.
     */
    public final static class getLogger extends Fun {
        public static final Fun __ = new getLogger();

        private getLogger() {
        }

        public final Object apply(Object name) {
            String s = (String) name;
            return LoggerFactory
                    .getLogger(s == Core.UNDEF_STR ? null : s);
        }
    }

    // listStarts?
    public final static class listStarts$q extends Fun2 {
        /**
         * Returns true when list is a prefix of elems, comparing head pairs with null-safe equals
         * in a loop rather than by recursion. For example, [1,2] against [1,2,3] is true, while
         * [1,2,3] against [1,2] is false once elems runs out. An empty or null list is always
         * true.
         */
        public static final Fun __ = new listStarts$q();

        private listStarts$q() {
        }

        public final Object apply(Object list, Object elems) {
            while (true) {
                if (list == null || ((Coll) list).isEmpty()) {
                    return Boolean.TRUE;
                }
                if (elems == null || ((Coll) elems).isEmpty()) {
                    return Boolean.FALSE;
                }
                Object a = ((AList) elems).first();
                Object b = ((AList) list).first();
                if (b == null ? a == null : b.equals(a)) {
                    AList next = (AList) list;
                    Object nextList = next != null ? next.rest() : null;
                    AList nextElems = (AList) elems;
                    elems = nextElems != null ? nextElems.rest() : null;
                    list = nextList;
                    continue;
                }
                return Boolean.FALSE;
            }
        }
    }

    /**
     * Loads a class by name through the current thread's context class loader; Core.UNDEF_STR is
     * passed as null.
     */
    public final static class loadClass extends Fun {
        public static final Fun __ = new loadClass();

        private loadClass() {
        }

        public final Object apply(Object name) {
            try {
                return Thread.currentThread().getContextClassLoader()
                        .loadClass(
                                (String) name == Core.UNDEF_STR ? null
                                        : (String) name);
            } catch (Throwable thrown) {
                // Any failure, such as ClassNotFoundException, propagates unwrapped instead of
                // being wrapped in a runtime exception.
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(
                Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Throws IllegalArgumentException carrying the message's string form unless condition is
     * Boolean.TRUE by identity, so a false, null or separately created Boolean fails the check.
     */
    public final static class require extends Fun2 {
        public static final Fun __ = new require();

        private require() {
        }

        public final Object apply(Object condition, Object message) {
            if (condition != Boolean.TRUE) {
                String s = String.valueOf(message);
                throw new IllegalArgumentException(
                        s == Core.UNDEF_STR ? null : s);
            }
            return null;
        }
    }

    /**
     * Same check as require, but it throws IllegalStateException, to signal a broken state rather
     * than a bad argument.
     */
    public final static class ensure extends Fun2 {
        public static final Fun __ = new ensure();

        private ensure() {
        }

        public final Object apply(Object condition, Object message) {
            if (condition != Boolean.TRUE) {
                String s = String.valueOf(message);
                throw new IllegalStateException(
                        s == Core.UNDEF_STR ? null : s);
            }
            return null;
        }
    }

    /**
     * Adds each entry of the given collection to a table through forHash. The one-element array
     * lets AddAll replace the table at each step, because add returns a table rather than changing
     * one; for two entries the cell goes from T0 to T1 to T2, and T2 is returned.
     */
    public final static class addAll extends Fun2 {
        public static final Fun __ = new addAll();

        private addAll() {
        }

        public final Object apply(Object table, Object list) {
            Object[] t = { null };
            t[0] = table;
            AddAll add = new AddAll();
            add.cell = t;
            std$forHash.__.apply(list, add);
            return t[0];
        }
    }

    /**
     * Builds an empty table over TMap.EMPTY; a null or empty argument returns it as is, and
     * anything else is filled through addAll.
     */
    public final static class create extends Fun {
        public static final Fun __ = new create();

        private create() {
        }

        public final Object apply(Object list) {
            Struct result = (Struct) NewTable.INSTANCE.apply(TMap.EMPTY);
            if (list != null && !((Coll) list).isEmpty()) {
                return addAll.__.apply(result, list);
            } else {
                return result;
            }
        }
    }

    // $
    public final static class $$ extends Fun2 {
        /**
         * Applies fun to v, with the function first.
         */
        public static final Fun __ = new $$();

        private $$() {
        }

        public final Object apply(Object fun, Object v) {
            return ((Fun) fun).apply(v);
        }
    }

    // |>
    public final static class $I$g extends Fun2 {
        /**
         * Pipes a into fun, the reverse argument order of $.
         */
        public static final Fun __ = new $I$g();

        private $I$g() {
        }

        public final Object apply(Object a, Object fun) {
            return ((Fun) fun).apply(a);
        }
    }

    // |>>
    public final static class $I$g$g extends Fun2 {
        /**
         * Composes a and then b through composeToRight into one function.
         */
        public static final Fun __ = new $I$g$g();

        private $I$g$g() {
        }

        public final Object apply(Object a, Object b) {
            return composeToRight.__.apply(a, b);
        }
    }

    // ~
    public final static class $_ extends Fun {
        /**
         * Returns its argument unchanged.
         */
        public static final Fun __ = new $_();

        private $_() {
        }

        public final Object apply(Object v) {
            return v;
        }
    }

    /**
     * Returns its argument unchanged.
     */
    public final static class obj extends Fun {
        public static final Fun __ = new obj();

        private obj() {
        }

        public final Object apply(Object v) {
            return v;
        }
    }

    /**
     * Starts an endless lazy list of floats in [0, 1) from a new Random on each call; the first
     * element is computed right away.
     */
    public final static class randomList extends Fun {
        public static final Fun __ = new randomList();

        private randomList() {
        }

        public final Object apply(Object unused) {
            RandomListFun fun = new RandomListFun();
            fun.random = new Random();
            return fun.apply(null);
        }
    }

    /**
     * Calls fun on each element of the list; a null list does nothing. It always returns null.
     */
    public final static class forEach extends Fun2 {
        public static final Fun __ = new forEach();

        private forEach() {
        }

        public final Object apply(Object fun, Object list) {
            AList a = (AList) list;
            if (a != null) {
                a.forEach(fun);
            }
            return null;
        }
    }

    /**
     * Removes each key from the table in turn: std$fold is given the TableRemoveAll step and the
     * start table, and the function it returns is applied to keys, so each removal works on the
     * table returned by the one before.
     */
    public final static class tableRemoveAll extends Fun2 {
        public static final Fun __ = new tableRemoveAll();

        private tableRemoveAll() {
        }

        public final Object apply(Object table, Object keys) {
            TableRemoveAll remove = new TableRemoveAll();
            remove.remove = tableRemove.__;
            Fun fun = (Fun) std$fold.__.apply(remove, table);
            return fun.apply(keys);
        }
    }

    /**
     * Calls the table's remove function and returns the new table it produces.
     */
    public final static class tableRemove extends Fun2 {
        public static final Fun __ = new tableRemove();

        private tableRemove() {
        }

        public final Object apply(Object self, Object key) {
            return ((Fun) ((Struct) self).get("remove")).apply(key);
        }
    }

    /**
     * Calls the table's valAt function, which gives Some value for a present key and None
     * otherwise.
     */
    public final static class tableAt extends Fun2 {
        public static final Fun __ = new tableAt();

        private tableAt() {
        }

        public final Object apply(Object self, Object key) {
            return ((Fun) ((Struct) self).get("valAt")).apply(key);
        }
    }

    /**
     * Returns the count field, which was fixed when the table struct was built.
     */
    public final static class tableLength extends Fun {
        public static final Fun __ = new tableLength();

        private tableLength() {
        }

        public final Object apply(Object self) {
            return ((Struct) self).get("count");
        }
    }

    /**
     * Calls the table's seq function with null and returns its key/value list.
     */
    public final static class tableKeyValues extends Fun {
        public static final Fun __ = new tableKeyValues();

        private tableKeyValues() {
        }

        public final Object apply(Object self) {
            return ((Fun) ((Struct) self).get("seq")).apply(null);
        }
    }

    /**
     * Captures name and format in a MessageFun that takes the arguments later; the casts require
     * both to be strings.
     */
    public final static class message extends Fun2 {
        public static final Fun __ = new message();

        private message() {
        }

        public final Object apply(Object name, Object fmt) {
            MessageFun fun = new MessageFun();
            fun.format = (String) fmt;
            fun.name = (String) name;
            return fun;
        }
    }

    /**
     * Captures onError and onValid in a MaybeValid whose apply then takes the function and its
     * argument.
     */
    public final static class maybeValid extends Fun2 {
        public static final Fun __ = new maybeValid();

        private maybeValid() {
        }

        public final Object apply(Object onError, Object onValid) {
            MaybeValid fun = new MaybeValid();
            fun.onError = (Fun) onError;
            fun.onValid = (Fun) onValid;
            return fun;
        }
    }

    /**
     * Captures the cell struct and the value to set in it while a later body runs; the cell needs
     * a settable value field.
     */
    public final static class withThreadLocal extends Fun2 {
        public static final Fun __ = new withThreadLocal();

        private withThreadLocal() {
        }

        public final Object apply(Object cell, Object v) {
            WithThreadLocal fun = new WithThreadLocal();
            fun.value = v;
            fun.cell = (Struct) cell;
            return fun;
        }
    }

    /**
     * Captures source and onRight in an AndThenEither so that Either steps can be chained.
     */
    public final static class andThenEither extends Fun2 {
        public static final Fun __ = new andThenEither();

        private andThenEither() {
        }

        public final Object apply(Object source, Object onRight) {
            AndThenEither fun = new AndThenEither();
            fun.onRight = (Fun) onRight;
            fun.source = (Fun) source;
            return fun;
        }
    }

    /**
     * Captures fallback and onSome in a MaybeHead that is applied to a list later.
     */
    public final static class maybeHead extends Fun2 {
        public static final Fun __ = new maybeHead();

        private maybeHead() {
        }

        public final Object apply(Object fallback, Object onSome) {
            MaybeHead fun = new MaybeHead();
            fun.onSome = (Fun) onSome;
            fun.fallback = fallback;
            return fun;
        }
    }

    /**
     * Captures fallback and onFound in a MaybeAt that is then applied to a key and a map.
     */
    public final static class maybeAt extends Fun2 {
        public static final Fun __ = new maybeAt();

        private maybeAt() {
        }

        public final Object apply(Object fallback, Object onFound) {
            MaybeAt fun = new MaybeAt();
            fun.fallback = fallback;
            fun.onFound = (Fun) onFound;
            return fun;
        }
    }

    /**
     * Captures onLeft and onRight in a MaybeRight that is applied to a Left/Right tag later.
     */
    public final static class maybeRight extends Fun2 {
        public static final Fun __ = new maybeRight();

        private maybeRight() {
        }

        public final Object apply(Object onLeft, Object onRight) {
            MaybeRight fun = new MaybeRight();
            fun.onRight = (Fun) onRight;
            fun.onLeft = (Fun) onLeft;
            return fun;
        }
    }

    /**
     * Captures onNone and onSome in a LazyMaybe; onNone runs only when a None tag arrives.
     */
    public final static class lazyMaybe extends Fun2 {
        public static final Fun __ = new lazyMaybe();

        private lazyMaybe() {
        }

        public final Object apply(Object onNone, Object onSome) {
            LazyMaybe fun = new LazyMaybe();
            fun.onSome = (Fun) onSome;
            fun.onNone = (Fun) onNone;
            return fun;
        }
    }

    /**
     * Wraps any value, null included, in a new Some tag.
     */
    public final static class some extends Fun {
        public static final Fun __ = new some();

        private some() {
        }

        public final Object apply(Object val) {
            return new Tag(val, "Some");
        }
    }

    /**
     * Captures two functions in a ComposeToRight that applies a first and b second.
     */
    public final static class composeToRight extends Fun2 {
        public static final Fun __ = new composeToRight();

        private composeToRight() {
        }

        public final Object apply(Object a, Object b) {
            ComposeToRight fun = new ComposeToRight();
            fun.first = (Fun) a;
            fun.second = (Fun) b;
            return fun;
        }
    }

    /**
     * Partially applies the table's add function: it returns a TableAdd that waits for the value
     * paired with first.
     */
    public final static class tableAdd extends Fun2 {
        public static final Fun __ = new tableAdd();

        private tableAdd() {
        }

        public final Object apply(Object self, Object first) {
            TableAdd fun = new TableAdd();
            fun.first = first;
            fun.table = (Struct) self;
            return fun;
        }
    }

    // ~*
    public final static class $_$a extends Fun {
        /**
         * Returns its argument unchanged.
         */
        public static final Fun __ = new $_$a();

        private $_$a() {
        }

        public final Object apply(Object v) {
            return v;
        }
    }

    // ~-
    public final static class $_$m extends Fun {
        /**
         * Returns its argument unchanged.
         */
        public static final Fun __ = new $_$m();

        private $_$m() {
        }

        public final Object apply(Object v) {
            return v;
        }
    }

}
