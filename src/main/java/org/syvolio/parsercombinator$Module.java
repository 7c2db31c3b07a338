/*
 * Exposes the combinator functions as a record that can be read by field name or by position. eval
 * fills each field once, and both lookups return the same stored objects.
 */
package org.syvolio;

import yeti.lang.AStruct;

final class parsercombinator$Module extends AStruct{
	Object seqBoth;
	Object seqLeft;
	Object mapped;
	Object alt;
	Object regexToken;
	Object calcParser;
	Object seqRight;
	Object elem;
	Object leftP;
	Object oneOrMore;
	Object opt;
	Object rep;
	Object repsep;
	Object rightP;
	Object zeroOrMore;
	public parsercombinator$Module(){
		super(parsercombinator.exportNames, null);
	}
	public Object get(String key){
		try{
			// Keys are compared by reference, so a lookup hits only when the caller passes the
			// same String instance as these literals, such as an interned constant.
			if (key=="*&") return seqBoth;
			if (key=="*&-") return seqLeft;
			if (key=="*>") return mapped;
			if (key=="*|") return alt;
			if (key=="*~") return regexToken;
			if (key=="*~~") return calcParser;
			if (key=="-*&") return seqRight;
			if (key=="elem") return elem;
			if (key=="leftP") return leftP;
			if (key=="oneOrMore") return oneOrMore;
			if (key=="opt") return opt;
			if (key=="rep") return rep;
			if (key=="repsep") return repsep;
			if (key=="rightP") return rightP;
			if (key=="zeroOrMore") return zeroOrMore;
			// An unknown key raises NoSuchFieldException, which the catch passes on unchecked
			// through rethrow.
			throw new NoSuchFieldException(key);
		}catch(Throwable thrown){
			throw rethrow(thrown);
		}
	}
	public Object get(int key){
		// Positions 0 to 14 follow the order of exportNames, and any other index falls through to
		// null.
		switch(key){
			case 0: return seqBoth;
			case 1: return seqLeft;
			case 2: return mapped;
			case 3: return alt;
			case 4: return regexToken;
			case 5: return calcParser;
			case 6: return seqRight;
			case 7: return elem;
			case 8: return leftP;
			case 9: return oneOrMore;
			case 10: return opt;
			case 11: return rep;
			case 12: return repsep;
			case 13: return rightP;
			case 14: return zeroOrMore;
		}
		return null;
	}
	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
		throw (T) thrown;
	}
}
