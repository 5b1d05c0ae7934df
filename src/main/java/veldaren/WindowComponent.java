package veldaren;

/**
 * A component of a window that the workspace finds again by its id and type, e.g. to bring a
 * saved page or panel forward.
 */
public interface WindowComponent {

    String getComponentId();

    /**
     * Matched together with the id when the workspace looks a component up.
     */
    int getComponentType();
}
