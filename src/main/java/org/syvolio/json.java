/*
 * Builds and caches the json module. eval creates one JsonFactory and the function objects, stores
 * them by name in a struct, and mirrors them into public static fields. The unpeek functions turn
 * Jackson-parsed Java values into Yeti values and report mismatches through failUnpeek; js*
 * functions apply them to one key of a map, xp* functions to a JXPath result, and xpList* forms to
 * every match. Writing runs the other way: toJSON peeks a value and peekedToJSON writes it to a
 * generator. The static helpers below are shared by the function classes.
 */
package org.syvolio;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.jxpath.JXPathContext;
import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;

import yeti.lang.AList;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.GenericStruct;
import yeti.lang.LList;
import yeti.lang.Struct;
import yeti.lang.std$peekObject;
import yeti.lang.std$reverse;

public class json {
    /**
     * cached holds the struct from the first eval and initialized guards it; both are private and
     * read or written only inside the synchronized eval.
     */
    private static Object cached;
    private static boolean initialized = false;
    /**
     * The 45 member names of the module struct in alphabetical order; eval sets each of them
     * exactly once.
     */
    static final String[] FIELD_NAMES = {"fileGenerator", "fileParser", "inputStreamParser", "jsBool", "jsHash",
            "jsList", "jsNum", "jsStr", "jsStru", "jsTake", "jsonFactory", "jsonMap", "jsonUTF16BE_Encoding",
            "jsonUTF16LE_Encoding", "jsonUTF32BE_Encoding", "jsonUTF32LE_Encoding", "jsonUTF8Encoding",
            "outputStreamGenerator", "peekedToJSON", "readerParser", "stringParser", "toJSON", "toJSONString",
            "unpeekBool", "unpeekHash", "unpeekList", "unpeekNum", "unpeekStr", "unpeekStru", "writerGenerator",
            "xpBool", "xpHash", "xpList", "xpListBool", "xpListHash", "xpListList", "xpListNum", "xpListStr",
            "xpListStru", "xpListTake", "xpNum", "xpStr", "xpStru", "xpTake", "xpath"};

    /**
     * Turns an error text into a thrown MessageException, building the Message with the
     * plainMessage function of the root struct; it never returns normally, so callers can return
     * its result in place of any value.
     */
    static Object failUnpeek(Object root, Object msg) {
        Fun plainMessage = (Fun) ((Struct) root).get("plainMessage");
        throw new MessageException((Message) plainMessage.apply(msg));
    }

    /**
     * Rethrows any throwable, Jackson's checked IOException included, unchanged and unwrapped.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    // walks the iterator backwards so the resulting list keeps the original order
    static Object itToList(Object[] extraArgs, Object f, Object head, Object it) {
        // For a list [a, b, c] the iterator yields c, b, a, and prepending each converted item
        // gives f(a), f(b), f(c); an empty list returns head unchanged, null when called from
        // unpeekList.
        while (((ListIterator) it).hasPrevious()) {
            Object item = ((ListIterator) it).previous();
            head = new LList(((Fun) f).apply(item), (AList) head);
        }
        return head;
    }

    // looks up key in the map and converts the value with valF; fails if the key is missing
    static Object takeFromMap(Object root, Object key, Object valF, Object map) {
        // A Core.UNDEF_STR key is looked up as null; a key of any other type than String fails the
        // cast.
        Object v = ((Map) map).get(key == Core.UNDEF_STR ? null : (String) key);
        // A missing key, a null value and an UNDEF_STR value are all treated as absent, so a JSON
        // null under the key fails just like a missing key.
        if (!((v == null) || (v == Core.UNDEF_STR))) {
            return ((Fun) valF).apply(v);
        }
        // A missing key "age" in the map {name=x} gives the message: key age does not exist in map
        // {name=x}.
        return failUnpeek(root, Core.concat(new String[]{"key ", (String) key, " does not exist in map ", String.valueOf(map)}));
    }

    // builds the list in reverse iteration order; _mapJavaIterator1 reverses it again
    static Object _itToList0(Object[] extraArgs, Object f, Object head, Object it) {
        // Matches a, b, c give the list f(c), f(b), f(a).
        while (((Iterator) it).hasNext()) {
            Object item = ((Iterator) it).next();
            head = new LList(((Fun) f).apply(item), (AList) head);
        }
        return head;
    }

    /**
     * Maps xf over the java.util.Iterator xs and returns a Yeti list in iteration order.
     */
    static Object _mapJavaIterator1(Object[] extraArgs, Object xf, Object xs) {
        Object reversed = _itToList0(null, xf, null, xs);

        // Reversing restores match order, so matches a, b, c end up as f(a), f(b), f(c).
        return std$reverse.__.apply(reversed);
    }

