package portfolio;

import javax.swing.event.ChangeEvent;

import portfolio.core.BuildFlags;

/**
 * A change of one position of a portfolio (the source): its type, the position, the tag the change
 * was made with, the position's amount before it, and whether listeners may skip their finishing
 * work (set while all positions are reset one after another).
 */
public class PortfolioChangeEvent extends ChangeEvent {
    private final PortfolioChangeEvent$EventType type;
    private final BuildFlags position;
    private final int tag;
    private final double oldAmount;
    private final boolean skipFinishing;

    public PortfolioChangeEvent(Object source, PortfolioChangeEvent$EventType type, BuildFlags position) {
        this(source, type, position, 0, 0.0, false);
    }

    public PortfolioChangeEvent(Object source, PortfolioChangeEvent$EventType type, BuildFlags position, int tag) {
        this(source, type, position, tag, 0.0, false);
    }

    public PortfolioChangeEvent(Object source, PortfolioChangeEvent$EventType type, BuildFlags position, double oldAmount) {
        this(source, type, position, 0, oldAmount, false);
    }

    public PortfolioChangeEvent(Object source, PortfolioChangeEvent$EventType type, BuildFlags position, boolean skipFinishing) {
        this(source, type, position, 0, 0.0, skipFinishing);
    }

    private PortfolioChangeEvent(Object source, PortfolioChangeEvent$EventType type, BuildFlags position, int tag,
            double oldAmount, boolean skipFinishing) {
        super(source);
        this.type = type;
        this.position = position;
        this.tag = tag;
        this.oldAmount = oldAmount;
        this.skipFinishing = skipFinishing;
    }

    public PortfolioChangeEvent$EventType getType() {
        return type;
    }

    public BuildFlags getPosition() {
        return position;
    }

    public int getTag() {
        return tag;
    }

    public double getOldAmount() {
        return oldAmount;
    }

    public boolean isSkipFinishing() {
        return skipFinishing;
    }
}
