/*
 * Runs the first parser and, only when it returns Left, runs the second on the same tokens; a
 * Right from the first is returned unchanged.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Tag;

final class parsercombinator$alt$ extends Fun2{
	Fun second;
	Fun first;
	public final Object apply(final Object ignored, final Object tokens){{
			final Tag tag=(Tag)first.apply(null, tokens);
			final String name=tag.name;
			if (name=="Left"){
				final Fun secondParser=second;
				return secondParser.apply(null, tokens);
			}
			else if (name=="Right"){
				return tag;
			}
			else return Core.badMatch(tag);
		}}
}
