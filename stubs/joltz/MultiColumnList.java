// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package joltz;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Vector;

/**
 * A list of ListItems under column headings, with a vertical scroll bar. The rows are drawn by a
 * child canvas, which takes the mouse and keys. A user selection change sends an ItemEvent whose
 * source is the list (item: the row index); Enter or a double click sends an ActionEvent whose
 * source is the list. Up and Down move a single selection, unless a key listener already moved it.
 * select() and deselect() send no events.
 */
public class MultiColumnList extends Panel implements ItemSelectable {

    private final String[] headings;
    private final float[] fractions;
    private final Vector items = new Vector();
    private final BitSet selected = new BitSet();
    private boolean multipleMode;
    private boolean atLeastOneSelected;
    private int minVisibleRows = 4;
    private int preferredWidth = -1;
    private int first;
    private ItemListener itemListener;
    private ActionListener actionListener;
    private final Header header = new Header();
    private final Rows rows = new Rows();
    private final Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);

    /** One column per heading, of equal widths. */
    public MultiColumnList(String[] headings) {
        this(headings, null, false);
    }

    /**
     * Column widths are the given fractions of the list width. What the flag meant to the
     * callers cannot be learned from them; it is accepted and changes nothing.
     */
    public MultiColumnList(String[] headings, float[] colWidthFractions, boolean flag) {
        this.headings = headings;
        this.fractions = colWidthFractions;
        setLayout(new BorderLayout());
        add(header, BorderLayout.NORTH);
        add(rows, BorderLayout.CENTER);
        add(scrollbar, BorderLayout.EAST);
        scrollbar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                first = scrollbar.getValue();
                rows.repaint();
            }
        });
        rows.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                scrollTo(first);
            }
        });
    }

    public void setMultipleMode(boolean b) {
        multipleMode = b;
        int keep = selected.nextSetBit(0);
        if (!b && keep >= 0) {
            selected.clear();
            selected.set(keep);
            rows.repaint();
        }
    }

    /** When set, the user cannot deselect the last selected item. */
    public void setAtLeastOneSelected(boolean b) {
        atLeastOneSelected = b;
    }

    /** Sets the preferred height, in rows. */
    public void setMinVisibleRows(int n) {
        minVisibleRows = n;
        invalidate();
    }

    public void setPreferredWidth(int px) {
        preferredWidth = px;
        invalidate();
    }

    public Dimension getPreferredSize() {
        int w = preferredWidth;
        if (w <= 0) {
            FontMetrics fm = metrics();
            w = 0;
            for (int i = 0; i < headings.length; i++) {
                int cw = fm.stringWidth(headings[i]);
                // A column is as wide as its heading and its items' texts, icons included.
                for (int j = 0; j < items.size(); j++) {
                    ListItem item = getItem(j);
                    String s = item.getText(i);
                    int iw = i == 0 && item.getIcon() != null ? rowHeight() : 0;
                    cw = Math.max(cw, iw + (s == null ? 0 : fm.stringWidth(s)));
                }
                w += cw + 16;
            }
        }
        return new Dimension(w + scrollbar.getPreferredSize().width,
                             rowHeight() * (minVisibleRows + 1) + 4);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void addItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    public void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /** Appends an item. */
    public void addItem(ListItem item) {
        items.addElement(item);
        invalidate();
        scrollTo(first);
    }

    public int countItems() {
        return items.size();
    }

    public ListItem getItem(int index) {
        return (ListItem) items.elementAt(index);
    }

    /** Selects the item at once; in single mode any other selection is cleared. */
    public void select(int index) {
        if (!multipleMode) {
            selected.clear();
        }
        selected.set(index);
        rows.repaint();
    }

    public void deselect(int index) {
        selected.clear(index);
        rows.repaint();
    }

    /** The first selected index, or -1 when nothing is selected. */
    public int getSelectedIndex() {
        return selected.nextSetBit(0);
    }

    /** The first selected item, or null. */
    public ListItem getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? null : getItem(i);
    }

    /** The selected indexes in ascending order; empty when nothing is selected. */
    public int[] getSelectedIndexes() {
        int[] result = new int[selected.cardinality()];
        int n = 0;
        for (int i = selected.nextSetBit(0); i >= 0; i = selected.nextSetBit(i + 1)) {
            result[n++] = i;
        }
        return result;
    }

    /** The selected items in order; empty when nothing is selected. */
    public ListItem[] getSelectedItems() {
        int[] idx = getSelectedIndexes();
        ListItem[] result = new ListItem[idx.length];
        for (int i = 0; i < idx.length; i++) {
            result[i] = getItem(idx[i]);
        }
        return result;
    }

    public Object[] getSelectedObjects() {
        return getSelectedItems();
    }

    /** Scrolls as little as needed to show the item. */
    public void makeVisible(int index) {
        int vis = visibleRows();
        if (index < first) {
            scrollTo(index);
        } else if (index >= first + vis) {
            scrollTo(index - vis + 1);
        }
    }

    /** The index of the top visible row. */
    public int get_first_visible() {
        return first;
    }

    private void scrollTo(int top) {
        int vis = visibleRows();
        first = Math.max(0, Math.min(top, items.size() - vis));
        scrollbar.setValues(first, vis, 0, Math.max(vis, items.size()));
        rows.repaint();
    }

    /** Whole rows that fit, or the preferred row count before the list is laid out. */
    private int visibleRows() {
        int h = rows.getSize().height;
        int rh = rowHeight();
        return h >= rh ? h / rh : Math.max(1, minVisibleRows);
    }

    private FontMetrics metrics() {
        Font f = getFont();
        return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
    }

    private int rowHeight() {
        return Math.max(metrics().getHeight(), 16) + 2;
    }

    /** Left edge of a column within the given width; column count gives the right edge. */
    private int columnX(int column, int width) {
        float total = 0;
        float before = 0;
        for (int i = 0; i < headings.length; i++) {
            float f = fractions != null && i < fractions.length ? fractions[i] : 1f;
            total += f;
            if (i < column) {
                before += f;
            }
        }
        return total <= 0 ? 0 : Math.round(before / total * width);
    }

    /** A user click on a row. */
    private void userSelect(int index) {
        if (!multipleMode) {
            if (!selected.get(index)) {
                select(index);
                fireItem(index, ItemEvent.SELECTED);
            }
        } else if (!selected.get(index)) {
            select(index);
            fireItem(index, ItemEvent.SELECTED);
        } else if (!atLeastOneSelected || selected.cardinality() > 1) {
            deselect(index);
            fireItem(index, ItemEvent.DESELECTED);
        }
    }

    private void fireItem(int index, int change) {
        if (itemListener != null) {
            itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                                         Integer.valueOf(index), change));
        }
    }

    private void fireAction() {
        if (actionListener != null) {
            ListItem item = getSelectedItem();
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                                           item == null ? null : item.getText(0)));
        }
    }

    /** The column headings. */
    private class Header extends Canvas {

        public Dimension getPreferredSize() {
            return new Dimension(10, rowHeight() + 2);
        }

        public void paint(Graphics g) {
            int w = rows.getSize().width;
            int h = getSize().height;
            FontMetrics fm = g.getFontMetrics();
            for (int c = 0; c <= headings.length; c++) {
                int x = c < headings.length ? columnX(c, w) : w;
                int x2 = c < headings.length ? columnX(c + 1, w) : getSize().width;
                g.setColor(SystemColor.control);
                g.fill3DRect(x, 0, x2 - x, h, true);
                if (c < headings.length) {
                    g.setColor(SystemColor.controlText);
                    Graphics cg = g.create(x + 1, 0, Math.max(0, x2 - x - 4), h);
                    cg.drawString(headings[c], 3, (h - fm.getHeight()) / 2 + fm.getAscent());
                    cg.dispose();
                }
            }
        }
    }

    /** The visible rows; takes the mouse and keys. */
    private class Rows extends Canvas {

        Rows() {
            setFocusable(true);
            enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        }

        public void update(Graphics g) {
            paint(g);
        }

        public void paint(Graphics g) {
            int w = getSize().width;
            int rh = rowHeight();
            FontMetrics fm = g.getFontMetrics();
            g.setColor(Color.white);
            g.fillRect(0, 0, w, getSize().height);
            for (int i = first; i < items.size() && (i - first) * rh < getSize().height; i++) {
                ListItem item = getItem(i);
                int y = (i - first) * rh;
                boolean sel = selected.get(i);
                if (sel) {
                    g.setColor(SystemColor.textHighlight);
                    g.fillRect(0, y, w, rh);
                }
                for (int c = 0; c < headings.length; c++) {
                    int x = columnX(c, w);
                    Graphics cg = g.create(x, y, Math.max(0, columnX(c + 1, w) - x - 2), rh);
                    int tx = 3;
                    Image icon = c == 0 ? item.getIcon() : null;
                    if (icon != null) {
                        cg.drawImage(icon, tx, 1, rh - 2, rh - 2, this);
                        tx += rh;
                    }
                    String s = item.getText(c);
                    if (s != null) {
                        cg.setColor(sel ? SystemColor.textHighlightText : Color.black);
                        cg.drawString(s, tx, (rh - fm.getHeight()) / 2 + fm.getAscent());
                    }
                    cg.dispose();
                }
            }
        }

        protected void processMouseEvent(MouseEvent e) {
            super.processMouseEvent(e);
            if (e.getID() != MouseEvent.MOUSE_PRESSED || !isEnabled()) {
                return;
            }
            requestFocus();
            int index = first + e.getY() / rowHeight();
            if (index >= items.size()) {
                return;
            }
            if (e.getClickCount() % 2 == 0 && selected.get(index)) {
                fireAction();
            } else {
                userSelect(index);
            }
        }

        protected void processKeyEvent(KeyEvent e) {
            int before = getSelectedIndex();
            super.processKeyEvent(e);
            if (e.isConsumed() || e.getID() != KeyEvent.KEY_PRESSED) {
                return;
            }
            int key = e.getKeyCode();
            if (key == KeyEvent.VK_ENTER) {
                fireAction();
            } else if ((key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN) && !multipleMode
                       && getSelectedIndex() == before) {
                int next = before + (key == KeyEvent.VK_UP ? -1 : 1);
                if (next >= 0 && next < items.size()) {
                    select(next);
                    makeVisible(next);
                    fireItem(next, ItemEvent.SELECTED);
                }
            }
        }
    }
}
