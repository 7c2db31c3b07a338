/*
 * Builds a parser that applies the expression parser zero or more times.
 */
package org.syvolio;

import yeti.lang.Fun;

final class parsercombinator$__test_calc$expsF extends Fun{
	Fun expr;
	Fun many;
	public final Object apply(final Object ignored){{
			final Fun repeat=many;
			return repeat.apply(expr, null);
		}}
}
