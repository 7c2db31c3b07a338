// Stands in for the Yeti runtime (yeti.lang): a cons cell.
package yeti.lang;

public class LList extends AList {
    private final Object first;
    private final AList rest;

    public LList(Object first, AList rest) {
        this.first = first;
        this.rest = rest;
    }

    public Object first() {
        return first;
    }

    public AList rest() {
        return rest;
    }
}
