package portfolio;

import javax.swing.event.ChangeEvent;

import portfolio.core.PortfolioPosition;

/**
 * A change of a portfolio (the source) as its views take it: a position added, modified or removed,
 * all positions reset, or a change that leaves every position as it was (COMPLETE).
 */
public class PortfolioEvent extends ChangeEvent {

    public enum Type {
        /**
         * COMPLETE carries no change of a position, so no row is to be updated for it.
         */
        ADDED, MODIFIED, REMOVED, RESET, COMPLETE
    }

    private final Type type;
    private final PortfolioPosition position;

    public PortfolioEvent(Object source, Type type, PortfolioPosition position) {
        super(source);
        this.type = type;
        // Batch events carry PortfolioPosition.NONE here rather than null.
        this.position = position;
    }

    public Type getType() {
        return type;
    }

    public PortfolioPosition getPosition() {
        return position;
    }
}
