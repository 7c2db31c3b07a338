/*
 * Builds a parser that tries the add parser, then the multiply parser, then the number parser,
 * keeping the first Right.
 */
package org.syvolio;

import yeti.lang.Fun;

final class parsercombinator$__test_calc$expF extends Fun{
	Fun numParser;
	Fun multiParser;
	Fun addParser;
	Fun alternative;
	public final Object apply(final Object ignored){{
			final Object addOrMulti=alternative.apply(addParser, multiParser);
			final Fun anyParser=(Fun) alternative.apply(addOrMulti, numParser);
			return anyParser.apply(null);
		}}
}
