package portfolio.core;

/**
 * A position of the away ledger; the away portfolio keeps one per conid and merges later entries
 * of the conid into it.
 */
public class LedgerPosition extends PortfolioPosition {

    public LedgerPosition(int conid, double position) {
        super(conid, position);
    }

    public Integer getConidKey() {
        // The conid is boxed for maps of the ledger, which hold one entry per conid.
        return Integer.valueOf(getConid());
    }

    /** the value once later entries have been merged in */
    public double getUpdatedValue() {
        // This reads the current value, which merge keeps up to date.
        return getValue();
    }
}
