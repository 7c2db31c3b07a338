// Stands in for the Yeti runtime (yeti.lang): a walk over a list; next() is null at the end.
package yeti.lang;

public abstract class AIter {
    public abstract Object first();

    public abstract AIter next();

    public boolean isEmpty() {
        return false;
    }
}
