// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package joltz;

import java.awt.Image;

/**
 * A row of a MultiColumnList: one text per column, an optional icon shown before the first column,
 * and an object carried along for the caller.
 */
public class ListItem {

    private final String[] texts;
    private final Image icon;
    private final Object tagalong;

    public ListItem(String[] columnTexts, Image icon, Object tagalong) {
        this.texts = columnTexts;
        this.icon = icon;
        this.tagalong = tagalong;
    }

    public ListItem(String[] columnTexts, Object tagalong) {
        this(columnTexts, null, tagalong);
    }

    public Object getTagalong() {
        return tagalong;
    }

    /** The text of the given column, or null past the last one. */
    String getText(int column) {
        return texts != null && column < texts.length ? texts[column] : null;
    }

    Image getIcon() {
        return icon;
    }
}
