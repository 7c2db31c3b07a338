/*
 * Defines the parser combinators and the record that exports them. A parser takes a token list and
 * returns either Right with rest and value or Left with msgs and rest, and the nested builders
 * combine such parsers by sequencing, alternation, mapping, repetition and option. eval builds the
 * export record once, while regexParser and $a$_ build token-level regex parsers.
 */
package org.syvolio;

import java.util.regex.Pattern;

import yeti.lang.AList;
import yeti.lang.Const;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Num;
import yeti.lang.Struct3;
import yeti.lang.TagCon;

public class parsercombinator{
	/**
	 * Both are set together at the end of eval; since eval is synchronized, every later call
	 * returns the same record.
	 */
	private static Object instance;
	private static boolean initialized=false;
	/**
	 * These are the field names for Right results: in each Struct3 built with them, _0 is rest and
	 * _1 is value.
	 */
	static final String []restValueNames={"rest", "value"};
	/**
	 * These are the field names for Left results: _0 is msgs and _1 is rest.
	 */
	static final String []msgsRestNames={"msgs", "rest"};
	/**
	 * These are the field names for the pair seqBoth returns: _0 holds the first parser's value
	 * and _1 holds the second's.
	 */
	static final String []fstSndNames={"fst", "snd"};
	static final Fun someTag=new TagCon("Some");
	static final Fun addTag=new TagCon("Add");
	static final Fun multiTag=new TagCon("Multi");
	static final Fun numTag=new TagCon("Num");
	static final String []calcFieldNames={
		"addF", 
		"expF", 
		"expsF", 
		"multiF", 
		"numF"};
	static final String []exportNames={
		"*&", 
		"*&-", 
		"*>", 
		"*|", 
		"*~", 
		"*~~", 
		"-*&", 
		"elem", 
		"leftP", 
		"oneOrMore", 
		"opt", 
		"rep", 
		"repsep", 
		"rightP", 
		"zeroOrMore"};
	static final String []testCalcNames={"__test_calc"};

	public static synchronized Object eval(){
		if (initialized) return instance;
		yeti.lang.std.eval();
		parsercombinator$Module exports=new parsercombinator$Module();
		exports.seqBoth=$a$B.__;
		exports.seqLeft=$a$B$m.__;
		exports.mapped=$a$g.__;
		exports.alt=$a$I.__;
		exports.regexToken=$a$_.__;
		exports.calcParser=$a$_$_.__;
		exports.seqRight=$m$a$B.__;
		exports.elem=elem.__;
		exports.leftP=leftP.__;
		exports.oneOrMore=oneOrMore.__;
		exports.opt=opt.__;
		exports.rep=rep.__;
		exports.repsep=repsep.__;
		exports.rightP=rightP.__;
		exports.zeroOrMore=zeroOrMore.__;
		instance=exports;
		initialized=true;
		return exports;
	}
	/**
	 * Builds a tokenMatcher that accepts a regex match at the start of the first token. It is
	 * wrapped in a Const, so applying it to an ignored argument yields the matcher.
	 */
	static Object regexParser(Object []captured, Object regex){{
			// The undefined-string marker becomes null before Pattern.compile, while regexText
			// keeps the original argument for messages.
			String regexText=(String)regex;if (regexText==Core.UNDEF_STR)regexText=null;
			Pattern pattern=Pattern.compile(regexText);
			final parsercombinator$tokenMatcher matcher=new parsercombinator$tokenMatcher();
			matcher.regexText=(String)regex;
			matcher.success=rightP.__;
			matcher.pattern=pattern;
			matcher.failure=leftP.__;
			return new Const(matcher);
		}}
	/**
	 * This is the curried success builder: the first argument is the parsed value, the second is
	 * ignored, and the returned function takes the remaining tokens.
	 */
	public static final class rightP extends Fun2{
		public static final Fun __=new rightP();

		private rightP(){}

		public final Object apply(final Object value, final Object ignored){
			final parsercombinator$rightP$ result=new parsercombinator$rightP$();
			result.value=value;
			return result;
		}
	}
	/**
	 * This is the failure builder in the same shape: it takes a message list, then an ignored
	 * argument, then the remaining tokens.
	 */
	public static final class leftP extends Fun2{
		public static final Fun __=new leftP();

		private leftP(){}

		public final Object apply(final Object msgs, final Object ignored){
			final parsercombinator$leftP$ result=new parsercombinator$leftP$();
			result.msgs=(AList)msgs;
			return result;
		}
	}
	/**
	 * Lifts a check on one token, which returns Left messages or Right value, into a parser over
	 * token lists.
	 */
	public static final class elem extends Fun{
		public static final Fun __=new elem();

		private elem(){}

		public final Object apply(final Object element){
			final parsercombinator$elemParser result=new parsercombinator$elemParser();
			result.success=rightP.__;
			result.element=(Fun)element;
			result.failure=leftP.__;
			return new Const(result);
		}
	}
	/**
	 * Sequences two parsers and keeps both values as a fst/snd pair.
	 */
	public static final class $a$B extends Fun2{
		public static final Fun __=new $a$B();

		private $a$B(){}

