package feature.oats.data;

import feature.oats.config.AlertFilter;

/**
 * What the user set on one OATS report beyond its parts: whether it may raise alerts, and the
 * symbols of its own alert filter.
 */
public class ReportDetails {
    /**
     * Each report has its own filter, which is never replaced.
     */
    private final AlertFilter alertFilter = new AlertFilter();
    /**
     * A new report may raise alerts until the user turns this off.
     */
    private boolean alertable = true;

    public AlertFilter getAlertFilter() {
        return alertFilter;
    }

    public boolean isAlertable() {
        return alertable;
    }

    public void setAlertable(boolean alertable) {
        this.alertable = alertable;
    }
}
