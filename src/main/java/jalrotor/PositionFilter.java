package jalrotor;

import portfolio.core.PortfolioPosition;

/**
 * Chooses the positions of a portfolio that are kept.
 */
public abstract class PositionFilter {
	/**
	 * True when the position is kept; every position for which it returns false is left out.
	 */
	public abstract boolean accepts(PortfolioPosition position);
}
