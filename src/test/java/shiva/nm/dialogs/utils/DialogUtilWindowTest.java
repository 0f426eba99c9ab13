/*
 * Tests DialogUtil's window and layout helpers: the constrain overloads on a GridBagLayout, frame
 * and applet lookup, centring dialogs, cursors, friend components, tristate strings and LabelPanel
 * wrapping. The gbc helper flattens a child's constraints into a single string, so each assertion
 * compares all twelve values at once.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import com.shiva.resources.manager.ResUtil;
import java.applet.Applet;
import java.awt.*;
import java.util.ListResourceBundle;

import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.edit.LabelPanel;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IntLimits;

public class DialogUtilWindowTest {

    /**
     * The "dut.full" entry gives all twelve values in gbc order; "dut.part" gives only gridx and
     * gridy, and the checks show the remaining values falling back to the GridBagConstraints
     * defaults.
     */
    public static class Res extends ListResourceBundle {
        protected Object[][] getContents() {
            return new Object[][] {{"dut.full", "0,1,2,1,2,17,1.0,0.5,5,6,7,8"}, {"dut.part", "3,4"}};
        }
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Builds the order gridx, gridy, gridwidth, gridheight, fill, anchor, weightx, weighty, then
     * the insets top, left, bottom and right.
     */
    private static String gbc(Container p, Component c) {
        GridBagConstraints g = ((GridBagLayout) p.getLayout()).getConstraints(c);
        Insets i = g.insets;
        return g.gridx + "," + g.gridy + "," + g.gridwidth + "," + g.gridheight + "," + g.fill + ","
            + g.anchor + "," + g.weightx + "," + g.weighty + "," + i.top + "," + i.left + "," + i.bottom + "," + i.right;
    }

    // J14: every constrain form adds the child with its constraints, also those read from a registered bundle entry
    @Test
    public void constrainForms() throws Exception {
        ResUtil.registerBundleNow(Res.class.getName());
        Panel p = new Panel(new GridBagLayout());
        Component[] c = {new Button(), new Button(), new Button(), new Button(), new Button(), new Button()};
        // BOTH and EAST appear as 1 and 13 in the expected string.
        DialogUtil.constrain(p, c[0], 1, 2, 3, 4, GridBagConstraints.BOTH, GridBagConstraints.EAST, .5, .25, 1, 2, 3, 4);
        DialogUtil.constrain(p, c[1], "dut.full");
        DialogUtil.constrain(p, c[2], "dut.part");
        // The four-int forms set fill to NONE (0) and anchor to NORTHWEST (18), unlike the CENTER
        // (10) default that the bundle and GridBagConstraints forms keep.
        DialogUtil.constrain(p, c[3], 2, 3, 1, 1);
        DialogUtil.constrain(p, c[4], 2, 3, 1, 1, 4, 5, 6, 7);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 5;
        // A passed GridBagConstraints is used as given: gridx 5, with gridy left at RELATIVE (-1).
        DialogUtil.constrain(p, c[5], g);
        // The children are added in the same order as the calls.
        assertArrayEquals(c, p.getComponents());
        assertEquals("1,2,3,4,1,13,0.5,0.25,1,2,3,4", gbc(p, c[0]));
        assertEquals("0,1,2,1,2,17,1.0,0.5,5,6,7,8", gbc(p, c[1]));
        assertEquals("3,4,1,1,0,10,0.0,0.0,0,0,0,0", gbc(p, c[2]));
        assertEquals("2,3,1,1,0,18,0.0,0.0,0,0,0,0", gbc(p, c[3]));
        assertEquals("2,3,1,1,0,18,0.0,0.0,4,5,6,7", gbc(p, c[4]));
        assertEquals("5,-1,1,1,0,10,0.0,0.0,0,0,0,0", gbc(p, c[5]));

        WrappingLabel w = new WrappingLabel("label text");
        int width = w.getPreferredSize().width;
        // Reusing g with left and right insets of 7 and 9 widens the WrappingLabel's preferred
        // width by 7 + 9 = 16.
        g.insets = new Insets(0, 7, 0, 9);
        DialogUtil.constrain(p, w, g);
        assertEquals(width + 16, w.getPreferredSize().width);
        assertEquals("5,-1,1,1,0,10,0.0,0.0,0,7,0,9", gbc(p, w));
    }

    // J14: getFrame walks up to the frame; with a main applet getApplet/getTopFrame give it and its frame; removeMenuBar
    @Test
    public void framesAppletAndMenuBar() {
        Applet ap = new Applet();
        Button in = new Button("in");
        ap.add(in);
        Frame f = Ui.show(ap);
        Label other = new Label();
        // getFrame climbs the parents to the Frame shown by Ui; a component with no parent gives
        // null.
        assertSame(f, DialogUtil.getFrame(in));
        assertNull(DialogUtil.getFrame(other));
        assertSame(ap, DialogUtil.getApplet(in));
        assertNull(DialogUtil.getApplet(other));
        // Once a main applet is set, getApplet returns it even for a component that has no parent;
        // the finally block clears this static setting so other tests are not affected.
        DialogUtil.setMainApplet(ap);
        try {
            assertSame(ap, DialogUtil.getApplet());
            assertSame(ap, DialogUtil.getApplet(other));
            assertSame(f, DialogUtil.getTopFrame(other));
        } finally {
            DialogUtil.setMainApplet(null);
        }
        Ui.edt(() -> f.setMenuBar(new MenuBar()));
        // Removing the menu bar through the applet clears it on the enclosing frame.
        Ui.edt(() -> DialogUtil.removeMenuBar(ap));
        assertNull(f.getMenuBar());
    }

    // J14: centring on the owner and on the screen; wait cursor on the frame; setCursor reaches every nested child
    @Test
    public void centringAndCursors() {
        Button deep = new Button("d");
        Panel inner = new Panel(), outer = new Panel();
        inner.add(deep);
        outer.add(new Panel());
        outer.add(inner);
        Label out = new Label("l");
        Frame f = Ui.show(outer, out);
        Dialog d = new Dialog(f);
        d.setSize(100, 60);
        DialogUtil.centerOnParent(d);
        Point p = f.getLocationOnScreen();
        // A 100x60 dialog is placed at the frame's centre minus half its size, for example a
        // 400x300 frame at (0,0) gives (150,120).
        assertEquals(new Point(p.x + f.getWidth() / 2 - 50, p.y + f.getHeight() / 2 - 30), d.getLocation());
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        DialogUtil.centerOnScreen(d);
        // On a 1920x1080 screen this gives (910,510).
        assertEquals(new Point(s.width / 2 - 50, s.height / 2 - 30), d.getLocation());

        // The wait cursor is set on the frame that holds the button, not on the button itself.
        DialogUtil.waitOn(deep);
        assertEquals(Cursor.WAIT_CURSOR, f.getCursor().getType());
        DialogUtil.waitOff(deep);
        assertEquals(Cursor.DEFAULT_CURSOR, f.getCursor().getType());

        // setCursor recurses through the nested panels down to the button, while the label outside
        // outer keeps no cursor of its own.
        DialogUtil.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR), outer);
        assertTrue(inner.isCursorSet() && deep.isCursorSet());
        assertEquals(Cursor.HAND_CURSOR, deep.getCursor().getType());
        assertFalse(out.isCursorSet());
    }

    // J14: friends are disabled, enabled, hidden (also before their window shows) and shown again
    @Test
    public void friends() {
        Button x = new Button("x");
        TextField y = new TextField(3);
        Component[] fr = {x, y};
        Frame f = Ui.show(x, y);
        DialogUtil.disableFriends(fr);
        assertFalse(x.isEnabled() || y.isEnabled());
        DialogUtil.enableFriends(fr);
        assertTrue(x.isEnabled() && y.isEnabled());
        Ui.edt(() -> DialogUtil.hideFriends(fr));
        assertFalse(x.isVisible() || y.isVisible());
        Ui.edt(() -> DialogUtil.showFriends(fr));
        assertTrue(x.isShowing() && y.isShowing());

        // Friends hidden while their frame is invisible must stay hidden once the frame shows
        // again.
        Ui.edt(() -> {
            f.setVisible(false);
            DialogUtil.hideFriends(fr);
            f.setVisible(true);
        });
        Ui.idle();
        assertFalse("hidden before the window shows", x.isShowing() || y.isShowing());
    }

    // J14: getTriStateString gives "?" for tristate, else the shown text; LabelPanel wraps a long text into lines
    @Test
    public void tristateStringAndLabelPanel() {
        ConInt i = new ConInt(7, new IntLimits(0, 9));
        ConStringTable t = new ConStringTable(new String[] {"a", "b"}, new String[] {"Alpha", "Beta"}, 1);
        // A ConInt gives its value as text and a table gives its shown string "Beta", not the key
        // "b"; passing true forces "?".
        assertEquals("7", DialogUtil.getTriStateString(i));
        assertEquals("Beta", DialogUtil.getTriStateString(t));
        assertEquals("?", DialogUtil.getTriStateString(i, true));
        t.setTristate(true);
        assertEquals("?", DialogUtil.getTriStateString(t));

        // Forty repetitions make a text far wider than 300 pixels, so it must wrap into at least
        // three lines.
        LabelPanel lp = new LabelPanel("many words ".repeat(40));
        Ui.show(lp);
        FontMetrics fm = lp.getFontMetrics(lp.getFont());
        assertTrue(lp.getWidth() <= 300);
        assertTrue(lp.getHeight() >= 3 * fm.getHeight());
    }
}
