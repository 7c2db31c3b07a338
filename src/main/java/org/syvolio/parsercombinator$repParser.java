package org.syvolio;

import yeti.lang.AList;
import yeti.lang.Coll;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Struct3;
import yeti.lang.Tag;
import yeti.lang.std$length;
import yeti.lang.std$reverse;

final class parsercombinator$repParser extends Fun{
	Num max;
	Fun failure;
	Num min;
	Fun parser;
	/**
	 * parser is first applied to null to get the item parser, in the same way as the Const-wrapped
	 * parsers.
	 */
	public final Object apply(final Object tokens){{
			final Fun itemParser=(Fun) parser.apply(null);
			final Struct3 start=new Struct3(parsercombinator.restValueNames, null);
			start._0=tokens;
			// null stands for the empty list of values.
			start._1=null;
			final Struct parsed=(Struct)repeatParse(itemParser, start);
			// Number of items parsed; three matches give 3, which is checked against min first,
			// then max.
			final Num size=(Num) std$length.__.apply(parsed.get("value"));
			final Object result;
				// a max of -1 means no upper bound
				if (size.compareTo(min)<0){
					final Fun tooFew=(Fun) std.message.__.apply("to_few_tokens", "to few tokens min [%1$s] actual: [%2$s]");
					final LList args=
						new LList(std.obj.__.apply(min), new LList(std.obj.__.apply(size), null));
					final Fun onFailure=(Fun)failure.apply(new LList(tooFew.apply(args), null), null);
					// Bound failures report the original tokens, so nothing counts as consumed.
					result=onFailure.apply(tokens);
				}
				else if (max.rCompare(-1L)<0&&size.compareTo(max)>0){
					final Fun tooMany=(Fun) std.message.__.apply("to_many_tokens", "to many tokens max [%1$s] actual: [%2$s]");
					final LList args=
						new LList(std.obj.__.apply(max), new LList(std.obj.__.apply(size), null));
					final Fun onFailure=(Fun)failure.apply(new LList(tooMany.apply(args), null), null);
					result=onFailure.apply(tokens);
				}
				else {
					// repeatParse collected the items newest first; reversed once here, they come
					// out in input order.
					final Struct3 items=new Struct3(parsercombinator.restValueNames, null);
					items._0=parsed.get("rest");
					items._1=std$reverse.__.apply(parsed.get("value"));
					result=new Tag(items,"Right");
				}
			return result;
		}}

	// applies the parser until it fails or no tokens are left, prepending each parsed value
	static Object repeatParse(Object parserFn, Object state){
		final Fun itemParser=(Fun)parserFn;
		Tag tag;
		while (true){
			final Object rest=((Struct)state).get("rest");
			// Stops at end of input without calling the item parser, so the item parser never sees
			// an empty or null list here.
			if (rest==null || ((Coll)rest).isEmpty()){
				return state;
			}
			tag=(Tag)itemParser.apply(((Struct)state).get("rest"));
			final String name=tag.name;
			if (name=="Left"){
				// A failing item ends the loop. Its messages are dropped and the state before it
				// is kept.
				return state;
			}
			if (name!="Right"){
				break;
			}
			final Object value=tag.value;
			final Object item=((Struct)value).get("value");
			final Object remaining=((Struct)value).get("rest");
			final Struct3 next=new Struct3(parsercombinator.restValueNames, null);
			next._0=remaining;
			// Prepending puts the newest item first: items a, b, c are held as [c, b, a] until
			// apply reverses them.
			next._1=new LList(item, (AList)((Struct)state).get("value"));
			state=next;
		}
		return Core.badMatch(tag);
	}
}
