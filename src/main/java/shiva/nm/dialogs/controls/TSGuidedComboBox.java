package shiva.nm.dialogs.controls;

import java.awt.Component;

import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

/**
 * A TSComboBox with an associated TSCheckbox.
 */
public class TSGuidedComboBox extends TSGuidedComponent implements PrimitiveComponent {
    /**
     * Not used in this class.
     */
    private static final String STR_SPACE = "     ";

    /**
     * Creates a new TSGuidedComboBox with a label.
     */
    public TSGuidedComboBox(String label) {
        // The driven component is always a TSComboBox, which getComboBox() relies on when it
        // casts.
        super(new TSComboBox(), label);
    }

    /**
     * Creates a new TSGuidedComboBox witout a label.
     */    
    public TSGuidedComboBox() {
        this(null);
    }

    /**
     * Get the combobox
     */
    public TSComboBox getComboBox() {
        return (TSComboBox) getDrivenComponent();
    }

    /**
     * If set in TriState mode, the radioButtons group is unticked
     */
    public void setTristate(boolean b) {
        // The result is discarded; this call has no effect on the state.
        isTristate();
        super.setTristate(b);
       
    }

    /**
     * @see PrimitiveComponent#setValue(shiva.nm.primitives.Primitive)
     */
    public void setValue(Primitive p) throws ClassCastException {
        // All value calls go to the combo; the radio button group is only changed through
        // setTristate.
        getComboBox().setValue(p);
    }

    /**
     * @see PrimitiveComponent#setValue(shiva.nm.primitives.Primitive, java.awt.Component)
     */
    public void setValue(Primitive p, Component friend) throws ClassCastException {
        getComboBox().setValue(p, friend);
    }

    /**
     * @see PrimitiveComponent#setValue(shiva.nm.primitives.Primitive, java.awt.Component[])
     */
    public void setValue(Primitive p, Component[] friends) throws ClassCastException {
        getComboBox().setValue(p, friends);
    }

    /**
     * @see PrimitiveComponent#getValue(shiva.nm.primitives.Primitive)
     */    
    public void getValue(Primitive p) throws ClassCastException {
        getComboBox().getValue(p);
    }

    /**
     * @see PrimitiveComponent#checkValue(shiva.nm.primitives.Primitive)
     */
    public boolean checkValue(Primitive p) {
        return getComboBox().checkValue(p);
    }

    /**
     * @see PrimitiveComponent#disableFriends(java.awt.Component[])
     */
    public void disableFriends(Component[] friends) {
        getComboBox().disableFriends(friends);
    }
    
    /**
     * @see TSComboBox#setValue(ConStringTable, int)
     */
    public void setValue(ConStringTable cs, int indexToIgnore) {
        getComboBox().setValue(cs, indexToIgnore);
    }

    /**
     * @see TSComboBox#getValue(ConStringTable, int)
     */
    public void getValue(ConStringTable cs, int indexToIgnore) {
        getComboBox().getValue(cs, indexToIgnore);
    }
}
