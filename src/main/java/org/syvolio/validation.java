/*
 * Builds the validation module: a struct of functions that turn strings into numbers, dates and
 * booleans, turn values back into formatted strings, and check values against ranges, patterns and
 * predicates. Each function is a singleton held in its class's __ field, and eval places them into
 * one cached struct under the names in fieldNames. Parsers and checkers fail the same way, by
 * throwing ValidationException with a Message from std.message and the offending value; on success
 * they return their input or the converted result. The formatted conversions share dateFormat and
 * numberFormat, which turn a tagged spec into a java.text format.
 */
package org.syvolio;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import yeti.lang.Const;
import yeti.lang.Core;
import yeti.lang.FloatNum;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.GenericStruct;
import yeti.lang.IntNum;
import yeti.lang.LList;
import yeti.lang.Match;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$filter;
import yeti.lang.std$number;
import yeti.lang.std$string;

public class validation {
    /**
     * Set only at the end of eval, so the struct is built once and every later call returns
     * cached.
     */
    private static boolean initialized = false;
    private static Object cached = null;

    /**
     * Names of the module's fields; eval sets each of these 17 names once, so an added function
     * needs an entry here and a set call in eval.
     */
    static final String[] fieldNames = new String[] {"dateFormat", "dateToFormatedStr", "dateToNumberStr", "numToFormatedStr", "numberFormat", "strFormatedToDate", "strFormatedToNum", "strNumberToDate", "strToBoolean", "strToNum", "valiCheck", "valiList", "valiListLength", "valiMsg", "valiNum", "valiRegex", "valiString"};

    public static final class dateFormat extends Fun {
        public static final Fun __ = new dateFormat();
        private dateFormat() {}

        /**
         * Turns a tagged spec into a DateFormat. Format passes a caller-made format through,
         * Pattern builds a SimpleDateFormat in the default locale, PatternLoc reads pattern and
         * loc from a struct, and None gives the default date instance. Every tag but Format yields
         * a new object on each call.
         */
        public final Object apply(Object spec) {
            Object result = null;

            Tag tagged = (Tag)spec;
            String tag = tagged.name;
            // Tag names are compared by reference with string literals, which succeeds only when
            // the name is the same interned string.
            if (tag == "Format")
              result = tagged.value;
            else {
              if (tag == "Pattern") {
                String pattern = (String)tagged.value;
                // Yeti's undefined string is handed to SimpleDateFormat as null.
                if (pattern == Core.UNDEF_STR)
                  pattern = null;
                result = new SimpleDateFormat(pattern);
              }
              else {
                if (tag == "PatternLoc") {
                  Object value = tagged.value;
                  Object pattern = ((Struct)value).get("pattern");
                  Object loc = ((Struct)value).get("loc");
                  String patternStr = (String)pattern;
                  if (patternStr == Core.UNDEF_STR)
                    patternStr = null;
                  result = new SimpleDateFormat(patternStr, (Locale)loc);
                }
                else {
                  if (tag == "None")
                    result = DateFormat.getDateInstance();
                  else
                    result = Core.badMatch(tagged);
                }

              }

            }

            return result;
        }
    }

    public static final class numberFormat extends Fun {
        public static final Fun __ = new numberFormat();
        private numberFormat() {}

