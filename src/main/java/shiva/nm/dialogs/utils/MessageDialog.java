/*
 * Shows a one-line message with an Ok button and tells a DialogClient when it is dismissed. One
 * instance is shared: the first getMessageDialog call builds it. Later calls reuse it and only
 * swap the client, title and message, so the frame passed to them is not used.
 */
package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MessageDialog extends BaseDialog implements ActionListener {

    private static MessageDialog _theMessageDialog = null;

    private Button okButton;
    private String message;
    private ButtonPanel buttonPanel = new ButtonPanel();
    private MessagePanel msgPanel;

    public static MessageDialog getMessageDialog(Frame frame, DialogClient client, String title, String message) {
        if (_theMessageDialog == null) {
            _theMessageDialog = new MessageDialog(frame, client, title, message);
        }
        else {
            _theMessageDialog.setClient(client);
            _theMessageDialog.setTitle(title);
            _theMessageDialog.setMessage(message);
        }

        return _theMessageDialog;
    }

    private MessageDialog(Frame frame, DialogClient client, String title, String message) {
        super(frame, title, client, true);
        setBackground(Color.lightGray);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        okButton = buttonPanel.add("Ok");
        okButton.addActionListener(this);

        buttonPanel.setCenterAlign();
        setLayout(new BorderLayout());
        msgPanel = new MessagePanel(message);
        add("Center", msgPanel);
        add("South", buttonPanel);
        pack();
    }
    
    /**
     * Packs again on each show so the dialog resizes to the current message, and puts focus on Ok.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            pack();
            okButton.requestFocus();
            super.setVisible(true);
        }
        else {
            super.setVisible(false);
        }
    }

    /**
     * Hides before notifying, so the client sees an already closed dialog.
     */
    public void actionPerformed(ActionEvent event) {
        setVisible(false);
        client.dialogDismissed(this);
    }

    /**
     * Keeps the text and pushes it into the panel's label.
     */
    private void setMessage(String message) {
        this.message = message;
        msgPanel.setMessage(message);
    }
}
