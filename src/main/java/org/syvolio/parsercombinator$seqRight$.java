/*
 * Returns a pair's snd value and drops fst, so a sequence mapped with it keeps only its right
 * result.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Struct;

final class parsercombinator$seqRight$ extends Fun{
	public static final Fun __=new parsercombinator$seqRight$();

	private parsercombinator$seqRight$(){}

	public final Object apply(final Object pair){{
			((Struct)pair).get("fst");
			return ((Struct)pair).get("snd");
		}}
}