        /**
         * Uses the same tag scheme as dateFormat, for NumberFormat. For Pattern and PatternLoc the
         * pattern is applied only when the instance is a DecimalFormat; otherwise the locale's
         * default format is returned and the pattern is unused.
         */
        public final Object apply(Object spec) {
            Object result = null;

            Tag tagged = (Tag)spec;
            String tag = tagged.name;
            if (tag == "Format")
              result = tagged.value;
            else {
              if (tag == "Pattern") {
                Object pattern = tagged.value;
                Object loc = NumberFormat.getInstance();
                // With Pattern "0.00", 2.5 is later formatted with two decimals, e.g. 2.50 in a
                // locale that uses a dot.
                if (loc instanceof DecimalFormat) {
                  String patternStr = (String)pattern;
                  if (patternStr == Core.UNDEF_STR)
                    patternStr = null;
                  ((DecimalFormat)loc).applyPattern(patternStr);
                }
                result = loc;
              }
              else {
                if (tag == "PatternLoc") {
                  Object value = tagged.value;
                  Object pattern = ((Struct)value).get("pattern");
                  // Here the locale comes from the struct's loc field, so decimal and grouping
                  // symbols follow it rather than the default locale.
                  Object loc = NumberFormat.getInstance((Locale)((Struct)value).get("loc"));
                  if (loc instanceof DecimalFormat) {
                    String patternStr = (String)pattern;
                    if (patternStr == Core.UNDEF_STR)
                      patternStr = null;
                    ((DecimalFormat)loc).applyPattern(patternStr);
                  }
                  result = loc;
                }
                else {
                  if (tag == "None")
                    result = NumberFormat.getInstance();
                  else
                    result = Core.badMatch(tagged);
                }

              }

            }

            return result;
        }
    }

    public static final class strToBoolean extends Fun {
        public static final Fun __ = new strToBoolean();
        private strToBoolean() {}

