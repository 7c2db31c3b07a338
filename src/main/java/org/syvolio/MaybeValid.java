/*
 * Applies fun to a and hands the result to onValid; a MessageException thrown by fun or by onValid
 * goes to onError instead.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;

final class MaybeValid extends Fun2 {
    Fun onError;
    Fun onValid;

    public final Object apply(Object fun, Object a) {
        return validate(onError, onValid, a, (Fun) fun);
    }

    private static Object validate(Fun onError, Fun onValid, Object a, Fun fun) {
        try {
            return onValid.apply(fun.apply(a));
        } catch (MessageException e) {
            return onError.apply(e);
        }
    }
}
