package shiva.nm.dialogs.controls;

import com.shiva.tools.ShivaColor;

import java.awt.Choice;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.Tristate;

/**
 * This class allows a <code>java.awt.Choice</code> to support a tristate.
 * In the tristate state an empty item will be added.
 */
public class TSComboBox extends Choice implements ItemListener, Tristate, PrimitiveComponent {
    /**
     * Tristate is shown by this run of spaces as an item; it is found and removed by exact text
     * match, so other items must not equal it.
     */
    protected static final String BLANK_LINE = "      ";
    private boolean triState = false;

    /**
     * Updated only from item events; nothing else reads it.
     */
    private int currentIndex;

    public TSComboBox() {
        addItemListener(this);
    }

    /**
     * Set or Unset this <code>TSComboBox</code> tri-state.
     */
    public void setTristate(boolean b) {
        // The guards make repeated calls with the same flag do nothing, so the background is not
        // reset each time.
        if (b && !isTristate()) {
            setBackground(ShivaColor.tristate);
            triState = true;
        } else if (!b && isTristate()) {
            setBackground(ShivaColor.comboBackground);

            try {
                // Choice.remove(String) throws IllegalArgumentException when the item is absent,
                // which happens if tristate was set without inserting a blank.
                remove(BLANK_LINE);
            } catch (IllegalArgumentException e) {
                // no blank line to remove
            }

            triState = false;
        }
    }

    /**
     * Set this <code>TSComboBox</code> tristate
     */    
    public void setTristate() {
        setTristate(true);
    }

    /**
     * unset this <code>TSComboBox</code> tristate
     */
    public void unsetTristate() {
        setTristate(false);
    }

    /**
     * Check if this <code>TSComboBox</code> is tristate
     */
    public boolean isTristate() {
        return triState;
    }

    /**
     * Unset tristate according to the User choice
     */
    public void itemStateChanged(ItemEvent e) {
        // Any user selection ends tristate, which also removes the blank item.
        if (e.getID() == ItemEvent.ITEM_STATE_CHANGED) {
            if (isTristate()) {
                setTristate(false);
            }

            currentIndex = getSelectedIndex();
        }
    }

    /**
     * Set this <code>TSComboBox</code> value from the given <code>Primitive</code>
     */
    public void setValue(Primitive p) throws ClassCastException {
        Component[] friends = new Component[0];

        setValue(p, friends);
    }

    /**
     * Set this <code>TSComboBox</code> value from the given <code>Primitive</code>
     */
    public void setValue(Primitive p, Component friend)
        throws ClassCastException {
        Component[] friends = { friend };

        setValue(p, friends);
    }

    /**
     * Set this <code>TSComboBox</code> value from the given <code>Primitive</code>
     */
    public void setValue(Primitive p, Component[] friends)
        throws ClassCastException {
        if (p == null) {
            // A null primitive shows the blank item and disables the combo and its friends.
            insertBlank(0);

            setEnabled(false);
            disableFriends(friends);

            return;
        }

        if (p instanceof ConString) {
            setValue((ConString) p, friends);
        } else if (p instanceof ConStringTable) {
            setValue((ConStringTable) p, friends);
        } else if (p instanceof ConDiscretInt) {
            // Other primitive types are silently ignored here, not rejected.
            setValue((ConDiscretInt) p, friends);
        }
    }

    /**
     * Get this <code>TSComboBox</code> value into the given <code>Primitive</code>
     */
    public void getValue(Primitive p) throws ClassCastException {
        if (p instanceof ConString) {
            getValue((ConString) p);
        } else if (p instanceof ConStringTable) {
            getValue((ConStringTable) p);
        } else if (p instanceof ConDiscretInt) {
            getValue((ConDiscretInt) p);
        }
    }

    /**
     * Get this <code>TSComboBox</code> tristate Value 
     */
    public void getValue(ConStringTable cTab) {
        getValue(cTab, -1);
    }

    /**
     * Get this <code>TSComboBox</code> tristate Value 
     */
   public void getValue(ConStringTable cTab, int indexToIgnore) {
        if (cTab == null) {
            return;
        }

        if (!isTristate()) {
            cTab.setTristate(false);
     
            int sel = getSelectedIndex();

            // The item at indexToIgnore was never added, so combo indices at or past it sit one
            // lower than table indices; with indexToIgnore 2, selection 2 maps to table index 3.
            if ((indexToIgnore >= 0) && (sel >= indexToIgnore)) {
                sel++;
            }

            
            cTab.setIndex(sel);
        }
    }

    /**
     * Get this <code>TSComboBox</code> tristate Value 
     */
    public void getValue(ConString cs) {
        if (cs == null) {
            return;
        }

        if (!isTristate()) {
            cs.setTristate(false);

            cs.setValue(getSelectedItem());
        }
    }

    /**
     * Get this <code>TSComboBox</code> tristate Value 
     */
    public void getValue(ConDiscretInt di) {
        if (di == null) {
            return;
        }

        if (!isTristate()) {
            di.setTristate(false);

            // The +1 turns the zero-based combo index into the one-based rank that valueAt takes.
            // The "?" item of a value outside the list keeps that value.
            if (!getSelectedItem().endsWith("?")) {
                di.setValue(di.valueAt(getSelectedIndex() + 1));
            }
        }
    }

