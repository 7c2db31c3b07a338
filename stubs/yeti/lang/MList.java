// Stands in for the Yeti runtime (yeti.lang): a growable array that is also a list.
package yeti.lang;

import java.util.Arrays;

/**
 * Unlike Yeti's MList, this stub is not a ByKey, so it offers no indexed vget or put.
 */
public final class MList extends AList {
    private Object[] array;
    private final int start;
    private int size;

    public MList() {
        this(new Object[10], 0, 0);
    }

    public MList(Object[] array) {
        this(Arrays.copyOf(array, Math.max(array.length, 1), Object[].class), 0, array.length);
    }

    private MList(Object[] array, int start, int size) {
        this.array = array;
        this.start = start;
        this.size = size;
    }

    public void add(Object value) {
        if (size == array.length) {
            array = Arrays.copyOf(array, size * 2);
        }
        array[size++] = value;
    }

    public Object first() {
        if (isEmpty()) {
            throw new IllegalStateException("empty array");
        }
        return array[start];
    }

    public AList rest() {
        return start + 1 < size ? new MList(array, start + 1, size) : null;
    }

    public boolean isEmpty() {
        return start >= size;
    }

    public long length() {
        return size - start;
    }
}
