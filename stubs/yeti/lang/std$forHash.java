// Stands in for the Yeti runtime (yeti.lang): the standard library's forHash.
package yeti.lang;

import java.util.Map;

public final class std$forHash extends Fun2 {
    public static final Fun __ = new std$forHash();

    private std$forHash() {
    }

    public Object apply(Object hash, Object f) {
        for (Map.Entry<?, ?> e : ((Map<?, ?>) hash).entrySet()) {
            ((Fun) f).apply(e.getKey(), e.getValue());
        }
        return null;
    }
}
