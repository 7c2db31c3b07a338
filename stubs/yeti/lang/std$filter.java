// Stands in for the Yeti runtime (yeti.lang): the standard library's filter.
package yeti.lang;

public final class std$filter extends Fun2 {
    public static final Fun __ = new std$filter();

    private std$filter() {
    }

    public Object apply(Object pred, Object list) {
        MList result = new MList();
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            if (((Fun) pred).apply(i.first()) == Boolean.TRUE) {
                result.add(i.first());
            }
        }
        return std$list.__.apply(result);
    }
}
