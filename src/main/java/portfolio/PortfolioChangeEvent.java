package portfolio;

import portfolio.core.PortfolioPosition;

/**
 * A change of one position of a portfolio (the source): what the change did, the tag the change
 * was made with, the position's amount before it, and whether listeners may skip their finishing
 * work (set while all positions are reset one after another). Views read it as a PortfolioEvent:
 * a position that was not added counts as removed, and a change of no position as COMPLETE.
 */
public class PortfolioChangeEvent extends PortfolioEvent {
    private final PortfolioChangeType changeType;
    private final int tag;
    private final double oldAmount;
    private final boolean skipFinishing;

    public PortfolioChangeEvent(Object source, PortfolioChangeType type, PortfolioPosition position) {
        // Each shorter constructor sets one extra field. The others stay at tag 0, old amount 0.0
        // and no skipping.
        this(source, type, position, 0, 0.0, false);
    }

    public PortfolioChangeEvent(Object source, PortfolioChangeType type, PortfolioPosition position, int tag) {
        this(source, type, position, tag, 0.0, false);
    }

    public PortfolioChangeEvent(Object source, PortfolioChangeType type, PortfolioPosition position, double oldAmount) {
        this(source, type, position, 0, oldAmount, false);
    }

    public PortfolioChangeEvent(Object source, PortfolioChangeType type, PortfolioPosition position, boolean skipFinishing) {
        this(source, type, position, 0, 0.0, skipFinishing);
    }

    private PortfolioChangeEvent(Object source, PortfolioChangeType type, PortfolioPosition position, int tag,
            double oldAmount, boolean skipFinishing) {
        // The view type is derived from the change type, so PortfolioEvent listeners never see the
        // portfolio's own types.
        super(source, viewType(type), position);
        this.changeType = type;
        this.tag = tag;
        this.oldAmount = oldAmount;
        this.skipFinishing = skipFinishing;
    }

    private static PortfolioEvent.Type viewType(PortfolioChangeType type) {
        switch (type) {
        case s_ADD:
            return PortfolioEvent.Type.ADDED;
        case s_MODIFY:
            return PortfolioEvent.Type.MODIFIED;
        case s_REMOVE:
        // A zero position that was not added must vanish from views just like a removed one.
        case s_NOT_ADDED:
            return PortfolioEvent.Type.REMOVED;
        case s_RESET:
            return PortfolioEvent.Type.RESET;
        // s_UNKNOWN, a change of no position, lands here as COMPLETE.
        default:
            return PortfolioEvent.Type.COMPLETE;
        }
    }

    public PortfolioChangeType getChangeType() {
        return changeType;
    }

    public int getTag() {
        return tag;
    }

    /**
     * This is 0.0 unless the event was made with an old amount, so 0.0 can also mean "not given".
     */
    public double getOldAmount() {
        return oldAmount;
    }

    public boolean isSkipFinishing() {
        return skipFinishing;
    }
}
