package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Where a focus cycle starts: the header component of its window.
 */
public class TraversalRoot {
    private final Traversable owner;

    public TraversalRoot(Traversable owner) {
        this.owner = owner;
    }

    public Component getFirstComponent() {
        // Asked anew each time, so a changed header is picked up.
        return owner.getHeaderComponent();
    }
}
