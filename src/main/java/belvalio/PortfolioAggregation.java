package belvalio;

import ji18n.Language;

/**
 * How the account window aggregates positions: the portfolio held at the broker, titled as such.
 */
public class PortfolioAggregation {

    /** The title of the broker's portfolio, the first tab of the account window */
    public static String getTitle() {
        return Language.get("Portfolio");
    }

    /** Reads a value of the instrument's position in a portfolio as the account window shows it; null without one. */
    public interface IPortfolioValueAccessor {
        String getValue(portfolio.core.Portfolio portfolio, jclient.Instrument2 instrument);
    }
}
