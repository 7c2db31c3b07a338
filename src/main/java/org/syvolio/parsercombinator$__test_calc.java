/*
 * Builds the five calculator parser builders, wires them to each other and returns them in a
 * record whose fields follow calcFieldNames.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Struct6;

final class parsercombinator$__test_calc extends Fun{
	public static final Fun __=new parsercombinator$__test_calc();

	private parsercombinator$__test_calc(){}

	public final Object apply(final Object ignored){{
			// All four closures are created before any field is set, because addF and multiF refer
			// to expF while expF refers back to both of them.
			final parsercombinator$__test_calc$addF addF=new parsercombinator$__test_calc$addF();
			final parsercombinator$__test_calc$expF expF=new parsercombinator$__test_calc$expF();
			final parsercombinator$__test_calc$multiF multiF=new parsercombinator$__test_calc$multiF();
			final parsercombinator$__test_calc$numF numF=new parsercombinator$__test_calc$numF();
			// Fields are filled in calcFieldNames order: addF, expF, expsF, multiF, numF.
			final Struct6 fields=new Struct6(parsercombinator.calcFieldNames, null);
			addF.captured=null;
			addF.expr=(Fun)expF;
			// This builder sequences two parsers and keeps only the first value.
			addF.seqLeftFn=parsercombinator.$a$B$m.__;
			addF.mapFn=parsercombinator.$a$g.__;
			fields._0=addF;
			expF.numParser=(Fun)numF;
			expF.multiParser=(Fun)multiF;
			expF.addParser=(Fun)addF;
			expF.alternative=parsercombinator.$a$I.__;
			fields._1=expF;
			final parsercombinator$__test_calc$expsF expsF=new parsercombinator$__test_calc$expsF();
			expsF.expr=(Fun)expF;
			expsF.many=parsercombinator.zeroOrMore.__;
			fields._2=expsF;
			multiF.captured=null;
			multiF.expr=(Fun)expF;
			multiF.seqLeftFn=parsercombinator.$a$B$m.__;
			multiF.mapFn=parsercombinator.$a$g.__;
			fields._3=multiF;
			numF.captured=null;
			numF.mapFn=parsercombinator.$a$g.__;
			fields._4=numF;
			return fields;
		}}
}
