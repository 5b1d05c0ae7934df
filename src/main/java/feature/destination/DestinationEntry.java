package feature.destination;

import feature.selector.SelectionItem;

import veldaren.table.DestinationNode;

/**
 * A destination of the route tree; REFRESH is the entry that reloads the tree instead of being
 * chosen.
 */
public class DestinationEntry extends DestinationNode {
    /**
     * A sentinel without a selector; compare it by identity to tell the reload row apart.
     */
    public static final DestinationEntry REFRESH = new DestinationEntry("Refresh", null);

    public DestinationEntry(String name, SelectionItem selector) {
        super(name, selector);
    }
}