    /**
     * Set this <code>TSComboBox</code> tristate Value 
     */
    public void setValue(ConStringTable cTab, Component[] friends) {
        setValue(cTab, friends, -1);
    }

    /**
     * Set this <code>TSComboBox</code> tristate Value 
     */
    public void setValue(ConStringTable cTab, int indexToIgnore) {
        Component[] c = new Component[0];

        setValue(cTab, c, indexToIgnore);
    }

    /**
     * Set this <code>TSComboBox</code> tristate Value 
     */
    public void setValue(ConStringTable cTab, Component[] friends,
        int indexToIgnore) {
        if (cTab == null) {
            insertBlank(0);

            setEnabled(false);
            disableFriends(friends);

            return;
        }

        // Items are only filled on the first call; later calls just select, so a table with
        // different entries is not reloaded.
        if (getItemCount() == 0) {
            for (int i = 0; i < cTab.size(); i++) {
                if (i != indexToIgnore) {
                    addItem(cTab.elementAt(i).map());

                }
            }
        }

        String selectedText = cTab.lookup();
        String dflt = cTab.getDefault();

        if (cTab.isTristate()) {
            if (dflt == null) {
                // Without a default the blank item is shown at index 0 and selected.
                insertBlank(0);

                select(0);
            } else {
                select(cTab.find(dflt).map());
            }
            setTristate(true);
        } else {
            setTristate(false);

            // A null lookup leaves the current selection as it is.
            if (selectedText != null) {
                select(selectedText);
            }
        }
    }

    /**
     * Set this <code>TSComboBox</code> tristate Value 
     */
    public void setValue(ConString cs, Component[] friends) {
        if (cs == null) {
            insertBlank(0);

            setEnabled(false);
            disableFriends(friends);

            return;
        }

        String selectedText = cs.getValue();
        String dflt = cs.getDefault();

        if (cs.isTristate()) {
            if (dflt == null) {
                insertBlank(0);

                select(0);
            } else {
                select(dflt);
            }
            setTristate(true);
        } else {
            setTristate(false);

            if (selectedText != null) {
                select(selectedText);
            }
        }
    }

    /**
     * Set this <code>TSComboBox</code> tristate Value 
     */
    public void setValue(ConDiscretInt di, String[] displayed) {
        Component[] c = new Component[0];

        setValue(di, c, displayed);
    }

    /**
     * Set this <code>TSComboBox</code> tristate Value 
     */
    public void setValue(ConDiscretInt di, Component[] friends) {
        setValue(di, friends, null);
    }

    /**
     * Set this <code>TSComboBox</code> tristate Value 
     */
    public void setValue(ConDiscretInt di, Component[] friends,
        String[] displayed) {
        if (di == null) {
            insertBlank(0);

            setEnabled(false);
            disableFriends(friends);

            return;
        }

        if (getItemCount() == 0) {
            Enumeration e = di.values();

            while (e.hasMoreElements()) {
                Integer item = (Integer) e.nextElement();

                if (displayed == null) {
                    addItem(item.toString());
                } else {
                    // rankOf is one-based, so rank 1 maps to displayed[0]; displayed must hold an
                    // entry for every rank.
                    addItem(displayed[di.rankOf(item) - 1]);
                }
            }

        }

        Integer dflt = di.getDefault();

        if (di.isTristate()) {
            if (dflt == null) {
                insertBlank(0);

                select(0);
            } else {
                select(di.rankOf(dflt.intValue()) - 1);
            }
            setTristate(true);
        } else {
            setTristate(false);

            // When select throws for a value with no rank, the value is added with a question mark
            // and selected.
            try {
                select(di.rankOf(di.getValue()) - 1);
            } catch (IllegalArgumentException e) {
                System.out.println(this.getClass().getName()
                    + " : value to set does not have a rank in this DiscretInt."
                    + " Value " + di.getValue() + " has been added");

                String itemToAdd = Integer.toString(di.getValue()) + "?";
                addItem(itemToAdd);
                select(itemToAdd);
            }
        }
    }

    /**
     * This componenent check the given <code>Primitive</code> value
     */
    public boolean checkValue(Primitive p) {
        if (p instanceof ConStringTable) {
            return checkValue((ConStringTable) p);
        }

        return true;
    }

    /**
     * This componenent check the given <code>ConStringTable</code> value
     */
    public boolean checkValue(ConStringTable cStr) {
        if ((cStr == null) || isTristate()) {
            return true;
        }

        // Items starting with a space, such as the blank tristate item, do not count as a real
        // choice.
        if ((getSelectedItem().startsWith(" ")) == true) {
            return false;
        }

        return true;
    }

    /** 
     * Disable the <code>Component[]</code>
     */
    public void disableFriends(Component[] components) {
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                components[i].setEnabled(false);
            }
        }
    }

    private void insertBlank(int index) {
        try {
            remove(BLANK_LINE);
        } catch (IllegalArgumentException e) {
            // the only way to know if the entry exists is catch the exception
        }

        // The index argument is ignored; the blank always goes to position 0 after any earlier
        // copy is removed, so it appears only once.
        insert(BLANK_LINE, 0);
    }

}