		public final Object apply(final Object first, final Object second){
			final parsercombinator$seqBoth$ result=new parsercombinator$seqBoth$();
			result.second=(Fun)second;
			result.first=(Fun)first;
			return result;
		}
	}
	/**
	 * In this alternation, the first parser is tried first, and the second runs only on a Left.
	 */
	public static final class $a$I extends Fun2{
		public static final Fun __=new $a$I();

		private $a$I(){}

		public final Object apply(final Object first, final Object second){
			final parsercombinator$alt$ result=new parsercombinator$alt$();
			result.second=(Fun)second;
			result.first=(Fun)first;
			return result;
		}
	}
	/**
	 * Takes the parser first and the mapping function second.
	 */
	public static final class $a$g extends Fun2{
		public static final Fun __=new $a$g();

		private $a$g(){}

		public final Object apply(final Object parser, final Object mapFn){
			final parsercombinator$mapped$ result=new parsercombinator$mapped$();
			result.mapFn=(Fun)mapFn;
			result.parser=(Fun)parser;
			return result;
		}
	}
	/**
	 * This sequence keeps the left value: for "x" then "+", the pair {fst "x", snd "+"} is mapped
	 * to "x".
	 */
	public static final class $a$B$m extends Fun2{
		public static final Fun __=new $a$B$m();

		private $a$B$m(){}

		public final Object apply(final Object first, final Object second){{
				return $a$g.__.apply($a$B.__.apply(first, second), parsercombinator$seqLeft$.__);
			}}
	}
	/**
	 * This sequence keeps the right value, so for the same pair the result is "+".
	 */
	public static final class $m$a$B extends Fun2{
		public static final Fun __=new $m$a$B();

		private $m$a$B(){}

		public final Object apply(final Object first, final Object second){{
				return $a$g.__.apply($a$B.__.apply(first, second), parsercombinator$seqRight$.__);
			}}
	}
	public static final class rep extends Fun2{
		public static final Fun __=new rep();

		private rep(){}

		/**
		 * Returns a repWith that still needs the parser. Failures are built with leftP, so they
		 * carry msgs and the tokens as given.
		 */
		public final Object apply(final Object min, final Object max){
			final parsercombinator$repWith result=new parsercombinator$repWith();
			result.max=(Num)max;
			result.failure=leftP.__;
			result.min=(Num)min;
			return result;
		}
	}
	public static final class zeroOrMore extends Fun{
		public static final Fun __=new zeroOrMore();

		private zeroOrMore(){}

		public final Object apply(final Object parser){{
				// a max of -1 means no upper bound
				final Fun repeat=(Fun) rep.__.apply(IntNum._0, IntNum.__1);
				return repeat.apply(parser);
			}}
	}
	public static final class oneOrMore extends Fun{
		public static final Fun __=new oneOrMore();

		private oneOrMore(){}

		public final Object apply(final Object parser){{
				// With a minimum of 1, an input where the parser matches nothing fails with the
				// too-few message.
				final Fun repeat=(Fun) rep.__.apply(IntNum._1, IntNum.__1);
				return repeat.apply(parser);
			}}
	}
	public static final class repsep extends Fun2{
		public static final Fun __=new repsep();

		private repsep(){}

		/**
		 * Parses one item, then zero or more separator-item pairs keeping only the items, and
		 * conses the first item onto the rest. With tokens "a", ",", "b" the value is ["a", "b"],
		 * and at least one item is required.
		 */
		public final Object apply(final Object parser, final Object separator){{
				final Object more=zeroOrMore.__.apply($m$a$B.__.apply(separator, parser));
				return $a$g.__.apply($a$B.__.apply(parser, more), parsercombinator$repsepCons.__);
			}}
	}
	public static final class opt extends Fun{
		public static final Fun __=new opt();

		private opt(){}

		public final Object apply(final Object parser){{
				// On success the value is tagged Some; otherwise the fallback gives Right with
				// none and the tokens untouched, so opt never returns Left.
				return $a$I.__.apply($a$g.__.apply(parser, someTag), rightP.__.apply(yeti.lang.std.none));
			}}
	}
	public static final class $a$_ extends Fun{
		public static final Fun __=new $a$_();

		private $a$_(){}

		/**
		 * Unlike regexParser, the whole token must match here, and the check goes through elem, so
		 * a failed token is still dropped from the rest.
		 */
		public final Object apply(final Object regex){{
				String regexText=(String)regex;if (regexText==Core.UNDEF_STR)regexText=null;
				final Pattern pattern=Pattern.compile(regexText);
				final Fun elemFn=elem.__;
				final parsercombinator$regexToken$ matcher=new parsercombinator$regexToken$();
				matcher.regex=(String)regex;
				matcher.pattern=pattern;
				return (Fun) elemFn.apply(matcher);
			}}
	}
	public static final class $a$_$_ extends Fun2{
		public static final Fun __=new $a$_$_();

		private $a$_$_(){}

		/**
		 * Both arguments are ignored; the result is a one-field record holding the calculator
		 * builder under __test_calc.
		 */
		public final Object apply(final Object first, final Object second){{
				final Struct3 testStruct=new Struct3(testCalcNames, null);
				testStruct._0=parsercombinator$__test_calc.__;
				return testStruct;
			}}
	}
}
