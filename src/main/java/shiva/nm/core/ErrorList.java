package shiva.nm.core;

import java.util.Vector;

/**
 * An ordered list of ErrorEntries.
 */
public class ErrorList {
    private Vector entries = new Vector();

    public void add(ErrorEntry e) {
        entries.addElement(e);
    }

    public int size() {
        return entries.size();
    }

    public ErrorEntry elementAt(int i) {
        return (ErrorEntry) entries.elementAt(i);
    }

    /**
     * A new list holding the entries of all the lists in order; null lists are skipped.
     */
    public static ErrorList newErrorList(ErrorList[] lists) {
        ErrorList joined = new ErrorList();

        // A null array throws NullPointerException; only null elements are skipped.
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] != null) {
                // The entries are shared with the source lists, not copied. Entries added to a
                // source later do not appear here.
                joined.entries.addAll(lists[i].entries);
            }
        }
        return joined;
    }
}
