package scanner.quote;

import jclient.PriceRule;

/**
 * The scan a quote scanner is working on: its id, and the settings its quotes are made with.
 */
public class ScanContext {
    /**
     * Made once per context and never replaced, so every caller gets the same settings object.
     */
    private final QuoteSettings quoteSettings = new QuoteSettings(PriceRule.BOND);
    private volatile String scanId = "";

    public QuoteSettings getQuoteSettings() {
        return quoteSettings;
    }

    public String getScanId() {
        return scanId;
    }

    /**
     * Only classes of this package set the id. It is volatile so readers on other threads see the
     * latest id.
     */
    void setScanId(String scanId) {
        this.scanId = scanId;
    }
}
