/*
 * Makes a list by putting the pair's fst in front of its snd list, so fst 1 and snd [2, 3] give
 * [1, 2, 3].
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Struct;

final class parsercombinator$repsepCons extends Fun{
	public static final Fun __=new parsercombinator$repsepCons();

	private parsercombinator$repsepCons(){}

	public final Object apply(final Object pair){{
			final Object first=((Struct)pair).get("fst");
			final AList rest=(AList)((Struct)pair).get("snd");
			return new LList(first, rest);
		}}
}
