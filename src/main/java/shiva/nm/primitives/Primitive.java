package shiva.nm.primitives;

/**
 * Base of the configuration values edited by the dialog controls. Besides its value a primitive
 * carries the tristate flag, set when the value differs between devices.
 */
public abstract class Primitive implements Tristate, Cloneable {
    private boolean tristate = false;

    public boolean isTristate() {
        return tristate;
    }

    public void setTristate(boolean b) {
        tristate = b;
    }

    /**
     * An independent copy with the same value and tristate flag. Members that are never changed
     * after construction, such as limits and entry tables, are shared.
     */
    public Primitive copy() {
        try {
            // Object.clone is shallow: the value and tristate flag are copied, arrays and limits
            // are shared.
            return (Primitive) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since Primitive implements Cloneable.
            throw new InternalError(e);
        }
    }

    /**
     * True when p is of the same kind and holds the same value; the tristate flag is not compared.
     */
    public abstract boolean sameValue(Primitive p);

    /**
     * The text to show for this value.
     */
    public abstract String toString();
}
