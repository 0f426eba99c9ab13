package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import shiva.nm.dialogs.locale.StringTable;

/**
 * Dialog showing a NoTabDialogPanel above OK and Cancel buttons. OK runs the pages'
 * checkControls and OKClicked and closes; Cancel or the close box closes with wasCancelled()
 * true. Every close tells the client. The content must already be created.
 */
public class OCHDialog extends BaseDialog implements ActionListener {

    protected NoTabDialogPanel content;
    protected Button okButton;
    protected Button cancelButton;
    private boolean cancelled = false;

    /**
     * @param modal     whether the dialog is modal
     * @param ok        shows the OK button
     * @param cancel    shows the Cancel button
     * @param help      asks for a Help button; none is shown, as no help topic is supplied
     * @param center    centres the dialog on its owner (or the screen)
     */
    public OCHDialog(Frame owner, DialogClient client, NoTabDialogPanel content, String title,
            boolean modal, boolean ok, boolean cancel, boolean help, boolean center) {
        super(owner, title, client, modal);
        this.content = content;
        // Lets the pages reach this dialog through their holder.
        content.parent = this;

        setLayout(new BorderLayout());
        add("Center", content);
        ButtonPanel buttons = new ButtonPanel();
        if (ok) {
            okButton = buttons.add(StringTable.get("IDS_OK"));
            okButton.addActionListener(this);
        }
        if (cancel) {
            cancelButton = buttons.add(StringTable.get("IDS_Cancel"));
            cancelButton.addActionListener(this);
        }
        add("South", buttons);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close(true);
            }
        });
        pack();
        // Otherwise the dialog keeps the default window location.
        if (center)
            setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton && okButton != null) {
            // A page that refuses keeps the dialog open with nothing else done.
            if (content.checkControls()) {
                // The result is not looked at; the dialog closes whatever the pages return.
                content.OKClicked();
                close(false);
            }
        }
        else if (event.getSource() == cancelButton && cancelButton != null) {
            close(true);
        }
    }

    /**
     * Closes as OK without calling OKClicked again, for pages that have already read their values.
     */
    public void closeDialog() {
        close(false);
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    private void close(boolean cancel) {
        // Set before the client is told, so the client's wasCancelled call sees this close.
        cancelled = cancel;
        setVisible(false);
        dispose();
        // The client is told after dispose.
        if (client != null)
            client.dialogDismissed(this);
    }
}
