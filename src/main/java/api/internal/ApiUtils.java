/*
 * An abstract subclass of WeakSetHolder that declares no members of its own.
 */
package api.internal;

public abstract class ApiUtils extends WeakSetHolder {
}
