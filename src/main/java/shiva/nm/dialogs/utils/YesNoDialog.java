package shiva.nm.dialogs.utils;

import java.awt.Frame;

/**
 * Modal dialog type kept for DialogUtil.yesNoDialog; nothing builds one yet.
 */
public class YesNoDialog extends BaseDialog {

    public YesNoDialog(Frame frame, String title, DialogClient client) {
        // Always modal.
        super(frame, title, client, true);
    }
}
