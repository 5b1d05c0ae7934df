package solleza.settings;

import belvalio.chart.TwsGraphSettings;

import solleza.xml.Query;

/**
 * What a graph's bars are made of, as its queries ask for it: the request types of its queries
 * (the primary one first), the bar size the source fixes, if any, and how a copy of the primary
 * query is adjusted for a second request type.
 */
public enum DataSource {
    /** the trades of the contract, in the bars of the graph's bar size */
    TRADES("BARS");

    private final String requestTypes;

    DataSource(String requestTypes) {
        this.requestTypes = requestTypes;
    }

    /** The request types of the graph's queries, each after the prefix */
    public String[] getRequestTypes(TwsGraphSettings gs, String prefix) {
        // A new array each call, primary type first, so a caller may change it; prefix "X_" gives
        // {"X_BARS"}.
        String[] types = requestTypes.split(",");
        for (int i = 0; i < types.length; i++) {
            types[i] = prefix + types[i];
        }
        return types;
    }

    /** The bar size the source fixes; none for trades, whose bars are the graph's */
    public BarSize getBarSize() {
        return null;
    }

    /** A copy of the primary query asks for the source's data, whatever source the copy had */
    public void configure(Query query, TwsGraphSettings gs) {
        // Only the data source is set; gs is not read.
        query.setDataSource(this);
    }
}
