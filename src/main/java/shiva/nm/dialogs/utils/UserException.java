package shiva.nm.dialogs.utils;

import java.awt.Component;

/**
 * An input error found in a component. The error is a StringTable key, not the message text.
 */
public class UserException extends Exception {

    private Component component;
    private String error;

    public UserException(Component component, String error) {
        // The message is the key; pass it through StringTable.get to show the text.
        super(error);
        this.component = component;
        this.error = error;
    }

    public Component getComponent() {
        return component;
    }

    public String getError() {
        return error;
    }
}
