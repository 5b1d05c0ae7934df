package feature.configure.order;

import feature.ui.CollapsibleSection;
import feature.ui.SectionVisibilityRegulator;

/**
 * The size limits show while the limits feature is on, or while all possible fields are asked for,
 * unless the side selector closes the position.
 */
class SizeSectionRegulator extends SectionVisibilityRegulator {
    final TickerOrderConfigPanel owner;

    SizeSectionRegulator(TickerOrderConfigPanel owner, CollapsibleSection section) {
        super(section);
        this.owner = owner;
    }

    @Override
    public boolean allowsSection() {
        // All three must hold: the feature is on or the extended selection applies, the position
        // is not being closed, and the last load showed at least one row.
        return (super.allowsSection() || TickerOrderConfigPanel.extendedSelection(owner)) && !TickerOrderConfigPanel.sideOverriding(owner)
                && TickerOrderConfigPanel.sizeFieldsOf(owner).visibleFieldCount() > 0;
    }
}