        public final Object apply(Object s) {
            // The match is exact and case-sensitive: "true" gives TRUE, while "True", "yes" or ""
            // give FALSE.
            return s.equals("true") ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    public static final class strToNum extends Fun {
        public static final Fun __ = new strToNum();
        private strToNum() {}

        public final Object apply(Object s) {
            return parse((String)s);
        }

        private static Object parse(String s) {
            try {
                // std$number does the parsing; any exception it throws becomes a
                // ValidationException keyed nonum that carries the input, so "12" succeeds and
                // "abc" is reported.
                return std$number.__.apply(s);
            }
            catch (java.lang.Exception ex) {
                Message message = (Message)((Fun)std.message.__.apply("nonum", "%1$s is no" + " number")).apply(new LList(std.obj.__.apply(s), null));
                String value = s;
                if (value == Core.UNDEF_STR)
                    value = null;
                throw new ValidationException(message, value);
            }
        }
    }

    public static final class strFormatedToNum extends Fun2 {
        public static final Fun __ = new strFormatedToNum();
        private strFormatedToNum() {}

        public final Object apply(Object formatspec, Object s) {
            // numberFormat.__ is passed in so parse can build the format inside its try block; a
            // bad spec then also ends as nonum rather than escaping as another exception.
            return parse((String)s, (Tag)formatspec, numberFormat.__);
        }

        private static Object parse(String s, Tag t, Fun f) {
            try {
                NumberFormat format = (NumberFormat)f.apply(t);
                String value = s;
                if (value == Core.UNDEF_STR)
                    value = null;
                // The parsed Number is widened to double, so the result is always a FloatNum:
                // "1,234" under an English locale gives 1234.0.
                return new FloatNum(format.parse(value).doubleValue());
            }
            catch (java.lang.Exception ex) {
                Message message = (Message)((Fun)std.message.__.apply("nonum", "%1$s is no" + " number")).apply(new LList(std.obj.__.apply(s), null));
                String value = s;
                if (value == Core.UNDEF_STR)
                    value = null;
                throw new ValidationException(message, value);
            }
        }
    }

    public static final class valiString extends Fun2 {
        public static final Fun __ = new valiString();
        private valiString() {}

        public final Object apply(Object min, Object max) {
            // Returns a checker closure instead of checking, so valiString min max yields a
            // reusable function from string to string.
            validation$valiString$ check = new validation$valiString$();
            check.max = (Num)max;
            check.min = (Num)min;
            return check;
        }
    }

    public static final class valiMsg extends Fun2 {
        public static final Fun __ = new valiMsg();
        private valiMsg() {}

        public final Object apply(Object f, Object v) {
            Object result = null;

            // f must return a Tag. None accepts v and returns it, Some holds the Message that is
            // thrown with v, and any other tag goes to Core.badMatch.
            Tag tagged = (Tag)((Fun)f).apply(v);
            String tag = tagged.name;
            if (tag == "None")
              result = v;
            else {
              if (tag == "Some")
                throw new ValidationException((Message)tagged.value, v);
              else
                result = Core.badMatch(tagged);
            }

            return result;
        }
    }

    public static final class valiRegex extends Fun2 {
        public static final Fun __ = new valiRegex();
        private valiRegex() {}

        public final Object apply(Object pattern, Object v) {
            // Only the canonical Boolean.TRUE counts as a match, because the result is compared by
            // reference.
            if (new Match(pattern, true).apply(v) == Boolean.TRUE)
                return v;
            else {
                // The message arguments are the value first and the pattern second, filling %1$s
                // and %2$s in that order.
                Message message = (Message)((Fun)std.message.__.apply("stringpattern", "string" + " %1$s doe" + "s not match" + " pattern %" + "2$s")).apply(new LList(std.obj.__.apply(v), new LList(std.obj.__.apply(pattern), null)));
                String value = (String)v;
                if (value == Core.UNDEF_STR)
                    value = null;
                throw new ValidationException(message, value);
            }
        }
    }

    public static final class dateToNumberStr extends Fun {
        public static final Fun __ = new dateToNumberStr();
        private dateToNumberStr() {}

        public final Object apply(Object d) {
            // Encodes a date as its epoch milliseconds in decimal, so the epoch itself becomes
            // "0"; strNumberToDate reverses this.
            return std$string.__.apply(new IntNum(((Date)d).getTime()));
        }
    }

    public static final class strNumberToDate extends Fun {
        public static final Fun __ = new strNumberToDate();
        private strNumberToDate() {}

        public final Object apply(Object num) {
            return parse((String)num);
        }

        private static Object parse(String num) {
            try {
                // The parsed number is truncated to a long of epoch milliseconds, so "1000" gives
                // one second past the epoch; text that fails to parse surfaces as nonum.
                return new Date(((Num)std$number.__.apply(num)).longValue());
            }
            catch (java.lang.Exception ex) {
                Message message = (Message)((Fun)std.message.__.apply("nonum", "%1$s is no" + " number")).apply(new LList(std.obj.__.apply(num), null));
                String value = num;
                if (value == Core.UNDEF_STR)
                    value = null;
                throw new ValidationException(message, value);
            }
        }
    }

    public static final class dateToFormatedStr extends Fun2 {
        public static final Fun __ = new dateToFormatedStr();
        private dateToFormatedStr() {}

        public final Object apply(Object formatspec, Object d) {
            // The spec goes through dateFormat on every call, so a Pattern spec builds a new
            // SimpleDateFormat each time.
            String s = ((DateFormat)dateFormat.__.apply(formatspec)).format(d);
            // A null result is returned as Yeti's undefined string, the reverse of the mapping
            // applied to inputs.
            if (s == null)
                s = Core.UNDEF_STR;
            return s;
        }
    }

    public static final class valiCheck extends Fun2 {
        public static final Fun __ = new valiCheck();
        private valiCheck() {}

        public final Object apply(Object f, Object v) {
            // f is a predicate; only a reference-equal Boolean.TRUE lets v through, and anything
            // else throws a wrong_value ValidationException holding v.
            if (((Fun)f).apply(v) == Boolean.TRUE)
                return v;
            throw new ValidationException((Message)((Fun)std.message.__.apply("wrong_" + "valu" + "e", "wron" + "g vaue" + " %1$s")).apply(new LList(std.obj.__.apply(v), null)), v);
        }
    }

    public static final class valiList extends Fun2 {
        public static final Fun __ = new valiList();
        private valiList() {}

        public final Object apply(Object f, Object list) {
            // std.maybeValid is given a constant-false and a constant-true function and is then
            // applied to f; std$filter keeps the elements for which the resulting predicate holds,
            // and which outcome maps to which constant is decided inside std.maybeValid.
            return std$filter.__.apply(((Fun)std.maybeValid.__.apply(new Const(Boolean.FALSE), new Const(Boolean.TRUE))).apply(f), list);
        }
    }

    public static final class strFormatedToDate extends Fun2 {
        public static final Fun __ = new strFormatedToDate();
        private strFormatedToDate() {}

        public final Object apply(Object formatspec, Object s) {
            // Mirrors strFormatedToNum: building the format and parsing share one try, so a bad
            // spec and unparseable text both end as a nodate ValidationException.
            return parse((String)s, (Tag)formatspec, dateFormat.__);
        }

        private static Object parse(String s, Tag t, Fun f) {
            try {
                DateFormat format = (DateFormat)f.apply(t);
                String value = s;
                if (value == Core.UNDEF_STR)
                    value = null;
                // The Date from DateFormat.parse is returned as is, with no conversion to a Yeti
                // type.
                return format.parse(value);
            }
            catch (java.lang.Exception ex) {
                Message message = (Message)((Fun)std.message.__.apply("nodate", "%1$s is no" + " date")).apply(new LList(std.obj.__.apply(s), null));
                String value = s;
                if (value == Core.UNDEF_STR)
                    value = null;
                throw new ValidationException(message, value);
            }
        }
    }

    public static final class valiListLength extends Fun2 {
        public static final Fun __ = new valiListLength();
        private valiListLength() {}

        public final Object apply(Object min, Object max) {
            // Like valiString, returns a closure holding the bounds; the list is checked only when
            // that closure is applied.
            validation$valiListLength$ check = new validation$valiListLength$();
            check.max = (Num)max;
            check.min = (Num)min;
            return check;
        }
    }

    public static final class numToFormatedStr extends Fun2 {
        public static final Fun __ = new numToFormatedStr();
        private numToFormatedStr() {}

        public final Object apply(Object formatspec, Object n) {
            // Counterpart of dateToFormatedStr for numbers, with the same null-to-undefined
            // mapping on output.
            String s = ((NumberFormat)numberFormat.__.apply(formatspec)).format(n);
            if (s == null)
                s = Core.UNDEF_STR;
            return s;
        }
    }

    public static final class valiNum extends Fun2 {
        public static final Fun __ = new valiNum();
        private valiNum() {}

        public final Object apply(Object min, Object max) {
            // Builds a range checker for numbers: valiNum 0 10 accepts 0 through 10 inclusive, and
            // valiNum 0 (-1) has no upper limit.
            validation$valiNum$ check = new validation$valiNum$();
            check.max = (Num)max;
            check.min = (Num)min;
            return check;
        }
    }

    /**
     * Synchronized so that concurrent first callers build the struct only once; later calls return
     * the same cached struct.
     */
    public static synchronized Object eval() {
        if (initialized)
            return cached;

        // Field values are set by name, so each name used below must appear in fieldNames.
        GenericStruct struct = new GenericStruct(fieldNames, null);
        struct.set("dateFormat", dateFormat.__);
        struct.set("dateToFormatedStr", dateToFormatedStr.__);
        struct.set("dateToNumberStr", dateToNumberStr.__);
        struct.set("numToFormatedStr", numToFormatedStr.__);
        struct.set("numberFormat", numberFormat.__);
        struct.set("strFormatedToDate", strFormatedToDate.__);
        struct.set("strFormatedToNum", strFormatedToNum.__);
        struct.set("strNumberToDate", strNumberToDate.__);
        struct.set("strToBoolean", strToBoolean.__);
        struct.set("strToNum", strToNum.__);
        struct.set("valiCheck", valiCheck.__);
        struct.set("valiList", valiList.__);
        struct.set("valiListLength", valiListLength.__);
        struct.set("valiMsg", valiMsg.__);
        struct.set("valiNum", valiNum.__);
        struct.set("valiRegex", valiRegex.__);
        struct.set("valiString", valiString.__);
        cached = struct;
        // Both fields are written inside the synchronized method, so a caller that sees the flag
        // set also gets the finished struct.
        initialized = true;
        return struct;
    }
}
