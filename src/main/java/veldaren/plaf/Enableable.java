package veldaren.plaf;

/**
 * A component, or a component's delegate, that paints an enabled or disabled state of its own
 * apart from Swing's enabled flag.
 */
public interface Enableable {

    /**
     * Sets the painted state only. Swing's enabled flag stays as it is.
     */
    void setEnabledState(boolean enabled);
}
