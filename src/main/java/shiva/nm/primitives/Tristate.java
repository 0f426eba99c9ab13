package shiva.nm.primitives;

/**
 * Something whose value may be not yet determined, for example a setting that differs between
 * the devices edited together.
 */
public interface Tristate {
    /**
     * Primitive keeps this flag separate from its value.
     */
    public void setTristate(boolean b);

    public boolean isTristate();
}
