package shiva.nm.dialogs.utils;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A dialog that keeps the client to tell when it is dismissed. The owner frame may be null.
 */
public class BaseDialog extends Dialog {

    /**
     * May be null; OCHDialog then tells no one when it closes.
     */
    protected DialogClient client;

    public BaseDialog(Frame frame, String title, DialogClient client, boolean modal) {
        super(frame, title, modal);
        this.client = client;
    }

    public void setClient(DialogClient client) {
        this.client = client;
    }
}
