// Stands in for the Yeti runtime (yeti.lang): the standard library's map' (a map built at once).
package yeti.lang;

public final class std$map$z extends Fun2 {
    public static final Fun __ = new std$map$z();

    private std$map$z() {
    }

    public Object apply(Object f, Object list) {
        return std$map.__.apply(f, list);
    }
}
