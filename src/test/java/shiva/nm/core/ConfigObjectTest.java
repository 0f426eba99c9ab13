/*
 * Checks two behaviours of ConfigObject on a small Base/Cfg pair. copy yields a deep copy,
 * including the primitive inherited from Base. combineMultiEntry, called on a copy, marks tristate
 * each primitive that differs among the combined objects or is already tristate in one of them.
 */
package shiva.nm.core;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IntLimits;

public class ConfigObjectTest {
    static class Base extends ConfigObject {
        /**
         * Declared in the superclass, so the copy test proves that inherited primitives are
         * duplicated too.
         */
        ConInt n = new ConInt(5, new IntLimits(0, 9));
    }

    static class Cfg extends Base {
        ConString s;
        /**
         * Left null on purpose; the copy must keep it null.
         */
        ConInt none;

        Cfg(String s) {
            this.s = new ConString(s, new IntLimits(0, 9));
        }
    }

    // Rule: copy duplicates every primitive, inherited ones too, so changing the copy leaves the original
    @Test
    public void copyIsIndependent() {
        Cfg a = new Cfg("x");
        a.s.setTristate(true);
        Cfg c = (Cfg) a.copy();
        assertEquals(5, c.n.getValue());
        assertTrue(c.s.isTristate());
        assertNull(c.none);
        c.n.setValue(7);
        c.s.setTristate(false);
        assertEquals(5, a.n.getValue());
        assertTrue(a.s.isTristate());
    }

    // Rule: combineMultiEntry makes differing or tristate primitives tristate and leaves equal ones
    @Test
    public void combineMarksDifferences() {
        Cfg a = new Cfg("x"), b = new Cfg("y"), t = new Cfg("x");
        Cfg m = (Cfg) a.copy();
        m.combineMultiEntry(new Vector<>(Arrays.asList(a, b)));
        assertFalse(m.n.isTristate());
        assertTrue(m.s.isTristate());
        // Combining only changes m, never the inputs.
        assertFalse(a.s.isTristate() || b.s.isTristate());
        // Both n values are 5, so only the tristate flag of t can make m.n tristate; s is "x" in
        // both and stays plain.
        t.n.setTristate(true);
        m = (Cfg) a.copy();
        m.combineMultiEntry(new Vector<>(Arrays.asList(a, t)));
        assertTrue(m.n.isTristate());
        assertFalse(m.s.isTristate());
    }
}
