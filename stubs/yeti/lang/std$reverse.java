// Stands in for the Yeti runtime (yeti.lang): the standard library's reverse.
package yeti.lang;

public final class std$reverse extends Fun {
    public static final Fun __ = new std$reverse();

    private std$reverse() {
    }

    public Object apply(Object list) {
        AList result = null;
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            result = new LList(i.first(), result);
        }
        return result;
    }
}
