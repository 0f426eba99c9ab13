package shiva.nm.primitives;

/**
 * A boolean held as a ConInt: 0 is false, 1 is true.
 */
public class Bool extends ConInt {
    public Bool(boolean value) {
        super(value ? 1 : 0, new IntLimits(0, 1));
    }

    public Bool(boolean value, boolean dflt) {
        // The default is boxed like any ConInt default: 1 for true, 0 for false.
        super(value ? 1 : 0, Integer.valueOf(dflt ? 1 : 0), new IntLimits(0, 1));
    }

    public boolean isTrue() {
        return getValue() != 0;
    }

    public void setValue(boolean b) {
        setValue(b ? 1 : 0);
    }
}
