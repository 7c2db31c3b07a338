// Stands in for the Yeti runtime (yeti.lang): the standard library's strLeft.
package yeti.lang;

public final class std$strLeft extends Fun2 {
    public static final Fun __ = new std$strLeft();

    private std$strLeft() {
    }

    public Object apply(Object s, Object n) {
        String text = (String) s;
        return text.substring(0, Math.min(text.length(), ((Num) n).intValue()));
    }
}
