package feature.selector;

import feature.configure.data_holders.ConfigurableItem;

/**
 * Chooses configurable items: selects picks the items it stands for, accepts filters them.
 */
public interface ItemSelector {
    /**
     * True for the items the selector stands for.
     */
    boolean selects(ConfigurableItem item);

    boolean accepts(ConfigurableItem item);
}
