/*
 * Opens the list dialog of a TSTextAndButton with real clicks and keys and checks what it stores.
 * The list opens on the entry matching the current text, and arrows or a first letter move the
 * selection. OK or Enter copy the chosen string into the text field, end tristate and call
 * listDismissedOK. Cancel leaves the text and calls listDismissedCancel. calls records the client
 * callbacks in order, so the strings compared show both their count and sequence.
 */
package shiva.nm.dialogs.controls;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import joltz.MultiColumnList;
import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;
import shiva.nm.primitives.ConStringTable;

public class TextAndListTest {
    private final StringBuilder calls = new StringBuilder();

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    // Presses a key in the open list and waits for the selection to reach expected.
    private static void key(MultiColumnList list, int code, int expected) {
        Ui.key(code);
        // If the selection never arrives, the assert after the wait reports the actual index.
        Ui.await(() -> list.getSelectedIndex() == expected);
        assertEquals(expected, list.getSelectedIndex());
    }

    // Clicks a button of the list dialog and waits for the dialog to close.
    private static void press(TSTextAndButton tb, String label) {
        // The dialog is read before the click so the wait watches the same dialog as it closes.
        Dialog d = tb.getListDialog();
        Ui.click(button(d, label));
        Ui.await(() -> !d.isShowing());
    }

    private static MultiColumnList open(TSTextAndButton tb) {
        Ui.click(tb.getButton());
        Ui.await(() -> tb.getListDialog() != null && tb.getListDialog().isShowing());
        assertTrue("list dialog shown", tb.getListDialog().isShowing());
        // Waits until the dialog content sits where its bounds say, so the keys that follow reach
        // it.
        Ui.placed(tb.getListDialog().getComponent(0));
        return tb.listTabHolder.list.list;
    }

    /**
     * Searches depth-first through nested containers and returns the first Button whose label
     * equals label, or null when none matches.
     */
    private static Button button(Container c, String label) {
        for (Component k : c.getComponents()) {
            Button b = k instanceof Button && label.equals(((Button) k).getLabel()) ? (Button) k
                : k instanceof Container ? button((Container) k, label) : null;
            if (b != null)
                return b;
        }
        return null;
    }

    // J9: list opens on the current text, keys move it, OK/Enter store the choice and end tristate, Cancel keeps the text
    @Test(timeout = 20000)
    public void chooseFromList() {
        TSTextAndButton tb = new TSTextAndButton("Pick", "Fruit", 10, "...");
        // Keys "a" to "d" pair with the shown strings, so "cherry" has key "c".
        tb.setStrings(new ConStringTable(new String[] {"a", "b", "c", "d"},
            new String[] {"apple", "banana", "cherry", "date"}, 0));
        tb.addListener(new TSTextAndButtonClient() {
            public void listDismissedOK() {
                calls.append("ok ");
            }

            public void listDismissedCancel() {
                calls.append("cancel ");
            }
        });
        Ui.show(tb);
        Ui.edt(() -> {
            tb.getTextField().setText("banana");
            tb.setTristate(true);
        });
        MultiColumnList list = open(tb);
        // "banana" is entry 1, so the list opens on it.
        assertEquals(1, list.getSelectedIndex());
        key(list, KeyEvent.VK_DOWN, 2);
        // D jumps to "date", the entry starting with that letter.
        key(list, KeyEvent.VK_D, 3);
        key(list, KeyEvent.VK_UP, 2);
        press(tb, "OK");
        assertFalse(tb.getListDialog().isShowing());
        assertEquals("cherry", tb.getTextField().getText());
        assertFalse(tb.isTristate());
        assertEquals("ok ", calls.toString());
        // The stored choice is entry 2, whose key is "c".
        assertEquals(2, tb.getIndex());
        assertEquals("c", tb.getKeyOrText());

        list = open(tb);
        assertEquals(2, list.getSelectedIndex());
        key(list, KeyEvent.VK_UP, 1);
        press(tb, "Cancel");
        assertEquals("cherry", tb.getTextField().getText());
        assertEquals("ok cancel ", calls.toString());

        // Enter closes the dialog like OK and stores "date".
        key(open(tb), KeyEvent.VK_DOWN, 3);
        Ui.key(KeyEvent.VK_ENTER);
        Ui.await(() -> !tb.getListDialog().isShowing());
        assertFalse(tb.getListDialog().isShowing());
        assertEquals("date", tb.getTextField().getText());
        assertEquals("ok cancel ok ", calls.toString());

        // Text matching no entry gives index -1 and a null key, so getKeyOrText falls back to the
        // text itself.
        Ui.edt(() -> tb.getTextField().setText("kiwi"));
        assertEquals(-1, tb.getIndex());
        assertNull(tb.getKey());
        assertEquals("kiwi", tb.getKeyOrText());
    }
}
