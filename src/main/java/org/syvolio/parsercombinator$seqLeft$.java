/*
 * Returns a pair's fst value and drops snd, so a sequence mapped with it keeps only its left
 * result.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class parsercombinator$seqLeft$ extends Fun{
	public static final Fun __=new parsercombinator$seqLeft$();

	private parsercombinator$seqLeft$(){}

	public final Object apply(final Object pair){{
			final Object first=((Struct)pair).get("fst");
			((Struct)pair).get("snd");
			return first;
		}}
}
