package feature.demo;

/**
 * The demonstration popups shown the first time a feature is used in a demo session.
 */
public enum DemoPopup {
    ORDER_TYPES, CHART, FUNDAMENTALS, MARKET_DEPTH, SCANNER, TICKER_FAUX_MD
}
