/*
 * Checks two modal message dialogs. MessageDialog is handed out again by getMessageDialog for the
 * same frame, with a new title, text and client. messageBox shows a UserException's text and then
 * puts focus on the component the exception names. Modal setVisible calls go through async so the
 * test thread can find each dialog and click its buttons.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;
import static shiva.nm.dialogs.utils.ErrorBoxTest.*;

import java.awt.*;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;

public class MessageTest {

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    // J13: MessageDialog shows the message modally; OK hides it and tells the client; a later call shows the new text whole and tells the new client
    @Test(timeout = 20000)
    public void messageDialogOkTellsClient() throws Exception {
        Frame f = Ui.show(new Label("host"));
        // told records the dialog each client lambda receives, one slot per call, so the first
        // client can be told from the second.
        Dialog[] told = new Dialog[2];
        MessageDialog md = MessageDialog.getMessageDialog(f, d -> told[0] = d, "Note", "Saved");
        FutureTask<Object> r = async(() -> {
            md.setVisible(true);
            return null;
        });
        assertSame(md, window(MessageDialog.class));
        assertTrue(md.isModal());
        assertEquals("Note", md.getTitle());
        assertEquals("Saved", all(md, Label.class).get(0).getText());
        Ui.click(button(md, "Ok"));
        // get() returns only once setVisible(true) has come back, that is, once Ok has closed the
        // modal dialog.
        r.get();
        assertSame(md, told[0]);
        assertFalse(md.isShowing());

        String text = "The settings of every device were saved";
        // The same instance comes back for the second call. The label must then be at least as
        // wide as its preferred size so the longer text shows whole.
        assertSame(md, MessageDialog.getMessageDialog(f, d -> told[1] = d, "Two", text));
        r = async(() -> {
            md.setVisible(true);
            return null;
        });
        window(MessageDialog.class);
        Label l = all(md, Label.class).get(0);
        assertEquals("Two", md.getTitle());
        assertEquals(text, l.getText());
        assertTrue(l.getWidth() >= l.getPreferredSize().width);
        Ui.click(button(md, "Ok"));
        r.get();
        assertSame(md, told[1]);
    }

    // J13: messageBox shows the error's text in a modal Error box; after OK the focus is on the component in error
    @Test(timeout = 20000)
    public void messageBoxReturnsFocus() throws Exception {
        TextField a = new TextField(6), b = new TextField(6);
        Ui.show(a, b);
        // Focus starts in a, so finding it on b after OK shows that messageBox moves focus to the
        // component in error rather than back to the previous owner.
        Ui.click(a);
        FutureTask<Object> r = async(() -> {
            DialogUtil.messageBox(new UserException(b, "ID_VALUEOUTOFRANGE"));
            return null;
        });
        MessageBox box = window(MessageBox.class);
        assertTrue(box.isModal());
        assertEquals("Error", box.getTitle());
        // The message key ID_VALUEOUTOFRANGE is shown as its text "Value out of range".
        assertEquals("Value out of range", all(box, Label.class).get(0).getText());
        Ui.click(button(box, "OK"));
        r.get();
        Ui.idle();
        assertFalse(box.isShowing());
        assertSame(b, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }
}
