/*
 * Runs two parsers in turn, the second on the rest the first left. A Left from either is passed on
 * with its value, and two successes give a pair of both values with the second's rest.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;
import yeti.lang.Struct3;
import yeti.lang.Tag;

final class parsercombinator$seqBoth$ extends Fun2{
	Fun second;
	Fun first;
	public final Object apply(final Object ignored, final Object tokens){{
			final Fun firstParser=first;
			final Tag firstTag=(Tag)firstParser.apply(null, tokens);
			final String firstName=firstTag.name;final Object firstValue;
			if (firstName=="Left"){
				firstValue=firstTag.value;

				return new Tag(firstValue,"Left");
			}
			else if (firstName=="Right"){
				firstValue=firstTag.value;

				{
					final Tag secondTag=(Tag)second.apply(null, ((Struct)firstValue).get("rest"));
					final String secondName=secondTag.name;final Object secondValue;
					if (secondName=="Left"){
						secondValue=secondTag.value;

						// A failure of the second parser discards the first's value; the Left
						// carries only what the second parser returned.
						return new Tag(secondValue,"Left");
					}
					else if (secondName=="Right"){
						secondValue=secondTag.value;

						{
							final Struct3 result=new Struct3(parsercombinator.restValueNames, null);
							// Example: with tokens "1", "+", "2", the first parser taking "1" and
							// the second taking "+", the result has rest ["2"] and value {fst "1",
							// snd "+"}.
							result._0=((Struct)secondValue).get("rest");
							{
								final Struct3 pair=new Struct3(parsercombinator.fstSndNames, null);
								pair._0=((Struct)firstValue).get("value");
								pair._1=((Struct)secondValue).get("value");
								result._1=pair;
							}
							return new Tag(result,"Right");
						}
					}
					else return Core.badMatch(secondTag);
				}
			}
			else return Core.badMatch(firstTag);
		}}
}
