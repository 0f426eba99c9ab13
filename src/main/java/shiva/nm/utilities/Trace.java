package shiva.nm.utilities;

/**
 * Error tracing to standard error.
 */
public final class Trace {
    private Trace() {
    }

    public static void error(String msg) {
        System.err.println("Error: " + msg);
    }

    /**
     * Prints msg prefixed with the class name of source.
     */
    public static void error(Object source, String msg) {
        // A null source throws NullPointerException.
        error(source.getClass().getName() + ": " + msg);
    }
}
