package shiva.nm.dialogs.utils;

import shiva.nm.utilities.Trace;

/**
 * Checks for conditions that should always hold. A failed check is logged through Trace and
 * execution goes on, because some checks sit on painting paths.
 */
public final class Assert {

    private Assert() {
    }

    public static void notNull(Object o) {
        if (o == null)
            fail("unexpected null reference");
    }

    public static void notFalse(boolean cond) {
        if (!cond)
            fail("condition is false");
    }

    public static void True(boolean cond, String msg) {
        if (!cond)
            fail(msg);
    }

    /**
     * Logs the message with the place of the failed check (the caller of the public method).
     */
    private static void fail(String msg) {
        // stack[0] is fail and stack[1] the public check, so stack[2] is the code that called the
        // check.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // The runtime may leave frames out of a stack trace, so a short trace only loses the
        // place.
        String where = stack.length > 2 ? " at " + stack[2] : "";
        Trace.error("Assertion failed: " + msg + where);
    }
}
