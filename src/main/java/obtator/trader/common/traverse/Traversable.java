package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * A window whose focus cycle the tab key walks: it starts at its header component.
 */
public interface Traversable {
    /**
     * May be null or hidden; the focus cycle then starts at the policy's own first component.
     */
    Component getHeaderComponent();
}
