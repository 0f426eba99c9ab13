package shiva.nm.dialogs.utils;

import java.awt.Panel;

/**
 * Base panel for the dialog controls. Its constructor adds no children and does not touch the
 * enabled state, since subclasses override addImpl and isEnabled with fields that are not yet set
 * while it runs.
 */
public class MyPanel extends Panel {

    public MyPanel() {
        super();
    }
}
