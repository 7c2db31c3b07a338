/*
 * Holds a failure's message list and, applied to the remaining tokens, returns a Left with a
 * record of msgs and rest.
 */
package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.Struct3;
import yeti.lang.Tag;

final class parsercombinator$leftP$ extends Fun{
	AList msgs;
	public final Object apply(final Object rest){{
			final Struct3 failure=new Struct3(parsercombinator.msgsRestNames, null);
			failure._0=msgs;
			failure._1=rest;
			return new Tag(failure,"Left");
		}}
}
