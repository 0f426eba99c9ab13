/*
 * Holds an on/off setting shown as the fixed words Enabled or Disabled; sameValue matches only
 * another EnabledDisabled with the same flag.
 */
package shiva.nm.primitives;

/**
 * An on/off setting shown as enabled or disabled.
 */
public class EnabledDisabled extends Primitive {
    private boolean enabled;

    public EnabledDisabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isTrue() {
        return enabled;
    }

    public void setValue(boolean b) {
        enabled = b;
    }

    public boolean sameValue(Primitive p) {
        return p instanceof EnabledDisabled && ((EnabledDisabled) p).enabled == enabled;
    }

    /**
     * Fixed English text, not read from StringTable.
     */
    public String toString() {
        return enabled ? "Enabled" : "Disabled";
    }
}
