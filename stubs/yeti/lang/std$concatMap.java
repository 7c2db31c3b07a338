// Stands in for the Yeti runtime (yeti.lang): the standard library's concatMap.
package yeti.lang;

public final class std$concatMap extends Fun2 {
    public static final Fun __ = new std$concatMap();

    private std$concatMap() {
    }

    public Object apply(Object f, Object list) {
        MList result = new MList();
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            for (AIter j = AList.walk(((Fun) f).apply(i.first())); j != null; j = j.next()) {
                result.add(j.first());
            }
        }
        return std$list.__.apply(result);
    }
}
