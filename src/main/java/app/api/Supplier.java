/*
 * Declares one no-argument accessor that returns an untyped Object value.
 */
package app.api;

public interface Supplier {
    Object get();
}
