package feature.oats.config;

import java.util.StringTokenizer;

import feature.oats.data.ExecutionInfo;

/**
 * The symbols whose report parts raise an alert: a comma-separated list; an empty list matches
 * none.
 */
public class AlertFilter {
    private String symbols = "";

    public String getSymbols() {
        return symbols;
    }

    public void setSymbols(String symbols) {
        // Null is kept as the empty list, so matches never sees null symbols.
        this.symbols = symbols == null ? "" : symbols;
    }

    /** the part's symbol is one of the list */
    public boolean matches(ExecutionInfo info) {
        // A part without fields or without a symbol matches nothing.
        if (info == null || info.getFields() == null || info.getFields().getSymbol() == null) {
            return false;
        }
        StringTokenizer tokens = new StringTokenizer(symbols, ",");
        while (tokens.hasMoreTokens()) {
            // Case and surrounding spaces are ignored: " abc, XYZ" matches ABC and xyz.
            if (tokens.nextToken().trim().equalsIgnoreCase(info.getFields().getSymbol().trim())) {
                return true;
            }
        }
        return false;
    }

    /** the part matches, for a report whose details leave alerts on */
    public boolean matches(ExecutionInfo info, feature.oats.data.ReportDetails details) {
        return details.isAlertable() && matches(info);
    }
}
