/*
 * Builds a parser for an expression followed by a "+" token that keeps the expression's value and
 * tags it Add.
 */
package org.syvolio;

import yeti.lang.Fun;

final class parsercombinator$__test_calc$addF extends Fun{
	Object[] captured;
	Fun expr;
	Fun seqLeftFn;
	Fun mapFn;
	public final Object apply(final Object ignored){{
			final Object sequence=seqLeftFn.apply(expr, parsercombinator.regexParser(captured, "\\+"));
			final Fun mappedParser=(Fun) mapFn.apply(sequence, parsercombinator.addTag);
			return mappedParser.apply(null);
		}}
}
