/*
 * Builds the view module's struct once and caches it: response-bound views, HTML helpers, tag
 * building and URL utilities. eval takes the request and response accessor functions from the
 * handler module, injects them into each view that touches the servlet objects, and copies several
 * views into public static fields. Views that set a status return one-field structs built from
 * resultFields, and checked exceptions leave through rethrow unwrapped.
 */
package org.syvolio.mvc;

import java.net.URLDecoder;
import java.net.URLEncoder;

import yeti.lang.AIter;
import yeti.lang.AList;
import yeti.lang.Coll;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.GenericStruct;
import yeti.lang.IntNum;
import yeti.lang.MatchAll;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.std$array;
import yeti.lang.std$id;
import yeti.lang.std$strJoin;

public class view {

/**
 * Status stored in redirectView's result; sendRedirect sets the actual response status.
 */
static final Num redirectStatus = new IntNum(302L) ;
/**
 * Applied to a match function and a non-match function, it yields a function that splits a string
 * around < > & " and maps each piece, as both escape implementations do.
 */
static final Fun escapePattern =  new MatchAll("[<>&\"]") ;
/**
 * Each call builds a new helper struct with fresh empty headers and keywords arrays, so separate
 * calls share no arrays; the argument is ignored.
 */
public static final class htmlViewHelper extends Fun {
  
  public static final Fun __ = new htmlViewHelper();


  private htmlViewHelper() {}


