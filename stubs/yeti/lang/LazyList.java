// Stands in for the Yeti runtime (yeti.lang): a list whose rest is computed once, on demand.
package yeti.lang;

public final class LazyList extends AList {
    private final Object first;
    private Fun restFun;
    private AList rest;

    public LazyList(Object first, Fun restFun) {
        this.first = first;
        this.restFun = restFun;
    }

    public Object first() {
        return first;
    }

    public synchronized AList rest() {
        if (restFun != null) {
            rest = (AList) restFun.apply(null);
            restFun = null;
        }
        return rest;
    }
}
