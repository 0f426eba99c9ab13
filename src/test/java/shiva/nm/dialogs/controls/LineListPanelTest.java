/*
 * Fills a LineListPanel from a ConfigList of three Line objects and records every LineListClient
 * callback in vectors, then clicks rows with the Robot. The client's unselected answer, set
 * through refuse, decides whether a change is kept. selected receives the single chosen object, or
 * a combined copy when several rows are chosen. The tests cover the "Line N" row texts, the
 * tristate flags of that copy, the Assistant callback, the list width, empty lists and undoing
 * refused changes.
 */
package shiva.nm.dialogs.controls;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.lang.reflect.Method;
import java.util.Vector;
import joltz.ListItem;
import joltz.MultiColumnList;
import org.junit.After;
import org.junit.Test;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.Ui;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IntLimits;

public class LineListPanelTest {
    /**
     * speed differs across the three lines (9600, 19200, 9600) while name is "isdn" in each, so
     * combining rows 0 and 1 makes only speed tristate.
     */
    static class Line extends ConfigObject {
        ConInt speed;
        ConString name = new ConString("isdn", new IntLimits(0, 9));

        Line(int s) {
            speed = new ConInt(s, new IntLimits(0, 99999));
        }
    }

    /**
     * Collect each object handed to the client, in call order; tests compare sizes before and
     * after a click.
     */
    private final Vector<ConfigObject> selected = new Vector<>(), unselected = new Vector<>(),
        assisted = new Vector<>();
    /**
     * When true, unselected returns false, which refuses the change.
     */
    private boolean refuse;
    private LineListPanel panel;

    @After
    public void tearDown() {
        Ui.closeAll();
    }


    private final LineListClient client = new LineListClient() {
        public void selected(ConfigObject co) {
            selected.add(co);
        }

        public boolean unselected(ConfigObject co) {
            unselected.add(co);
            return !refuse;
        }

        public void assistClicked(ConfigObject co) {
            assisted.add(co);
        }

        public void setLineListParent(LineListPanel p) {
        }
    };

    /**
     * setList must accept a non-empty list; assist decides whether the Assistant button exists.
     */
    private Line[] show(boolean assist) {
        Line[] lines = {new Line(9600), new Line(19200), new Line(9600)};
        ConfigList cl = new ConfigList();
        for (Line l : lines)
            cl.add(l);
        panel = new LineListPanel(client, new Panel(), "IDS_Line", false, assist);
        assertTrue(panel.setList(cl));
        Ui.show(panel);
        return lines;
    }

    // Clicks a row of the list, after the double-click interval so it is a single click.
    private void clickRow(int i) {
        Component rows = panel.lineList.getComponent(1);
        // Row height as the test expects the list to draw it: the font height but at least 16,
        // plus 2. A 13 px font gives 18 px rows, so row 1 is clicked at y 27.
        int rh = Math.max(rows.getFontMetrics(rows.getFont()).getHeight(), 16) + 2;
        Ui.robot().delay(600);
        int n = unselected.size();
        Ui.click(rows, 10, i * rh + rh / 2);
        // Waits for unselected to grow, as each click here is expected to report the previous
        // selection to the client first.
        Ui.await(() -> unselected.size() > n);
    }

    // J10: one "Line N" per object, the first handed to the client, several give a combined copy, Assistant calls the client
    @Test
    public void selectLines() throws Exception {
        Line[] lines = show(true);
        MultiColumnList list = panel.lineList;
        // ListItem.getText is read through reflection with setAccessible, for column 0 of each
        // row.
        Method text = ListItem.class.getDeclaredMethod("getText", int.class);
        text.setAccessible(true);
        assertEquals(3, list.countItems());
        for (int i = 0; i < 3; i++)
            assertEquals("Line " + (i + 1), text.invoke(list.getItem(i), 0));
        // setList alone already hands the first line to the client.
        assertEquals(1, selected.size());
        assertSame(lines[0], selected.get(0));
        clickRow(1);
        assertSame(lines[0], unselected.lastElement());
        assertArrayEquals(new int[] {0, 1}, panel.getSelectedIndexes());
        // With rows 0 and 1 chosen, the client gets a new object that is neither line; its speed
        // is tristate, while lines[0] itself stays plain.
        Line c = (Line) selected.lastElement();
        assertTrue(c != lines[0] && c != lines[1]);
        assertTrue(c.speed.isTristate());
        assertFalse(c.name.isTristate());
        assertFalse(lines[0].speed.isTristate());
        // The Assistant button passes on the current combined object, as its tristate speed shows.
        Ui.click(panel.butAssistant);
        Ui.await(() -> !assisted.isEmpty());
        assertEquals(1, assisted.size());
        assertTrue(((Line) assisted.get(0)).speed.isTristate());
    }

    // J10: without the Assistant button the list is still wide enough for "Line N" after its icon
    @Test
    public void listFitsItsItems() {
        show(false);
        Component rows = panel.lineList.getComponent(1);
        FontMetrics fm = rows.getFontMetrics(rows.getFont());
        int rh = Math.max(fm.getHeight(), 16) + 2;
        // The width must hold a 3 px margin, an icon as wide as a row is high, the text and 2 px
        // more.
        assertTrue(rows.getWidth() >= 3 + rh + fm.stringWidth("Line 1") + 2);
    }

    // J10 rule: OK before any list is set passes; an empty list is refused, also after a first one
    @Test
    public void emptyListIsRefused() {
        LineListPanel p = new LineListPanel(client, new Panel(), "IDS_Line", false, false);
        assertFalse(p.setList(new ConfigList()));
        // OK passes because no list was ever accepted.
        assertTrue(p.OKClicked());
        ConfigList one = new ConfigList();
        one.add(new Line(9600));
        assertTrue(p.setList(one));
        // A refused empty list keeps the earlier one, and selected holds only the line from the
        // accepted setList.
        assertFalse(p.setList(new ConfigList()));
        assertEquals(1, selected.size());
    }

    // J10 rule: a refused selection or deselection is undone; the next accepted change goes through
    @Test
    public void refusedChangeIsUndone() {
        show(true);
        // Refusing row 1 keeps {0}, and accepting row 2 gives {0, 2}. Refusing a click on row 0
        // keeps {0, 2} with no selected call. Accepting row 1 gives {0, 1, 2} and exactly one more
        // selected call.
        refuse = true;
        clickRow(1);
        assertArrayEquals(new int[] {0}, panel.getSelectedIndexes());
        refuse = false;
        clickRow(2);
        assertArrayEquals(new int[] {0, 2}, panel.getSelectedIndexes());
        refuse = true;
        int n = selected.size();
        clickRow(0);
        assertArrayEquals(new int[] {0, 2}, panel.getSelectedIndexes());
        assertEquals(n, selected.size());
        refuse = false;
        clickRow(1);
        assertArrayEquals(new int[] {0, 1, 2}, panel.getSelectedIndexes());
        assertEquals(n + 1, selected.size());
    }
}
