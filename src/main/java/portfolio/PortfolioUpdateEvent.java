package portfolio;

import javax.swing.event.ChangeEvent;

import portfolio.core.PortfolioPosition;

/**
 * An update of one position (the value) as a subscription to the portfolio sees it: keyed by the
 * position's contract id, with what changed. A snapshot event carries a position held when the
 * subscription started.
 */
public class PortfolioUpdateEvent extends ChangeEvent {
    private final PortfolioChangeType type;
    private final PortfolioPosition value;
    private final boolean snapshot;

    public PortfolioUpdateEvent(Object source, PortfolioChangeType type, PortfolioPosition value, boolean snapshot) {
        super(source);
        this.type = type;
        this.value = value;
        this.snapshot = snapshot;
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    public int getKey() {
        // The key is the position's contract id, so the value must not be null when the key is
        // read.
        return value.getConid();
    }

    public PortfolioChangeType getType() {
        return type;
    }

    public PortfolioPosition getValue() {
        return value;
    }
}
