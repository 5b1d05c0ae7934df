package feature.configure.order;

import feature.ui.CollapsibleSection;
import feature.ui.SectionVisibilityRegulator;

/**
 * The algo section shows while the algo feature is on, or while all possible fields are asked for,
 * and only where algorithms apply to the ticker.
 */
class AlgoSectionRegulator extends SectionVisibilityRegulator {
    final TickerOrderConfigPanel owner;

    AlgoSectionRegulator(TickerOrderConfigPanel owner, CollapsibleSection section) {
        super(section);
        this.owner = owner;
    }

    @Override
    public boolean allowsSection() {
        // The base rule or the extended selection can allow the section, but algos must also be
        // available and the ticker's algo settings non-null.
        return (super.allowsSection() || TickerOrderConfigPanel.extendedSelection(owner)) && TickerOrderConfigPanel.algoAvailable(owner)
                && TickerOrderConfigPanel.algoSettingsOf(owner) != null;
    }
}
