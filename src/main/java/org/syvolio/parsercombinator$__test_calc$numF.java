/*
 * Builds a parser that takes one digit from the start of the next token and tags the digit text
 * with Num.
 */
package org.syvolio;

import yeti.lang.Fun;

final class parsercombinator$__test_calc$numF extends Fun{
	Object[] captured;
	Fun mapFn;
	public final Object apply(final Object ignored){{
			final Object digitParser=parsercombinator.regexParser(captured, "\\d");
			final Fun mapper=mapFn;
			return ((Fun) mapper.apply(digitParser, parsercombinator.numTag)).apply(null);
		}}
}
