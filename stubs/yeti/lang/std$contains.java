// Stands in for the Yeti runtime (yeti.lang): the standard library's contains.
package yeti.lang;

import java.util.Objects;

public final class std$contains extends Fun2 {
    public static final Fun __ = new std$contains();

    private std$contains() {
    }

    public Object apply(Object x, Object list) {
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            if (Objects.equals(x, i.first())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
