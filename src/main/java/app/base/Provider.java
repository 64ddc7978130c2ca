/*
 * Declares a single no-argument supplier that returns an untyped Object.
 */
package app.base;

public interface Provider {
    Object get();
}
