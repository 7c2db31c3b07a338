// Stands in for the Yeti runtime (yeti.lang): the standard library's catSome.
package yeti.lang;

public final class std$catSome extends Fun {
    public static final Fun __ = new std$catSome();

    private std$catSome() {
    }

    public Object apply(Object list) {
        MList result = new MList();
        for (AIter i = AList.walk(list); i != null; i = i.next()) {
            Tag tag = (Tag) i.first();
            if (tag.name == "Some") {
                result.add(tag.value);
            }
        }
        return std$list.__.apply(result);
    }
}
