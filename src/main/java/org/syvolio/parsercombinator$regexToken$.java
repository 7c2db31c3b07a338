/*
 * Checks one token against a compiled pattern with matches, so the whole passed text must fit. A
 * fit gives Right with the token itself; otherwise the result is a Left holding a one-message list
 * that names the regex and the token.
 */
package org.syvolio;

import java.util.regex.Pattern;

import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Tag;

final class parsercombinator$regexToken$ extends Fun{
	String regex;
	Pattern pattern;
	public final Object apply(final Object token){{
			final String text=(String)token;
			final Tag result;
				if (pattern.matcher((CharSequence) std.$_$a.__.apply(text)).matches()){
					result=new Tag(token,"Right");

				}
				else {
					final Fun noMatch=(Fun) std.message.__.apply("no_regex", "pattern %1$s does not match intput %2$s");
					final LList args=
						new LList(std.obj.__.apply(regex), new LList(std.obj.__.apply(text), null));
					result=new Tag(new LList(noMatch.apply(args), null),"Left");
				}
			return result;
		}}
}
