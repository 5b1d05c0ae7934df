package veldaren.plaf;

/**
 * A component that repaints itself in the colors of a newly installed look and feel.
 */
public interface ThemedComponent {

    /**
     * Called after a new look and feel is installed; the component re-reads its colours.
     */
    void refresh();
}
