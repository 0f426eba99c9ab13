package shiva.nm.dialogs.controls;

import java.awt.Component;

import shiva.jclass.bwt.JCCheckbox;
import shiva.nm.primitives.EnabledDisabled;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.Tristate;

/**
 * This class allows a <code>JCCheckbox</code> to support a
 * tristate.
 */
public class TSCheckbox extends JCCheckbox implements Tristate, PrimitiveComponent {
    /**
     * Holds the state saved by setTristate(), restored when tristate mode is turned off; it is 0
     * until tristate has been set once.
     */
    private int stateBeforeTS;

    /**
     * Create a checkbox with no label.
     */
    public TSCheckbox() {
        // Every constructor sets indicator 1; the state values used here are 0 off, 1 on and 2
        // tristate.
        setIndicator(1);
    }

    /**
     * Create a checkbox with the specified label.
     */
    public TSCheckbox(Object label) {
        super(label);
        setIndicator(1);
    }

    /**
     * Set this checkbox state.
     */
    public void setState(boolean b) {
        if (b) {
            setState(1);
        } else {
            setState(0);
        }
    }

    /**
     *  Check this checkbox state
     */
    public boolean isTrue() {
        // Tristate (2) counts as true as well as 1, so isTrue() alone cannot tell a checked box
        // from a tristated one.
        return (getState() != 0);
    }

    /**
     * Set this checkbox in Tristate mode.
     */
    public void setTristate() {
        // Saves the current state first so setTristate(false) can bring it back; calling this
        // twice in a row saves 2 and loses the earlier state.
        stateBeforeTS = getState();
        setState(2);
    }

    /**
     * Set or Unset this checkbox Tristate mode.
     */
    public void setTristate(boolean ts) {
        if (ts) {
            setTristate();
        } else {
            // Restores whatever setTristate() saved, even if the box is not in tristate at this
            // moment.
            setState(stateBeforeTS);
        }
    }

    /**
     * Get this checkbox Tristate value in the given <code>Primitive</code>.
     */
    public void getValue(Primitive p) throws ClassCastException {
        // A null primitive is ignored here, unlike setValue(Bool, ...), which disables the box for
        // null.
        if (p == null) {
            return;
        }

        if (p instanceof shiva.nm.primitives.Bool) {
            getValue((shiva.nm.primitives.Bool) p);
        } else if (p instanceof EnabledDisabled) {
            getValue((EnabledDisabled) p);
        } else {
            // Only Bool and EnabledDisabled are handled; any other primitive fails with
            // ClassCastException.
            throw new ClassCastException(
                "Unsupported Primitive operation (getValue) for " +
                p.getClass().getName());

        }
    }

    /**
     * Set this checkbox Tristate value in the given <code>Primitive</code>.
     */
    public void setValue(Primitive p, Component[] friends) throws ClassCastException {
        if (p == null) {
            return;
        }

        if (p instanceof shiva.nm.primitives.Bool) {
            setValue((shiva.nm.primitives.Bool) p, friends);
        } else if (p instanceof EnabledDisabled) {
            setValue((EnabledDisabled) p, friends);
        } else {
            throw new ClassCastException(
                "Unsupported Primitive operation (setValue) for " +
                p.getClass().getName());

        }
    }

    /**
     * Set this checkbox Tristate value in the given <code>Primitive</code>, and
     * an associated drivied component.
     */
    public void setValue(Primitive p, Component c) {
        Component[] friends = { c };

        setValue(p, friends);
    }

    /**
     * Set this checkbox Tristate value in the given <code>Primitive</code>.
     */
    public void setValue(Primitive p) {
        // An empty array rather than null, so a null primitive still reaches disableFriends with
        // nothing to disable.
        Component[] friends = new Component[0];

        setValue(p, friends);
    }

    /**
     * Get this checkbox Tristate value in the given <code>Bool</code>
     */
    public void getValue(shiva.nm.primitives.Bool cBool) {
        if (cBool == null) {
            return;
        }

        // In tristate the primitive is left unchanged, so its own tristate flag and value stay as
        // they were.
        if (!isTristate()) {
            cBool.setTristate(false);
            // Writes the raw state, which here can only be 0 or 1.
            cBool.setValue(getState());
        }
    }

    /**
     * Get this checkbox Tristate value in the given <code>EnabledDisabled</code>
     */
    public void getValue(EnabledDisabled ed) {
        if (ed == null) {
            return;
        }

        if (!isTristate()) {
            ed.setTristate(false);
            ed.setValue(isTrue());
        }
    }

    /**
     * Set this checkbox Tristate value in the given <code>Bool</code>
     */
    public void setValue(shiva.nm.primitives.Bool cBool, Component[] friends) {
        if (cBool == null) {
            // A null primitive means no value: the box is cleared and it and its friends are
            // disabled.
            setState(false);
            setEnabled(false);
            disableFriends(friends);
        } else {
            setState(cBool.isTrue());

            if (cBool.isTristate()) {
                // setState() runs first, so the saved pre-tristate state is the primitive's own
                // true or false value.
                setTristate(true);
            }
        }
    }

    /**
     * Set this checkbox Tristate value in the given <code>EnabledDisabled</code>
     */
    public void setValue(EnabledDisabled ed, Component[] friends) {
        if (ed == null) {
            setState(false);
            setEnabled(false);
            disableFriends(friends);
        } else {
            setState(ed.isTrue());

            if (ed.isTristate()) {
                setTristate();
            }

        }
    }

    /**
     * This componenent accepts any given <code>Primitive</code> value
     */
    public boolean checkValue(Primitive p) {
        return true;
    }

    /**
     * Check if this cCheckbox is in Tristate mode
     */
    public boolean isTristate() {
        return getState() == 2;
    }

    /**
     * Disable the <code>Component[]</code>
     */
    public void disableFriends(Component[] friends) {
        if (friends != null) {
            int i = 0;

            while (i < friends.length) {
                // A null entry in the array throws NullPointerException and leaves the remaining
                // friends enabled.
                friends[i++].setEnabled(false);
            }
        }
    }

}
