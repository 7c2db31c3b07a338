// Stands in for the Yeti runtime (yeti.lang): the standard library's array (a new array of a list).
package yeti.lang;

public final class std$array extends Fun {
    public static final Fun __ = new std$array();

    private std$array() {
    }

    public Object apply(Object list) {
        MList array = new MList();
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            array.add(i.first());
        }
        return array;
    }
}
