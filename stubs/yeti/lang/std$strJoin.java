// Stands in for the Yeti runtime (yeti.lang): the standard library's strJoin.
package yeti.lang;

public final class std$strJoin extends Fun2 {
    public static final Fun __ = new std$strJoin();

    private std$strJoin() {
    }

    public Object apply(Object sep, Object list) {
        StringBuilder b = new StringBuilder();
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            if (i != list) {
                b.append(sep);
            }
            b.append(std$string.__.apply(i.first()));
        }
        return b.toString();
    }
}
