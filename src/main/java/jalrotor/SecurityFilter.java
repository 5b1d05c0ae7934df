package jalrotor;

import portfolio.core.PortfolioPosition;

import trader.common.SecTypeFilter;

/**
 * Position filter that accepts instruments whose security type is
 * accepted by the wrapped security type filter.
 */
public class SecurityFilter extends PositionFilter {
	
	/**
	 * The security type filter that determines which instruments are accepted
	 */
	private final SecTypeFilter filter;

	/**
	 * Creates a new SecurityFilter with the specified security type filter.
	 *
	 * @param filter the security type filter to use for determining acceptance
	 */
    public SecurityFilter(SecTypeFilter filter) {
        // The filter is stored as given. All acceptance decisions are delegated to it.
        this.filter = filter;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Accepts the instrument if the underlying security type filter
     * accepts the security type from the provided build flags.
     *
     * @param arg the build flags containing the security type to check
     * @return true if the security type is accepted by the filter
     */
	@Override
	public boolean accepts(PortfolioPosition arg) {
		// Only the security type from the build flags is checked. Other flags never affect
		// acceptance.
		return filter.accepts(arg.getSecType());
	}
}
