// Stands in for the Yeti runtime (yeti.lang): the standard library's ++ (list append).
package yeti.lang;

public final class std$$p$p extends Fun2 {
    public static final Fun __ = new std$$p$p();

    private std$$p$p() {
    }

    public Object apply(Object a, Object b) {
        AList result = (AList) b;
        for (AIter i = AList.walk(std$reverse.__.apply(a)); i != null; i = i.next()) {
            result = new LList(i.first(), result);
        }
        return result;
    }
}