    /**
     * Public mirrors of the struct members; they are assigned at the end of eval, so read them
     * only after eval has run.
     */
    public static Fun unpeekStru;
    public static Fun xpListHash;
    public static Fun jsTake;
    public static JsonEncoding jsonUTF16LE_Encoding;
    public static Fun xpBool;
    public static Fun stringParser;
    public static Fun jsBool;
    public static Fun unpeekList;
    public static Fun xpListBool;
    public static JsonEncoding jsonUTF32LE_Encoding;
    public static Fun toJSONString;
    public static Fun unpeekHash;
    public static Fun xpListList;
    public static Fun xpList;
    public static Fun readerParser;
    public static Fun jsStru;
    public static JsonEncoding jsonUTF32BE_Encoding;
    public static Fun jsList;
    public static Fun unpeekBool;
    public static Fun xpHash;
    public static Fun outputStreamGenerator;
    public static JsonEncoding jsonUTF8Encoding;
    public static Fun writerGenerator;
    public static Fun inputStreamParser;
    public static Fun jsNum;
    public static Fun jsStr;
    public static Fun fileParser;
    public static Fun unpeekStr;
    public static JsonEncoding jsonUTF16BE_Encoding;
    public static Fun fileGenerator;
    public static Fun xpStru;
    public static Fun jsHash;
    public static Fun xpListNum;
    public static Fun xpListStru;
    public static Fun xpNum;
    public static Fun xpListStr;
    public static Fun jsonMap;
    public static Fun unpeekNum;
    public static JsonFactory jsonFactory;
    public static Fun xpStr;

