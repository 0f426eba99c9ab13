/*
 * Drives the error dialogs through real AWT windows. Each modal call is queued on the event thread
 * through async. The test polls until the dialog shows, checks its components, clicks its buttons,
 * and then reads the button code from the FutureTask. The static helpers async, window, all and
 * button are imported by the other dialog tests in this package, so a change to them affects those
 * tests too.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import java.awt.*;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import joltz.ListItem;
import joltz.MultiColumnList;
import org.junit.After;
import org.junit.Test;
import shiva.nm.core.ErrorEntry;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.primitives.StringMap;

public class ErrorBoxTest {

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Wraps the call in a FutureTask, queues it on the event thread and returns at once. The modal
     * call there does not return until its dialog closes, while the test thread keeps driving the
     * dialog. get() later yields the call's return value or rethrows what it threw.
     */
    static <T> FutureTask<T> async(Callable<T> c) {
        FutureTask<T> t = new FutureTask<>(c);
        EventQueue.invokeLater(t);
        return t;
    }

    /** Waits for a showing window of the class and returns it. */
    static <T extends Window> T window(Class<T> k) {
        // Loops without bound, scanning all windows on each pass and pausing 50 ms through the
        // robot between passes. Only the test's timeout ends a wait for a window that never shows.
        // The first showing instance found is returned, so with two of the class showing, which
        // one comes back depends on the order of Window.getWindows.
        for (;; Ui.robot().delay(50))
            for (Window w : Window.getWindows())
                if (k.isInstance(w) && w.isShowing()) {
                    Ui.idle();
                    Ui.placed(w);
                    return k.cast(w);
                }
    }

    /** The components of the class under c, depth first. */
    static <T> List<T> all(Container c, Class<T> k) {
        // Recurses into every Container child, so matches come in depth-first preorder: a
        // component comes before its own children, and a match that is itself a Container still
        // has its children searched.
        List<T> l = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (k.isInstance(x))
                l.add(k.cast(x));
            if (x instanceof Container)
                l.addAll(all((Container) x, k));
        }
        return l;
    }

    static Button button(Container c, String label) {
        // findFirst().get() throws NoSuchElementException when no Button has exactly this label,
        // which fails the test instead of returning null.
        return all(c, Button.class).stream().filter(b -> b.getLabel().equals(label)).findFirst().get();
    }

    private static ErrorEntry err(Device d, String s) {
        // The same string serves as both arguments of the StringMap, and the text assertions below
        // expect that string.
        return new ErrorEntry(d, new StringMap(s, s));
    }

    private static String cell(MultiColumnList l, int row, int col) throws Exception {
        // getText is package-private in ListItem, so reflection with setAccessible is needed to
        // read a cell from this package. It returns null for a column past the row's texts.
        Method m = ListItem.class.getDeclaredMethod("getText", int.class);
        m.setAccessible(true);
        return (String) m.invoke(l.getItem(row), col);
    }

    // J12: one row per device with its count, the clicked device's errors below, Detach opens the list apart, Ignore gives 256
    @Test(timeout = 20000)
    public void showErrorsListsDevicesAndReturnsButton() throws Exception {
        Device a = new Device("alpha"), b = new Device("beta");
        ErrorList el = new ErrorList();
        el.add(err(a, "a1"));
        el.add(err(b, "b1"));
        el.add(err(a, "a2"));
        FutureTask<Integer> r = async(() -> ErrorBox.ShowErrors(null, null, a, el, "Errs"));
        ErrorBox box = window(ErrorBox.class);
        MultiColumnList list = all(box, MultiColumnList.class).get(0);
        TextArea text = all(box, TextArea.class).get(0);
        assertEquals(2, list.countItems());
        // The device rows may come in either order, so ia records which row holds alpha, and every
        // later check is written relative to it.
        int ia = cell(list, 0, 0).equals("alpha") ? 0 : 1;
        assertEquals("alpha", cell(list, ia, 0));
        assertEquals("2", cell(list, ia, 1));
        assertEquals("beta", cell(list, 1 - ia, 0));
        assertEquals("1", cell(list, 1 - ia, 1));
        // The text area shows the errors of the first selected row, each followed by a blank line:
        // alpha's two errors give "a1\n\na2\n\n".
        assertEquals(ia == 0 ? "a1\n\na2\n\n" : "b1\n\n", text.getText());
        // The header canvas is the list's first child, with a preferred height of rowHeight()+2,
        // so subtracting 2 gives one row's height. Clicking the rows canvas at rh + rh/2 (for an
        // 18-pixel row, 18 + 9 = 27) gives index 27/18 = 1, the middle of the second row.
        int rh = list.getComponent(0).getHeight() - 2;
        Ui.click(list.getComponent(1), 20, rh + rh / 2);
        assertEquals(1, list.getSelectedIndex());
        assertEquals(ia == 1 ? "a1\n\na2\n\n" : "b1\n\n", text.getText());

        Ui.click(button(box, "Detach"));
        DetachBox det = window(DetachBox.class);
        assertEquals("Errs", det.getTitle());
        MultiColumnList dl = all(det, MultiColumnList.class).get(0);
        assertEquals(2, dl.countItems());
        // Reuses rh from the main box's list, so the click relies on the detached list having rows
        // of the same height.
        Ui.click(dl.getComponent(1), 20, rh + rh / 2);
        assertEquals(1, dl.getSelectedIndex());
        // The detached list may order its rows differently, so the expected text is chosen by the
        // device that row 1 shows.
        assertEquals(cell(dl, 1, 0).equals("beta") ? "b1\n\n" : "a1\n\na2\n\n", all(det, TextArea.class).get(0).getText());
        // Moves the detached window beside the error box so it cannot cover the Ignore button
        // clicked next.
        Ui.edt(() -> det.setLocation(box.getX() + box.getWidth() + 10, 0));
        Ui.idle();
        Ui.click(button(box, "Ignore"));
        // Ignore ends the modal call with 256 while the detached window stays up.
        assertEquals(256, (int) r.get());
        assertTrue(det.isShowing());
    }

    // J12 rules: null/empty list gives 256 at once; join keeps order and skips null; StrErrBox shows entry 0, host-prefixed for a MultiDevice; Detach from StrErrBox and PanelErrBox shows their own list and title
    @Test(timeout = 20000)
    public void emptyListsJoinAndFirstError() throws Exception {
        // Null and empty lists both return 256 without waiting on a window, so these calls run
        // directly on the test thread without async.
        assertEquals(256, ErrorBox.ShowErrors(null, null, null, null, "t"));
        assertEquals(256, ErrorBox.ShowErrors(null, null, null, new ErrorList(), "t"));

        Device a = new Device("alpha"), b = new Device("beta");
        ErrorList l1 = new ErrorList(), l2 = new ErrorList();
        ErrorEntry e1 = err(b, "bad"), e2 = err(a, "x"), e3 = err(a, "y");
        l1.add(e1);
        l1.add(e2);
        l2.add(e3);
        // The null slot between l1 and l2 is skipped. Entries keep their identity (assertSame) and
        // their order, with l1's entries before l2's.
        ErrorList j = DialogUtil.joinErrorLists(new ErrorList[] {l1, null, l2});
        assertEquals(3, j.size());
        assertSame(e1, j.elementAt(0));
        assertSame(e2, j.elementAt(1));
        assertSame(e3, j.elementAt(2));

        // With OK|CANCEL, Cancel returns 2 and OK returns 1, as the two calls below check.
        int type = ModalBox.OK | ModalBox.CANCEL;
        // For the MultiDevice, entry 0's text "bad" is prefixed with its own device's name, beta.
        // For the plain device b below, the text appears bare.
        Device m = new MultiDevice(new Device[] {a, b});
        FutureTask<Integer> r = async(() -> ErrorBox.StrErrBox(null, null, m, j, "t", type));
        ErrorBox box = window(ErrorBox.class);
        assertEquals("beta: bad", all(box, WrappingLabel.class).get(0).getText());
        Ui.click(button(box, "Cancel"));
        assertEquals(2, (int) r.get());

        r = async(() -> ErrorBox.StrErrBox(null, null, b, j, "t", type));
        box = window(ErrorBox.class);
        assertEquals("bad", all(box, WrappingLabel.class).get(0).getText());
        Ui.click(button(box, "OK"));
        assertEquals(1, (int) r.get());

        // Pass 0 detaches from StrErrBox over j, whose entries come from two devices, giving two
        // rows. Pass 1 detaches from PanelErrBox over l2, whose one entry gives one row; hence 2 -
        // i. A different title per pass shows which call made the detached window.
        for (int i = 0; i < 2; i++) {
            String title = "detach" + i;
            r = async(i == 0 ? () -> ErrorBox.StrErrBox(null, null, b, j, title, ModalBox.OK | ModalBox.DETACH)
                : () -> ErrorBox.PanelErrBox(null, null, l2, title, ModalBox.OK | ModalBox.DETACH));
            box = window(ErrorBox.class);
            Ui.click(button(box, "Detach"));
            DetachBox det = window(DetachBox.class);
            assertEquals(title, det.getTitle());
            assertEquals(2 - i, all(det, MultiColumnList.class).get(0).countItems());
            // The detached window is disposed before OK so the next pass's window search cannot
            // return it.
            det.dispose();
            Ui.click(button(box, "OK"));
            // The return code is not checked here; get() only waits for the modal call to end
            // before the next pass.
            r.get();
        }
    }
}
