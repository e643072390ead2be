/*
 * Mutable holder for a single boolean, so code can share and change one flag by passing the object
 * around.
 */
package app.callbacks;

public final class ToggleState {
    public boolean enabled;
}
