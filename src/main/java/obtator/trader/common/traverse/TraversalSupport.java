package obtator.trader.common.traverse;

import java.awt.Container;

/**
 * Installs the focus cycle of a window's content.
 */
public final class TraversalSupport {
    private TraversalSupport() {
    }

    public static Traverser create(TraversalRoot root, Container content) {
        Traverser traverser = new Traverser(root, content);
        // Refreshed once here; callers refresh again after showing or hiding panels.
        traverser.refresh();
        return traverser;
    }
}
