// Stands in for the Yeti runtime (yeti.lang): a function value.
package yeti.lang;

public abstract class Fun {
    public abstract Object apply(Object arg);

    public Object apply(Object a, Object b) {
        return ((Fun) apply(a)).apply(b);
    }
}
