package com.shiva.resources.manager;

/**
 * Thrown when a resource bundle cannot be registered.
 */
public class ResManagerException extends Exception {

    /**
     * registerBundleNow passes a message naming the bundle that was not found.
     */
    public ResManagerException(String message) {
        super(message);
    }
}
