package shiva.nm.dialogs.controls;

import java.awt.Component;

import shiva.jclass.bwt.JCSpinBoxEvent;
import shiva.jclass.bwt.JCSpinBoxListener;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.Primitive;

/**
 * A TSSpinBox with an associated group of TSCheckbox managed by a
 * TSRadioButtonGroup.
 */
public class TSGuidedSpinBox extends TSGuidedComponent implements 
        PrimitiveComponent, JCSpinBoxListener {
    /**
     * Spin box value at the start of a change, compared at the end to detect a real change.
     */
    private int _oldValue;
    
    /**
     * create a new TSGuidedSpinBox with the given optional label for the group.
     * @param label an optional label for the group
     */
    public TSGuidedSpinBox(String label) {
        super(new TSSpinBox(), label);
        // The buttons act as a group of checkboxes, so getCheckbox usually returns a button and
        // getRadioButton returns null.
        setAsCheckBoxGroup(true);
        
        getSpinBox().addSpinBoxListener(this);
    }

    /**
     * create a new TSGuidedSpinBox with the given optional label for the group,
     * and the required limits.
     * @param label an optional label for the group
     * @param min the lower limit
     * @param max the max limit
     */
    public TSGuidedSpinBox(String label, int min, int max) {
        this(label);

        setLimits(min, max);
    }

    /**
     *  create a new TSGuidedSpinBox without label for the group.
     */
    public TSGuidedSpinBox() {
        this(null);
    }

    /**
     *  create a new TSGuidedSpinBox whith no label for the group, and the 
     * required limits.
     * @param min the lower limit
     * @param max the upper limit
     */    
    public TSGuidedSpinBox(int min, int max) {
        this(null);

        setLimits(min, max);
    }

    /**
     * The TSSpinBox's lower and upper limits will be changed dynamically
     * @param min the lower limit
     * @param max the upper limit
     */
    public void setLimits(int min, int max) {
        getSpinBox().setMinimum(min);
        getSpinBox().setMaximum(max);
    }

    //--------------------------------------------------------------------------
    //     redefined methods
    /**
     * @see shiva.nm.dialogs.controls.TSGuidedComponent#getGroup()
     */
    public TSRadioButtonGroup getGroup() {
        return super.getGroup();
    }

    /**
     * Get TSSpinBox
     */
    public TSSpinBox getSpinBox() {
        return (TSSpinBox) getDrivenComponent();
    }

    /**
     * Get the button at the given index if it is a <code>TSCheckbox</code>.
     */
    public TSCheckbox getCheckbox(int number) {
        return buttons().elementAt(number) instanceof TSCheckbox 
                ? (TSCheckbox) buttons().elementAt(number) : null;
    }

    /**
     * Get the button at the given index if it is a <code>TSRadioButton</code>.
     */
    public TSRadioButton getRadioButton(int number) {
        return buttons().elementAt(number) instanceof TSRadioButton 
                ? (TSRadioButton) buttons().elementAt(number) : null;
    }

    /**
     * Get the associated <code>TSSpinBox</code> value into the given
     * <code>ConInt</code> when this panel is enabled.
     */
    public void getValue(Primitive o) throws ClassCastException {
        if (getSpinBox().isEnabled()) {
            // Nothing is read while the panel is disabled; a non-ConInt primitive throws
            // ClassCastException.
            DialogUtil.getValue((ConInt)o, getSpinBox());
        }
    }

    /**
     * Get the possible selected button in the associated group and its value. If
     * the given <code>Primitive</code> is tristate, no button index is read.
     */
    public void getValue(ConInt i, Primitive o) throws ClassCastException {
        getValue(o);

        // A disabled or tristate primitive leaves the index primitive i unchanged.
        if (i != null && o != null && !o.isTristate()) {
            int idx = getSelectedIndex();

            // No selected button makes the index primitive tristate rather than storing -1.
            if (idx == -1) {
                i.setTristate(true);
            } else {
                i.setValue(idx);
            }
        }
    }

    /**
     * Set the <code>TSSpinBox</code> limits and value from the given
     * <code>ConInt</code>, together with this panel's friends.
     */
    public void setValue(Primitive o) throws ClassCastException {
        ConInt ci = (ConInt) o;

        if (ci != null) {
            // Limits are set before the value so the new value is checked against the new range.
            setLimits(ci.min(), ci.max());
        }

        DialogUtil.setValue(ci, getSpinBox(), friends());
        setTristate((o != null) && o.isTristate());
    }

    /**
     * Set the <code>TSSpinBox</code> Value with the <code>Primitive</code>
     * value.<br>
     */
    public void setValue(Primitive o, Component friends) 
            throws ClassCastException {
        // Builds a new array holding the panel's own friends followed by the given one; the
        // panel's array is left as it is.
        Component[] newFriends = new Component[friends().length + 1];
        System.arraycopy(friends(), 0, newFriends, 0, friends().length);
        newFriends[newFriends.length - 1] = friends;

        ConInt ci = (ConInt) o;

        if (ci != null) {
            setLimits(ci.min(), ci.max());
        }

        DialogUtil.setValue(ci, getSpinBox(), newFriends);
        setTristate((o != null) && o.isTristate());
    }

    /**
     * Set the <code>TSSpinBox</code> Value with the <code>Primitive</code>
     * value.<br>
     */
    public void setValue(Primitive o, Component[] friends) 
            throws ClassCastException {
        // Friends must not be null; their length is read without a check.
        Component[] newFriends = new Component[friends().length + friends.length];
        System.arraycopy(friends(), 0, newFriends, 0, friends().length);
        System.arraycopy(friends, 0, newFriends, friends().length,
            friends.length);

        ConInt ci = (ConInt) o;

        if (ci != null) {
            setLimits(ci.min(), ci.max());
        }

        DialogUtil.setValue(ci, getSpinBox(), newFriends);
        setTristate((o != null) && o.isTristate());
    }

    /**
     * Selects the selected <code>TSCheckbox</code> regarding
     * <code>ConInt</code> value and sets the <code>TSSpinBox</code>
     * value.
     */
    public void setValue(ConInt i, Primitive o) throws ClassCastException {
        setValue(o);

        // o must not be null here, even though setValue(o) above accepts null.
        if (!o.isTristate() && (i != null)) {
            select(i.getValue());
        }
    }

    /**
     * implement <code>JCSpinBoxListener</code> to remember the value when a
     * change begins
     * @see shiva.jclass.bwt.JCSpinBoxListener#spinBoxChangeBegin(shiva.jclass.bwt.JCSpinBoxEvent)
     */
    public void spinBoxChangeBegin(JCSpinBoxEvent e) {
        _oldValue = getSpinBox().getIntValue();
    }

    /**
     * Enables this panel when the value has changed.
     * @see shiva.jclass.bwt.JCSpinBoxListener#spinBoxChangeEnd(shiva.jclass.bwt.JCSpinBoxEvent)
     */
    public void spinBoxChangeEnd(JCSpinBoxEvent e) {
        int value = getSpinBox().getIntValue();

        // The panel is enabled only when the value really changed, not for a spin that ends where
        // it started.
        if (_oldValue != value) {
            _oldValue = value;
            setEnabled(true);
        }
    }

    /**
     * Check the <code>TSSpinBox</code> value.
     * @see TSSpinBox#checkValue()
     */
    public boolean checkValue(Primitive o) throws ClassCastException {
        try {
            // Tristate, a null primitive or a disabled spin box passes the check; unparsable text
            // fails it.
            return (o == null) || isTristate()
            || !getSpinBox().isEnabled() ? true
                                          : getSpinBox().checkValue();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Disable the given <code>Component</code>
     */
    public void disableFriends(Component[] components) {
        DialogUtil.disableFriends(components);
    }
}
