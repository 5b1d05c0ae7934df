/*
 * Collapsible section that reports a minimum height of zero while it is collapsed, so layouts can
 * shrink it to nothing.
 */
package trader.option.gui;

import java.awt.Component;
import java.awt.Dimension;

import feature.ui.CollapsibleSection;

import trader.common.tag.Tag;

class CollapsiblePanel extends CollapsibleSection {
    CollapsiblePanel( OptionTraderPage traderPage, Tag tag, boolean body, Component parent) {
        super( tag, body, parent);
        owner = traderPage;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension size = super.getMinimumSize();

        // The width from the superclass is kept, and only the height is dropped; when expanded,
        // the superclass size is returned as is.
        if ( isCollapsed()) {
            size.height = 0;
        }

        return size;
    }

    final OptionTraderPage owner;
}
