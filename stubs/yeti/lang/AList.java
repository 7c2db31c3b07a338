// Stands in for the Yeti runtime (yeti.lang): a list; the empty list is null.
package yeti.lang;

public abstract class AList extends AIter implements Coll {
    public abstract AList rest();

    /** The start of a walk over list, null when it is empty. */
    static AIter walk(Object list) {
        return list == null || ((AIter) list).isEmpty() ? null : (AIter) list;
    }

    public AIter next() {
        AList rest = rest();
        return rest == null || rest.isEmpty() ? null : rest;
    }

    public long length() {
        long n = 0;
        for (AIter i = walk(this); i != null; i = i.next()) {
            ++n;
        }
        return n;
    }

    public void forEach(Object fun) {
        for (AIter i = walk(this); i != null; i = i.next()) {
            ((Fun) fun).apply(i.first());
        }
    }
}
