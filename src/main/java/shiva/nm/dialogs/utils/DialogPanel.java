package shiva.nm.dialogs.utils;

import java.awt.Panel;

/**
 * One page of a NoTabDialogPanel. The holder calls CreateControls then InitialiseControls once
 * when it is created; the OCHDialog calls checkControls then OKClicked when OK is pressed.
 */
public abstract class DialogPanel extends Panel {

    /** The holder this page was added to; set by NoTabDialogPanel.addPanel. */
    protected NoTabDialogPanel parent;

    public DialogPanel() {
        super();
    }

    public abstract boolean CreateControls();

    /**
     * Runs after CreateControls, so the controls exist when values are filled in.
     */
    public abstract boolean InitialiseControls();

    /** Returns false to keep the dialog open. */
    public abstract boolean checkControls();

    /**
     * Runs only after every page's checkControls returned true.
     */
    public abstract boolean OKClicked();
}
