// Stands in for the Yeti runtime (yeti.lang): the standard library's fold (a left fold).
package yeti.lang;

public final class std$fold extends Fun2 {
    public static final Fun __ = new std$fold();

    private std$fold() {
    }

    public Object apply(final Object f, final Object acc) {
        return new Fun() {
            public Object apply(Object list) {
                Object result = acc;
                for (AIter i = AList.walk(list); i != null; i = i.next()) {
                    result = ((Fun) f).apply(result, i.first());
                }
                return result;
            }
        };
    }
}
