package shiva.nm.dialogs.utils;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * A row of buttons, right-aligned unless setCenterAlign is called.
 */
public class ButtonPanel extends Panel {

    public ButtonPanel() {
        // A FlowLayout is required, since setCenterAlign casts the layout to it.
        setLayout(new FlowLayout(FlowLayout.RIGHT));
    }

    /**
     * Creates a button with the label, adds it at the end of the row and returns it.
     */
    public Button add(String label) {
        Button b = new Button(label);
        // Buttons appear in the order they are added.
        add(b);
        return b;
    }

    public void setCenterAlign() {
        ((FlowLayout) getLayout()).setAlignment(FlowLayout.CENTER);
        // Marks the layout stale so the next validation uses the new alignment.
        invalidate();
    }
}
