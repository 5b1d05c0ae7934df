package veldaren;

import feature.selector.SelectionItem;

/**
 * A control built for a selector item, which hands the item back.
 */
public interface SelectorHolder {
    /**
     * Returns the item this control was built for, so handlers can map back.
     */
    SelectionItem getSelector();
}