    /**
     * Synchronized and cached, so concurrent first calls build the module once and later calls
     * return the same struct.
     */
    public static synchronized Object eval() {

        if (initialized) return cached;

        // The struct from std.eval serves as root for failUnpeek's plainMessage and, in unpeekNum,
        // supplies objectMaybeNum.
        Struct stdStruct = (Struct) std.eval();
        // One JsonFactory is shared by every parser and generator function built below.
        JsonFactory factory = new JsonFactory();
        Object root = stdStruct;

        // The unpeek converters are created first because the js* and xp* functions below capture
        // them.
        json$unpeekStr unpeekStr_f = new json$unpeekStr();
        unpeekStr_f.root = root;
        json$unpeekNum unpeekNum_f = new json$unpeekNum();
        unpeekNum_f.root = root;
        unpeekNum_f.stdStruct = stdStruct;
        json$unpeekBool unpeekBool_f = new json$unpeekBool();
        unpeekBool_f.root = root;
        json$unpeekList unpeekList_f = new json$unpeekList();
        unpeekList_f.root = root;
        json$unpeekStru unpeekStru_f = new json$unpeekStru();
        unpeekStru_f.root = root;
        json$unpeekHash unpeekHash_f = new json$unpeekHash();
        unpeekHash_f.root = root;
        // writerGenerator is created early because toJSONString captures it; its factory is
        // assigned further down, before eval returns.
        json$writerGenerator writerGenerator_f = new json$writerGenerator();

        // Created from FIELD_NAMES and filled in by the set calls below.
        Struct jsonStruct = new GenericStruct(FIELD_NAMES, null);

        json$fileGenerator fileGenerator_f = new json$fileGenerator();
        fileGenerator_f.jsonFactory = factory;
        jsonStruct.set("fileGenerator", fileGenerator_f);
        json$fileParser fileParser_f = new json$fileParser();
        fileParser_f.jsonFactory = factory;
        jsonStruct.set("fileParser", fileParser_f);
        json$inputStreamParser inputStreamParser_f = new json$inputStreamParser();
        inputStreamParser_f.jsonFactory = factory;
        jsonStruct.set("inputStreamParser", inputStreamParser_f);
        // Each typed js* function receives the matching unpeek converter, while jsTake takes its
        // converter from the caller.
        json$jsBool jsBool_f = new json$jsBool();
        jsBool_f.unpeekFn = unpeekBool_f;
        jsBool_f.root = root;
        jsonStruct.set("jsBool", jsBool_f);
        json$jsHash jsHash_f = new json$jsHash();
        jsHash_f.unpeekHashFn = unpeekHash_f;
        jsHash_f.root = root;
        jsonStruct.set("jsHash", jsHash_f);
        json$jsList jsList_f = new json$jsList();
        jsList_f.unpeekListFn = unpeekList_f;
        jsList_f.root = root;
        jsonStruct.set("jsList", jsList_f);
        json$jsNum jsNum_f = new json$jsNum();
        jsNum_f.unpeekFn = unpeekNum_f;
        jsNum_f.root = root;
        jsonStruct.set("jsNum", jsNum_f);
        json$jsStr jsStr_f = new json$jsStr();
        jsStr_f.unpeekFn = unpeekStr_f;
        jsStr_f.root = root;
        jsonStruct.set("jsStr", jsStr_f);
        json$jsStru jsStru_f = new json$jsStru();
        jsStru_f.unpeekStruFn = unpeekStru_f;
        jsStru_f.root = root;
        jsonStruct.set("jsStru", jsStru_f);
        json$jsTake jsTake_f = new json$jsTake();
        jsTake_f.root = root;
        jsonStruct.set("jsTake", jsTake_f);
        jsonStruct.set("jsonFactory", factory);
        json$jsonMap jsonMap_f = new json$jsonMap();
        jsonMap_f.root = root;
        jsonStruct.set("jsonMap", jsonMap_f);
        jsonStruct.set("jsonUTF16BE_Encoding", JsonEncoding.UTF16_BE);
        jsonStruct.set("jsonUTF16LE_Encoding", JsonEncoding.UTF16_LE);
        jsonStruct.set("jsonUTF32BE_Encoding", JsonEncoding.UTF32_BE);
        jsonStruct.set("jsonUTF32LE_Encoding", JsonEncoding.UTF32_LE);
        jsonStruct.set("jsonUTF8Encoding", JsonEncoding.UTF8);
        json$outputStreamGenerator outputStreamGenerator_f = new json$outputStreamGenerator();
        outputStreamGenerator_f.jsonFactory = factory;
        jsonStruct.set("outputStreamGenerator", outputStreamGenerator_f);
        // peekedToJSON, toJSON, xpListTake, xpTake and xpath capture no state, so their shared
        // singleton instances are stored directly.
        jsonStruct.set("peekedToJSON", peekedToJSON.__);
        json$readerParser readerParser_f = new json$readerParser();
        readerParser_f.jsonFactory = factory;
        jsonStruct.set("readerParser", readerParser_f);
        json$stringParser stringParser_f = new json$stringParser();
        stringParser_f.jsonFactory = factory;
        jsonStruct.set("stringParser", stringParser_f);
        jsonStruct.set("toJSON", toJSON.__);
        json$toJSONString toJSONString_f = new json$toJSONString();
        toJSONString_f.writerFn = writerGenerator_f;
        jsonStruct.set("toJSONString", toJSONString_f);
        jsonStruct.set("unpeekBool", unpeekBool_f);
        jsonStruct.set("unpeekHash", unpeekHash_f);
        jsonStruct.set("unpeekList", unpeekList_f);
        jsonStruct.set("unpeekNum", unpeekNum_f);
        jsonStruct.set("unpeekStr", unpeekStr_f);
        jsonStruct.set("unpeekStru", unpeekStru_f);
        writerGenerator_f.jsonFactory = factory;
        jsonStruct.set("writerGenerator", writerGenerator_f);
        json$xpBool xpBool_f = new json$xpBool();
        xpBool_f.converter = unpeekBool_f;
        jsonStruct.set("xpBool", xpBool_f);
        json$xpHash xpHash_f = new json$xpHash();
        xpHash_f.unpeekHashFn = unpeekHash_f;
        jsonStruct.set("xpHash", xpHash_f);
        json$xpList xpList_f = new json$xpList();
        xpList_f.unpeekListFn = unpeekList_f;
        jsonStruct.set("xpList", xpList_f);
        json$xpListBool xpListBool_f = new json$xpListBool();
        xpListBool_f.converter = unpeekBool_f;
        jsonStruct.set("xpListBool", xpListBool_f);
        json$xpListHash xpListHash_f = new json$xpListHash();
        xpListHash_f.unpeekHashFn = unpeekHash_f;
        jsonStruct.set("xpListHash", xpListHash_f);
        json$xpListList xpListList_f = new json$xpListList();
        xpListList_f.unpeekListFn = unpeekList_f;
        jsonStruct.set("xpListList", xpListList_f);
        json$xpListNum xpListNum_f = new json$xpListNum();
        xpListNum_f.converter = unpeekNum_f;
        jsonStruct.set("xpListNum", xpListNum_f);
        json$xpListStr xpListStr_f = new json$xpListStr();
        xpListStr_f.converter = unpeekStr_f;
        jsonStruct.set("xpListStr", xpListStr_f);
        json$xpListStru xpListStru_f = new json$xpListStru();
        xpListStru_f.unpeekStruFn = unpeekStru_f;
        jsonStruct.set("xpListStru", xpListStru_f);
        jsonStruct.set("xpListTake", xpListTake.__);
        json$xpNum xpNum_f = new json$xpNum();
        xpNum_f.converter = unpeekNum_f;
        jsonStruct.set("xpNum", xpNum_f);
        json$xpStr xpStr_f = new json$xpStr();
        xpStr_f.converter = unpeekStr_f;
        jsonStruct.set("xpStr", xpStr_f);
        json$xpStru xpStru_f = new json$xpStru();
        xpStru_f.unpeekStruFn = unpeekStru_f;
        jsonStruct.set("xpStru", xpStru_f);
        jsonStruct.set("xpTake", xpTake.__);
        jsonStruct.set("xpath", xpath.__);

        // Copies each struct member into the static field of the same name; the order does not
        // matter, since every member is already set.
        unpeekStru = (Fun) jsonStruct.get("unpeekStru");
        xpListHash = (Fun) jsonStruct.get("xpListHash");
        jsTake = (Fun) jsonStruct.get("jsTake");
        jsonUTF16LE_Encoding = (JsonEncoding) jsonStruct.get("jsonUTF16LE_Encoding");
        xpBool = (Fun) jsonStruct.get("xpBool");
        stringParser = (Fun) jsonStruct.get("stringParser");
        jsBool = (Fun) jsonStruct.get("jsBool");
        unpeekList = (Fun) jsonStruct.get("unpeekList");
        xpListBool = (Fun) jsonStruct.get("xpListBool");
        jsonUTF32LE_Encoding = (JsonEncoding) jsonStruct.get("jsonUTF32LE_Encoding");
        toJSONString = (Fun) jsonStruct.get("toJSONString");
        unpeekHash = (Fun) jsonStruct.get("unpeekHash");
        xpListList = (Fun) jsonStruct.get("xpListList");
        xpList = (Fun) jsonStruct.get("xpList");
        readerParser = (Fun) jsonStruct.get("readerParser");
        jsStru = (Fun) jsonStruct.get("jsStru");
        jsonUTF32BE_Encoding = (JsonEncoding) jsonStruct.get("jsonUTF32BE_Encoding");
        jsList = (Fun) jsonStruct.get("jsList");
        unpeekBool = (Fun) jsonStruct.get("unpeekBool");
        xpHash = (Fun) jsonStruct.get("xpHash");
        outputStreamGenerator = (Fun) jsonStruct.get("outputStreamGenerator");
        jsonUTF8Encoding = (JsonEncoding) jsonStruct.get("jsonUTF8Encoding");
        writerGenerator = (Fun) jsonStruct.get("writerGenerator");
        inputStreamParser = (Fun) jsonStruct.get("inputStreamParser");
        jsNum = (Fun) jsonStruct.get("jsNum");
        jsStr = (Fun) jsonStruct.get("jsStr");
        fileParser = (Fun) jsonStruct.get("fileParser");
        unpeekStr = (Fun) jsonStruct.get("unpeekStr");
        jsonUTF16BE_Encoding = (JsonEncoding) jsonStruct.get("jsonUTF16BE_Encoding");
        fileGenerator = (Fun) jsonStruct.get("fileGenerator");
        xpStru = (Fun) jsonStruct.get("xpStru");
        jsHash = (Fun) jsonStruct.get("jsHash");
        xpListNum = (Fun) jsonStruct.get("xpListNum");
        xpListStru = (Fun) jsonStruct.get("xpListStru");
        xpNum = (Fun) jsonStruct.get("xpNum");
        xpListStr = (Fun) jsonStruct.get("xpListStr");
        jsonMap = (Fun) jsonStruct.get("jsonMap");
        unpeekNum = (Fun) jsonStruct.get("unpeekNum");
        jsonFactory = (JsonFactory) jsonStruct.get("jsonFactory");
        xpStr = (Fun) jsonStruct.get("xpStr");

        Object result = jsonStruct;
        // Cached before the flag is set, both under the class lock, so every later eval returns
        // this same struct.
        cached = result;
        initialized = true;
        return result;

    }

