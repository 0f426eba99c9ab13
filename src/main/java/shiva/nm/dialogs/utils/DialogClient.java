package shiva.nm.dialogs.utils;

import java.awt.Dialog;

/**
 * Told once each time a dialog it owns is dismissed, with that dialog as the argument.
 */
public interface DialogClient {

    /**
     * Called after the dialog has been hidden and disposed.
     */
    public void dialogDismissed(Dialog d);
}
