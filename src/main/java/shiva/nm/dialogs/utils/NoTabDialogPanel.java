package shiva.nm.dialogs.utils;

import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

/**
 * Holds dialog pages without tabs: every page added is shown, one under the other.
 */
public class NoTabDialogPanel extends Panel {

    /** The dialog showing this holder; set by the OCHDialog constructor. */
    public OCHDialog parent;

    protected Vector panels = new Vector();

    public NoTabDialogPanel() {
        // Zero rows with one column stacks any number of pages, each given the same height.
        setLayout(new GridLayout(0, 1));
    }

    /**
     * Adds a page. The title is not shown, as there are no tabs.
     */
    public void addPanel(String title, DialogPanel panel) {
        // The back-reference is set before the page is added, so the page can reach its holder.
        panel.parent = this;
        panels.addElement(panel);
        add(panel);
    }

    /**
     * Runs CreateControls and then InitialiseControls on every page. Call it once.
     */
    public boolean create() {
        boolean ok = true;
        for (int i = 0; i < panels.size(); i++) {
            DialogPanel p = (DialogPanel) panels.elementAt(i);
            // &= instead of && makes every page get both calls even after one reports failure.
            ok &= p.CreateControls();
            ok &= p.InitialiseControls();
        }
        return ok;
    }

    /**
     * True when every page accepts its values.
     */
    public boolean checkControls() {
        // Stops at the first page that refuses, so later pages are not checked.
        for (int i = 0; i < panels.size(); i++) {
            if (!((DialogPanel) panels.elementAt(i)).checkControls())
                return false;
        }
        return true;
    }

    public boolean OKClicked() {
        boolean ok = true;
        for (int i = 0; i < panels.size(); i++)
            ok &= ((DialogPanel) panels.elementAt(i)).OKClicked();
        return ok;
    }
}
