package belvalio;

import ji18n.Language;

/**
 * How the account window aggregates positions: the portfolio held at the broker, titled as such.
 */
public class PortfolioAggregation {

    /** The title of the broker's portfolio, the first tab of the account window */
    public static String getTitle() {
        // Looked up through Language on every call, so it follows the current language.
        return Language.get("Portfolio");
    }

    /**
     * Copy-on-write, so a portfolio added during forEachPortfolio is not seen by that pass and
     * causes no ConcurrentModificationException.
     */
    private final java.util.List portfolios = new java.util.concurrent.CopyOnWriteArrayList();

    /** a portfolio whose positions the account window aggregates */
    public void add(portfolio.core.Portfolio portfolio) {
        portfolios.add(portfolio);
    }

    /** runs the action on each aggregated portfolio, in the order they were added */
    public void forEachPortfolio(PortfolioAction action) {
        for (Object portfolio : portfolios) {
            // An exception from the action ends the pass; later portfolios are skipped.
            action.perform((portfolio.core.Portfolio) portfolio);
        }
    }

    /** Reads a value of the instrument's position in a portfolio as the account window shows it; null without one. */
    public interface IPortfolioValueAccessor {
        /**
         * The returned text is the value as displayed, not a number.
         */
        String getValue(portfolio.core.Portfolio portfolio, jclient.Instrument2 instrument);
    }
}