  public final Object apply(Object unused) {
    Struct helper = new GenericStruct(htmlHelperKeys, null);

helper.set("@", view$htmlViewHelper$$t.__);

// The add functions hold the struct and look up its arrays when called, so they fill the arrays
// set below.
final view$htmlViewHelper$addHeader addHeader = new view$htmlViewHelper$addHeader();
addHeader.helper = helper;
helper.set("addHeader", addHeader);

final view$htmlViewHelper$addKeyword addKeyword = new view$htmlViewHelper$addKeyword();
addKeyword.helper = helper;
helper.set("addKeyword", addKeyword);

helper.set("addU", view$htmlViewHelper$addU.__);

final view$htmlViewHelper$addUniqueHeader addUniqueHeader = new view$htmlViewHelper$addUniqueHeader();
addUniqueHeader.helper = helper;
helper.set("addUniqueHeader", addUniqueHeader);

helper.set("contentType", view$htmlViewHelper$contentType.__);

helper.set("escape", view$htmlViewHelper$escape.__);

helper.set("headers", std$array.__.apply(null));

helper.set("ifIE", view$htmlViewHelper$ifIE.__);

helper.set("ifIE7", view$htmlViewHelper$ifIE7.__);

helper.set("keywords", std$array.__.apply(null));

helper.set("script", view$htmlViewHelper$script.__);

helper.set("scriptLink", view$htmlViewHelper$scriptLink.__);

helper.set("shortcut", view$htmlViewHelper$shortcut.__);

helper.set("style", view$htmlViewHelper$style.__);

helper.set("styleLink", view$htmlViewHelper$styleLink.__);

helper.set("title", view$htmlViewHelper$title.__);

helper.set("writeKeywords", view$htmlViewHelper$writeKeywords.__);

helper.set("xhtmlDocType", "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
return helper;
   
  }
}

/**
 * Field names of the helper struct, one for each set call in htmlViewHelper.
 */
static final String[] htmlHelperKeys = new String[] 
 {"@", "addHeader", "addKeyword", "addU", "addUniqueHeader", "contentType", "escape", "headers", "ifIE", "ifIE7", "keywords", "script", "scriptLink", "shortcut", "style", "styleLink", "title", "writeKeywords", "xhtmlDocType"
 } ;
static final String[] viewKeys =new String[] 
 {"@", "cacheForSeconds", "contentType", "errorView", "escape", "forwardView", "headers", "htmlViewHelper", "ptag", "redirectView", "responseWriter", "statusView", "url", "urlDecode", "urlEncode", "urlParam"
 } ;

/**
 * These are null until eval first runs; eval then assigns the same objects it put in the struct.
 */
public static Fun headers = null;

public static Fun responseWriter = null;

public static Fun cacheForSeconds = null;

public static Fun statusView = null;

public static Fun contentType = null;

public static Fun redirectView = null;

public static Fun errorView = null;

public static Fun forwardView = null;

private static boolean initialized = false;

private static Object cached;

/**
 * Synchronized so that concurrent first calls build the struct only once; every later call returns
 * the cached object.
 */
public static synchronized Object eval() {
  if (initialized)
    return cached;
  // request and response are functions from the per-request argument to the servlet objects, and
  // each view below applies them anew on every call.
  Struct handlerStruct = (Struct) handler.eval();
  Fun response = (Fun) handlerStruct.get("response");
  Fun request = (Fun) handlerStruct.get("request");
  
final view$redirectView redirect = new view$redirectView();
redirect.responseFun = response;

final view$forwardView forward = new view$forwardView();
forward.responseFun = response;
forward.requestFun = request;

final view$statusView status = new view$statusView();
status.responseFun = response;

final view$errorView error = new view$errorView();
error.responseFun = response;

final view$responseWriter writer = new view$responseWriter();
writer.responseFun = response;

// contentType also gets the writer, because it returns the print function after setting the type.
final view$contentType typeSetter = new view$contentType();
typeSetter.writerFun = writer;
typeSetter.responseFun = response;

final view$headers headerSetter = new view$headers();
headerSetter.responseFun = response;

final view$cacheForSeconds cacheSetter = new view$cacheForSeconds();
cacheSetter.responseFun = response;

GenericStruct viewStruct;

viewStruct = new GenericStruct(viewKeys, null);
viewStruct.set("@", $t.__);
viewStruct.set("cacheForSeconds", cacheSetter);
viewStruct.set("contentType", typeSetter);
viewStruct.set("errorView", error);
viewStruct.set("escape", escape.__);
viewStruct.set("forwardView", forward);
viewStruct.set("headers", headerSetter);
viewStruct.set("htmlViewHelper", htmlViewHelper.__);
viewStruct.set("ptag", ptag.__);
viewStruct.set("redirectView", redirect);
viewStruct.set("responseWriter", writer);
viewStruct.set("statusView", status);
viewStruct.set("url", url.__);
viewStruct.set("urlDecode", urlDecode.__);
viewStruct.set("urlEncode", urlEncode.__);
viewStruct.set("urlParam", urlParam.__);

headers = (Fun) viewStruct.get("headers");
responseWriter = (Fun) viewStruct.get("responseWriter");
cacheForSeconds = (Fun) viewStruct.get("cacheForSeconds");
statusView = (Fun) viewStruct.get("statusView");
contentType = (Fun) viewStruct.get("contentType");
redirectView = (Fun) viewStruct.get("redirectView");
errorView = (Fun) viewStruct.get("errorView");
forwardView = (Fun) viewStruct.get("forwardView");

  // Set last, so a cached struct is returned only once it is fully assembled.
  initialized = true;
  return cached = viewStruct;
}
/**
 * Single field name, status, of the structs returned by the status-setting views.
 */
static final String[] resultFields = new String[] 
 {"status"} ;

// Rethrows any throwable, checked ones included, without wrapping it.
@SuppressWarnings("unchecked")
static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  // The cast to the type variable is unchecked and erased, so the original throwable is thrown as
  // is. T becomes RuntimeException at call sites, and callers write throw rethrow(x).
  throw (T) thrown;
}

/**
 * Curried tag builder: ptag tag attrs returns a view$ptag$ that renders the element when given its
 * body.
 */
public static final class ptag extends Fun2 {
  
  public static final Fun __ = new ptag();


  private ptag() {}


public final Object apply(Object tag, Object attr) {

    final view$ptag$ tagWriter = new view$ptag$();
tagWriter.attrs = attr;
tagWriter.tagName = (String) tag;
tagWriter.ctx = null;
return tagWriter;
}

}

/**
 * UTF-8 form encoding: "a b&c" gives "a+b%26c". Any throwable is rethrown unchanged.
 */
public static final class urlEncode extends Fun {
  
  public static final Fun __ = new urlEncode();


