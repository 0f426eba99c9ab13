package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.Frame;

/**
 * A ModalBox that shows a one-line message.
 */
public class MessageBox extends ModalBox {

    public MessageBox(Applet applet, Frame frame, String message, String title, int type) {
        super(applet, frame, new MessagePanel(message), title, type);
    }

    /**
     * Shows the message and returns the code of the button pressed once the box has closed.
     */
    public static int DoModal(Applet applet, Frame frame, String message, String title, int type) {
        MessageBox mb = new MessageBox(applet, frame, message, title, type);
        // Must come before setVisible, since it adds the buttons and packs the box.
        mb.initialize();
        // Blocks until a button or the close box ends the modal box.
        mb.setVisible(true);
        return mb.result();
    }

    public static int DoModal(Frame frame, String message, String title, int type) {
        // No applet.
        return DoModal(null, frame, message, title, type);
    }
}
