package jalrotor;

import portfolio.core.BuildFlags;

/**
 * Chooses the positions of a portfolio that are kept.
 */
public abstract class PositionFilter {
	/**
	 * True to keep the position in the portfolio, false to leave it out.
	 */
	public abstract boolean accepts(BuildFlags position);
}
