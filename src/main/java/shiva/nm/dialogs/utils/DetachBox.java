package shiva.nm.dialogs.utils;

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
 * A separate, modeless window showing a panel with a Close button. It is a top-level frame left
 * out of application modality, so it stays usable while the box that opened it is up and stays
 * open after that box closes.
 */
public class DetachBox extends Frame implements ActionListener {

    private Button closeButton;

    public DetachBox(Panel panel, String title) {
        // A null title is shown as an empty one.
        super(title == null ? "" : title);
        // Without this, any modal box of the application would block input to this frame.
        setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        setLayout(new BorderLayout());
        // An AWT component has one parent, so adding the panel here takes it out of any container
        // it was in.
        add("Center", panel);

        ButtonPanel buttons = new ButtonPanel();
        buttons.setCenterAlign();
        closeButton = buttons.add(StringTable.get("IDS_Close"));
        closeButton.addActionListener(this);
        add("South", buttons);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The close box only disposes the frame; nobody is told.
                dispose();
            }
        });
        // Packing here gives the frame its size before DoDetachBox positions it.
        pack();
    }

    /**
     * Opens a DetachBox for the panel, placed over the owner (which may be null), and returns it.
     */
    public static DetachBox DoDetachBox(Dialog owner, Panel panel, String title) {
        DetachBox box = new DetachBox(panel, title);
        // Needs the size set by pack; a null owner centres the box on the screen.
        box.setLocationRelativeTo(owner);
        box.setVisible(true);
        return box;
    }

    public void actionPerformed(ActionEvent event) {
        // Only the Close button has this listener.
        if (event.getSource() == closeButton)
            dispose();
    }
}