  private urlEncode() {}


public final Object apply(Object s) {

try {
String text = (String) s;
if(text == Core.UNDEF_STR) text = null;
text = URLEncoder.encode(text, "UTF-8");
if(text == null) text = Core.UNDEF_STR;

return text;
 } catch (Throwable thrown) {
   throw rethrow(thrown);
 }
}
}

/**
 * UTF-8 form decoding: "a+b%26c" gives "a b&c". A malformed % sequence throws
 * IllegalArgumentException, which is rethrown unchanged.
 */
public static final class urlDecode extends Fun {
  
  public static final Fun __ = new urlDecode();


  private urlDecode() {}


public final Object apply(Object s) {

try {
String text = (String) s;
if(text == Core.UNDEF_STR) text = null;
text = URLDecoder.decode(text, "UTF-8");
if(text == null) text = Core.UNDEF_STR;

return text;
 } catch (Throwable thrown) {
   throw rethrow(thrown);
 }
}
}

/**
 * Builds a URL from a list of strings: ["app", "page?", "id", "5", "q", "a b"] gives
 * "app/page?id=5&q=a+b". An empty or null list gives the empty string.
 */
public static final class url extends Fun {
  
  public static final Fun __ = new url();


  private url() {}


public final Object apply(Object parts) {

  Object temp;
  if (parts == null || ((Coll)parts).isEmpty()) {
    temp =  "";
  } else {
    StringBuilder b = new StringBuilder();
    // path parts are joined with "/"; once a part with "?" is seen,
    // the remaining parts are query names and values
    boolean inQuery = false;
    boolean isNameNext = false;
    boolean firstParam = false;

    for (AIter iter = (AList)parts; iter != null; iter = iter.next())
    {
    String part = (String) iter.first();

    if (!inQuery) {
      int index = part.indexOf("?", 0);
      // A part ending in "?" opens the query, and the next part is the first name.
      if (index == part.length() - 1) {
        if (b.length() > 0) {
          b.append("/");
        }
        b.append(part);
        inQuery = true;
        isNameNext = true;
        firstParam = true;
      } else if (index == 0) {
        b.append(part);
        if (!part.endsWith("=")) {
          b.append("=");
        }
        inQuery = true;
        isNameNext = false;
      } else if (index > 0) {
        if (b.length() > 0) {
          b.append("/");
        }
        b.append(part);
        if (!part.endsWith("=")) {
          b.append("=");
        }
        inQuery = true;
        isNameNext = false;
      } else {
        if (b.length() > 0) {
          b.append("/");
        }
        b.append(part);
      }
    } else if (isNameNext) {
      // firstParam stays false after the two inline-name cases, so the next name after those gets
      // a "&".
      if (!firstParam) {
        b.append("&");
      }
      b.append(part);
      b.append("=");
      isNameNext = false;
      firstParam = false;
    } else {
      // Only values are encoded; path parts and names are copied unchanged.
      b.append((String) urlEncode.__.apply(part));
      isNameNext = true;
    }
    }
    temp = b.toString();
  }
    
  return temp;
}
}

/**
 * Curried: urlParam url name returns a view$urlParam$ that appends the parameter once given its
 * value.
 */
public static final class urlParam extends Fun2 {
  
  public static final Fun __ = new urlParam();


  private urlParam() {}


public final Object apply(Object url, Object name) {

    final view$urlParam$ paramWriter = new view$urlParam$();
paramWriter.encodeFun = urlEncode.__;
paramWriter.name = name;
paramWriter.url = (String) url;
return paramWriter;
}
}

public static final class $t extends Fun {
  
  public static final Fun __ = new $t();


  private $t() {}


  public final Object apply(Object s) {
    return escape.__.apply(s);
  }
}

/**
 * ctx is ignored; ptag's tag and attribute writers escape through here.
 */
static Object escapeText(Object[] ctx, Object s) {
return escape.__.apply(s);
}




/**
 * The module's escape; matches become numeric references through view$escape$escapeT.
 */
public static final class escape extends Fun {
  
  public static final Fun __ = new escape();


  private escape() {}


public final Object apply(Object s) {
    // Splits the text around matches of escapePattern, maps matches through escapeT and the rest
    // through id, and joins them with no separator. "a<b" gives "a&#60;b". Through String.valueOf,
    // null becomes the text "null".
    return std$strJoin.__.apply("", ((Fun)escapePattern.apply(view$escape$escapeT.__, std$id.__)).apply(String.valueOf(s)));
}
}

}
