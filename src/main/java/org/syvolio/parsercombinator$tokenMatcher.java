/*
 * Parses the first token of a list against a regex anchored at its start, where a prefix match is
 * enough. A match succeeds with the matched text and pushes any unmatched tail back as the new
 * first token; no match, or a null or empty list, fails with a one-message list.
 */
package org.syvolio;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yeti.lang.AList;
import yeti.lang.Coll;
import yeti.lang.Fun;
import yeti.lang.IntNum;
import yeti.lang.LList;
import yeti.lang.std$strLeft;

final class parsercombinator$tokenMatcher extends Fun{
	String regexText;
	Fun success;
	Pattern pattern;
	Fun failure;
	public final Object apply(final Object tokenList){{
			final AList tokens=(AList)tokenList;
			final Object result;
				if (tokens!=null && !((Coll)tokens).isEmpty()){
					final String input=(String)tokens.first();
					final Matcher m=pattern.matcher((CharSequence) input);
					final Object matchResult;
						if (m.lookingAt()){
							// Because the match starts at index 0, the first m.end() characters
							// are exactly the matched text.
							final String captured=(String) std$strLeft.__.apply(input, new IntNum(m.end()));
								// Equal lengths mean the whole token matched. With regex \d and
								// token "12", captured is "1", so the lengths 1 and 2 differ and
								// "2" is pushed back.
								if (new IntNum(captured.length()).equals(new IntNum(input.length()))){
									final Fun onSuccess=(Fun)success.apply(captured, null);
									matchResult=onSuccess.apply(tokens.rest());
								}
								else {
									// the unmatched tail of the token is put back in front of the remaining tokens
									final String remainder=input.substring(m.end());
									final Fun onSuccess=(Fun)success.apply(captured, null);
									matchResult=onSuccess.apply(new LList(remainder, tokens.rest()));
								}
						}
						else {
							final Fun noMatch=(Fun) std.message.__.apply("no_regex", "token [%1$s] did not match regex: %2$s");
							final LList args=new LList(std.obj.__.apply(input), new LList(std.obj.__.apply(regexText), null));
							final Fun onFailure=(Fun)failure.apply(new LList(noMatch.apply(args), null), null);
							// On no match the list is passed on whole, with the token included.
							matchResult=onFailure.apply(tokens);
						}
					result=matchResult;
				}
				else {
					final Fun noTokenLeft=(Fun) std.message.__.apply("no_token_left", "no token left");
					final Fun onFailure=(Fun)failure.apply(new LList(noTokenLeft.apply(null), null), null);
					result=onFailure.apply(tokens);
				}
			return result;
		}}
}
