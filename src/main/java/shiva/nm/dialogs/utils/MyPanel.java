package shiva.nm.dialogs.utils;

import java.awt.Panel;

/**
 * Base panel for the dialog controls. Its constructor adds no children, since subclasses override
 * addImpl with fields that are not yet set while it runs.
 */
public class MyPanel extends Panel {

    public MyPanel() {
        // Adds no children; see the class comment.
        super();
    }
}
