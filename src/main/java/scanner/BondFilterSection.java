package scanner;

import javax.swing.JLabel;

import trader.common.ScanException;

/**
 * The bond filters of a bond scan: a copy of the scan's filter that the section edits; applying it
 * writes it back into the scan's filter. It is shown only for bond scans.
 */
public class BondFilterSection extends ScannerSection {
    private final AdvancedFilter filter = new AdvancedFilter();
    private final JLabel label = new JLabel();

    public BondFilterSection(ScannerTabable tabable) {
        super(tabable, "Bond_Filters");
        getPanel().add(label);
    }

    public AdvancedFilter getFilter() {
        return filter;
    }

    public void refresh() {
        // Every refresh overwrites unapplied edits of the copy with the scan's filter.
        filter.copyFrom(tabable.getScannerContent().getFilter());
        label.setText(String.valueOf(filter.getFilterCount()));
        // Hidden for any content that is not a bond.
        getPanel().setVisible(tabable.getScannerContent().isBond());
    }

    public void apply(boolean query) throws ScanException {
        // Written back before super.apply, so that step sees the edited filter.
        tabable.getScannerContent().getFilter().copyFrom(filter);
        super.apply(query);
    }
}
