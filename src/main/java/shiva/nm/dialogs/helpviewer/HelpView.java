package shiva.nm.dialogs.helpviewer;

import com.shiva.util.HelpUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import shiva.nm.dialogs.edit.LFWrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.ButtonPanel;

/**
 * A window showing a help topic: the title, a message above, and the text of the topic file, or
 * its location when it cannot be read. It is left out of application modality so it can be used
 * beside a modal dialog. Closing it goes through HelpUtil.helpClosed.
 */
public class HelpView extends Frame implements ActionListener {

    private LFWrappingLabel messageLabel = new LFWrappingLabel("");
    private TextArea topicText = new TextArea("", 20, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
    private Button closeButton;

    public HelpView() {
        // Excluded from application modality, so the help stays usable while a modal dialog is
        // open.
        setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        setLayout(new BorderLayout());
        messageLabel.setInsets(new Insets(5, 5, 5, 5));
        add("North", messageLabel);
        topicText.setEditable(false);
        add("Center", topicText);

        ButtonPanel buttons = new ButtonPanel();
        closeButton = buttons.add(StringTable.get("IDS_Close"));
        closeButton.addActionListener(this);
        add("South", buttons);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing goes through helpClosed so HelpUtil drops its reference and the next
                // LaunchHelp opens a new window.
                HelpUtil.helpClosed();
            }
        });
    }

    /**
     * Shows the topic at the URL with the title and message (both may be null).
     */
    public void showTopic(String title, String message, URL topic) {
        setTitle(title == null ? "" : title);
        // A null message becomes "", leaving an empty label.
        messageLabel.setText(message);
        topicText.setText(read(topic));
        // Each topic is shown from its start.
        topicText.setCaretPosition(0);
        // Packs the window to fit the new message and topic text.
        pack();
    }

    /**
     * The text of the topic, or its location when it cannot be read.
     */
    private static String read(URL topic) {
        // try-with-resources closes the stream, including when reading fails.
        try (InputStream in = topic.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
            // Topic files are decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A topic that cannot be read shows its URL instead of failing.
            return topic.toString();
        }
    }

    public void actionPerformed(ActionEvent event) {
        // Only the close button is handled; other sources are ignored.
        if (event.getSource() == closeButton)
            HelpUtil.helpClosed();
    }
}