    /**
     * Curried builder: given a converter and an XPath, returns a function that converts every
     * match of that path in a JXPathContext.
     */
    public static final class xpListTake extends Fun2 {
        public static final Fun __ = new json.xpListTake();
        private xpListTake() {}
        public final Object apply(Object p1, Object p2) {
            json$xpListTake$ closure = new json$xpListTake$();
            closure.path = (String) p2;
            closure.converter = (Fun) p1;
            closure.extraArgs = null;
            return closure;
        }
    }

    /**
     * Curried builder: given a converter and an XPath, returns a function that converts the single
     * value of that path in a JXPathContext.
     */
    public static final class xpTake extends Fun2 {
        public static final Fun __ = new json.xpTake();
        private xpTake() {}
        public final Object apply(Object p1, Object p2) {
            json$xpTake$ closure = new json$xpTake$();
            closure.path = (String) p2;
            closure.converter = (Fun) p1;
            return closure;
        }
    }

    /**
     * Wraps the given object in a new JXPathContext, the context argument the xp* functions
     * expect.
     */
    public static final class xpath extends Fun {
        public static final Fun __ = new json.xpath();
        private xpath() {}
        public final Object apply(Object p1) {
            return JXPathContext.newContext(p1);
        }
    }

    /**
     * Peeks any value into its tagged description with std$peekObject and writes that description
     * to the JsonGenerator p2.
     */
    public static final class toJSON extends Fun2 {
        public static final Fun __ = new json.toJSON();
        private toJSON() {}
        public final Object apply(Object p1, Object p2) {
            return peekedToJSON.__.apply(std$peekObject.__.apply(p1), p2);
        }
    }

    /**
     * Writes a peeked value to the generator p2 through a fresh peekedWrite, then flushes so the
     * output reaches the underlying writer or stream; the generator itself is left open.
     */
    public static final class peekedToJSON extends Fun2 {
        public static final Fun __ = new json.peekedToJSON();
        private peekedToJSON() {}
        public final Object apply(Object p1, Object p2) {
            JsonGenerator generator = (JsonGenerator) p2;
            json$peekedToJSON$peekedWrite peekedWrite = new json$peekedToJSON$peekedWrite();
            peekedWrite.jsonGenerator = generator;
            peekedWrite.apply(p1);

            try {
                generator.flush();
            } catch (Throwable e) {
                throw rethrow(e);
            }

            return null;

        }
    }
}
