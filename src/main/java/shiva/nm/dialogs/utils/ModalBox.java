package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import shiva.nm.dialogs.locale.StringTable;

/**
 * Modal box showing a content panel above a row of buttons chosen by the type flags.
 * setVisible(true) returns once a button is pressed, and result() then gives its code.
 */
public class ModalBox extends Dialog implements ActionListener {

    /** Type flags, to be or-ed together. */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int IGNORE = 128;
    public static final int DETACH = 512;
    /** Marks an error message; the box beeps when it is shown. */
    public static final int ERROR_MESSAGE = 8192;

    /** Codes returned by result(). */
    public static final int IDOK = 1;
    public static final int IDCANCEL = 2;
    /**
     * The Ignore flag and its result code differ: the IGNORE flag 128 yields IDIGNORE 256.
     */
    public static final int IDIGNORE = 256;

    protected Applet applet;
    protected Panel content;
    protected int type;
    protected Button btnok;
    protected Button btncancel;
    protected Button btnignore;
    protected Button btndetach;

    /** The close box counts as Cancel. */
    private int result = IDCANCEL;

    public ModalBox(Applet applet, Frame parentFrame, Panel content, String title, int type) {
        super(parentFrame, title, true);
        this.applet = applet;
        this.content = content;
        this.type = type;
    }

    /**
     * Adds the content and the buttons, packs and centres the box on its owner (or the screen).
     */
    public void initialize() {
        setLayout(new BorderLayout());
        add("Center", content);

        ButtonPanel buttons = new ButtonPanel();
        buttons.setCenterAlign();
        // The button order is always OK, Ignore, Cancel, Detach, whatever the flag order; a type
        // without button flags leaves only the close box.
        if ((type & OK) != 0)
            btnok = addButton(buttons, "IDS_OK");
        if ((type & IGNORE) != 0)
            btnignore = addButton(buttons, "IDS_Ignore");
        if ((type & CANCEL) != 0)
            btncancel = addButton(buttons, "IDS_Cancel");
        // This button gets the listener, but actionPerformed here gives it no action.
        if ((type & DETACH) != 0)
            btndetach = addButton(buttons, "IDS_Detach");
        add("South", buttons);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close(IDCANCEL);
            }
        });
        pack();
        // Needs the size set by pack; a null owner centres the box on the screen.
        setLocationRelativeTo(getOwner());
    }

    private Button addButton(ButtonPanel buttons, String key) {
        Button b = buttons.add(StringTable.get(key));
        b.addActionListener(this);
        return b;
    }

    public void setVisible(boolean visible) {
        // The beep comes before super.setVisible, because for a modal box that call blocks until
        // the box is closed.
        if (visible && (type & ERROR_MESSAGE) != 0)
            getToolkit().beep();
        super.setVisible(visible);
    }

    /**
     * OK, Cancel and Ignore close the box with their code. Detach is left to subclasses.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == btnok && btnok != null)
            close(IDOK);
        else if (source == btncancel && btncancel != null)
            close(IDCANCEL);
        else if (source == btnignore && btnignore != null)
            close(IDIGNORE);
    }

    private void close(int code) {
        // Stored before hiding, so the blocked setVisible(true) call returns with the code already
        // set.
        result = code;
        setVisible(false);
        // Releases the window resources; the box is not meant to be shown again.
        dispose();
    }

    public int result() {
        return result;
    }
}
