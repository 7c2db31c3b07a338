/*
 * Holds the bounds and failure builder from rep and, given a parser, returns a repParser carrying
 * them; the second argument is ignored.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.Num;

final class parsercombinator$repWith extends Fun2{
	Num max;
	Fun failure;
	Num min;
	public final Object apply(final Object parser, final Object ignored){{
			final parsercombinator$repParser repeat=new parsercombinator$repParser();
			repeat.max=max;
			repeat.failure=failure;
			repeat.min=min;
			repeat.parser=(Fun)parser;
			return repeat;
		}}
}
