// Stands in for the Yeti runtime (yeti.lang): a struct of up to six fields, in name order.
package yeti.lang;

public class Struct6 extends AStruct {
    public Object _0, _1, _2, _3, _4, _5;

    public Struct6(String[] names, boolean[] vars) {
        super(names, vars);
    }

    public Object get(int index) {
        switch (index) {
        case 0: return _0;
        case 1: return _1;
        case 2: return _2;
        case 3: return _3;
        case 4: return _4;
        default: return _5;
        }
    }
}
