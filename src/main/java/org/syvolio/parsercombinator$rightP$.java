/*
 * Holds a parsed value and, applied to the remaining tokens, returns a Right with a record of rest
 * and value.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Struct3;
import yeti.lang.Tag;

final class parsercombinator$rightP$ extends Fun{
	Object value;
	public final Object apply(final Object rest){{
			final Struct3 success=new Struct3(parsercombinator.restValueNames, null);
			success._0=rest;
			success._1=value;
			return new Tag(success,"Right");
		}}
}
