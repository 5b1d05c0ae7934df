package portfolio;

/**
 * How the portfolio page groups its rows.
 */
public enum PortfolioPageType {
	/** the accounts with their positions */
	Default,
	/** the models with the accounts that hold them */
	GroupedByModels
}
