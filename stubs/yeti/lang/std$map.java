// Stands in for the Yeti runtime (yeti.lang): the standard library's map.
package yeti.lang;

/**
 * Builds the whole list at once, unlike Yeti's map, which maps lazily.
 */
public final class std$map extends Fun2 {
    public static final Fun __ = new std$map();

    private std$map() {
    }

    public Object apply(Object f, Object list) {
        MList result = new MList();
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            result.add(((Fun) f).apply(i.first()));
        }
        return std$list.__.apply(result);
    }
}
