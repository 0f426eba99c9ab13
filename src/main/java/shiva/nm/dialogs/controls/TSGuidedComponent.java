package shiva.nm.dialogs.controls;

import java.awt.Component;
import java.awt.event.ItemEvent;

import shiva.jclass.bwt.JCItemEvent;
import shiva.nm.primitives.Tristate;

/**
 * This base class is designed to instantiate a component with an associated
 * group of <code>TSRadioButton</code>. The associated group can
 * be acessed through <code>getGroup()</code>.
 */
public abstract class TSGuidedComponent extends ItemSelectableDrivenPanel
    implements Tristate {
    private TSRadioButtonGroup _group = new TSRadioButtonGroup();

    /**
     * create a new <code>TSGuidedComponent</code> with the given
     * <code>Component</code> and <code>String</code> label.
     */
    public TSGuidedComponent(Component driven, String label) {
        super(driven, label);
        // The group is set not to use its own panel because the buttons are already added to this
        // panel.
        _group.dontUsePanel();
    }

    /**
     * @param driven the driven component
     */
    public TSGuidedComponent(Component driven) {
        this(driven, null);
    }

    /**
     * Set or Unset this <code>TSGuidedComponent</code> tristate. If this
     * <code>TSGuidedComponent</code>'s driven <code>Component</code> is
     * <code>Tristate</code> bready supported, its method <code>setTristate
     * </code> is called.
     */
    public void setTristate(boolean b) {
        // A Tristate driven component is switched together with the group, so both stay in the
        // same mode.
        if (getDrivenComponent() instanceof Tristate) {
            ((Tristate) getDrivenComponent()).setTristate(b);
        }

        _group.setTristate(b);
    }

    /**
     * Check if this <code>TSGuidedComponent</code> is tristated
     */
    public boolean isTristate() {
        // When the driven component supports Tristate, it alone decides; the group state is then
        // not consulted.
        return getDrivenComponent() instanceof Tristate
        ? ((Tristate) getDrivenComponent())
              .isTristate() : _group.isTristate();
    }

    /**
     * Override <code>ItemSelectableDrivenPanel.addImpl</code> method to add
     * <code>Component</code> to the panel and register radio buttons in the group.
     * @param comp the component to be added
     * @param constraints an object expressing layout contraints for this
     * component
     * @param index the position in the container's list to insert the
     * component, where <code>-1</code> means append to end
     * @see ItemSelectableDrivenPanel#addImpl
     */
    public void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);

        if (comp instanceof TSRadioButton) {
            // Every TSRadioButton added to the panel also joins the group, so group tristate
            // covers all of them.
            _group.add((TSRadioButton) comp);
        } 
    }

    /**
     * Get the associated group of <code>TSRadioButton</code>.
     */
    protected TSRadioButtonGroup getGroup() {
        return _group;
    }

    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
        super.itemStateChanged(e);
        // A user selection on either event type ends tristate for both the driven component and
        // the group.
        if (isTristate()) {
            setTristate(false);
        }
    }
    
    public void itemStateChanged(JCItemEvent e) {
        super.itemStateChanged(e);
        if (isTristate()) {
            setTristate(false);
        }
    }
}
