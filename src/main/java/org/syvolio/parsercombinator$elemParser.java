/*
 * Turns a check on a single token into a parser over a token list. The first token goes to the
 * check, and a Right continues through success while a Left continues through failure, both with
 * the tokens after the first; a null or empty list fails with a no-token message and the list as
 * given.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Coll;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Tag;

final class parsercombinator$elemParser extends Fun{
	Fun success;
	Fun element;
	Fun failure;
	public final Object apply(final Object tokens){{
			final Object result;
				if (tokens!=null && !((Coll)tokens).isEmpty()){
					final Fun check=element;
					final Tag tag=(Tag)check.apply(((AList)tokens).first());
					final String name=tag.name;final Object value;
					if (name=="Left"){
						value=tag.value;

						{
							// Even on a Left, the checked token is dropped from the rest.
							final Fun onFailure=(Fun)failure.apply(value, null);
							final AList rest=((AList)tokens).rest();
							result=onFailure.apply(rest);
						}
					}
					else if (name=="Right"){
						value=tag.value;

						result=((Fun)success.apply(value, null)).apply(((AList)tokens).rest());
					}
					else result=Core.badMatch(tag);
				}
				else {
					final Fun noToken=(Fun)std.message.__.apply("no-token", "No tokens left");
					final Fun onFailure=(Fun)failure.apply(new LList(noToken.apply(null), null), null);
					result=onFailure.apply(tokens);
				}
			return result;
		}}
}
