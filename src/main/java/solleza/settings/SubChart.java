package solleza.settings;

import belvalio.chart.TwsGraphSettings;

import solleza.xml.Query;

/**
 * The pane of a chart a graph is drawn in. The main pane's graph asks for one series, so its query
 * asks for no combined replies.
 */
public enum SubChart {
    MAIN(false);

    private final boolean secondaryQuery;

    SubChart(boolean secondaryQuery) {
        this.secondaryQuery = secondaryQuery;
    }

    /** Whether the pane asks for a second series by a second query */
    public boolean hasSecondaryQuery() {
        return secondaryQuery;
    }

    /** Puts the pane's information in the query: whether its series come back combined */
    public void apply(Query query, TwsGraphSettings gs) {
        // Sent as the text "true" or "false"; for MAIN always "false".
        query.setCombined(String.valueOf(secondaryQuery));
    }
}
