/*
 * Runs the inner parser and, on Right, applies mapFn to the parsed value and returns a new Right
 * with the same rest; a Left is passed on with its value unchanged.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Struct;
import yeti.lang.Struct3;
import yeti.lang.Tag;

final class parsercombinator$mapped$ extends Fun2{
	Fun mapFn;
	Fun parser;
	public final Object apply(final Object ignored, final Object tokens){{
			final Fun innerParser=parser;
			final Tag tag=(Tag)innerParser.apply(null, tokens);
			final String name=tag.name;final Object value;
			if (name=="Left"){
				value=tag.value;

				return new Tag(value,"Left");
			}
			else if (name=="Right"){
				value=tag.value;

				{
					final Object parsed=((Struct)value).get("value");
					final Object rest=((Struct)value).get("rest");
					final Object mappedValue=mapFn.apply(parsed);
					// Struct3 positions follow restValueNames, so _0 is rest and _1 is value.
					final Struct3 result=new Struct3(parsercombinator.restValueNames, null);
					result._0=rest;
					result._1=mappedValue;
					return new Tag(result,"Right");
				}
			}
			else return Core.badMatch(tag);
		}}
}
