/*
 * Report status carrying a per-state display color; the shared instances NEW, NOT_CONFIRMED and
 * SAVED are compared by identity.
 */
package feature.oats.data;

import java.awt.Color;

public abstract class ReportState {
    public static final ReportState NEW = new NewReportState("new");
    public static final ReportState NOT_CONFIRMED = new UnconfirmedReportState("not confirmed");
    public static final ReportState SAVED = new SavedReportState("saved");
    private final String name;

    public abstract Color getColor(OatsReport oatsReport);

    public ReportState(String str) {
        this.name = str;
    }

    public final boolean isNotNew() {
        // Reference check against the shared NEW instance, not a comparison of names.
        return this != NEW;
    }

    public String toString() {
        return "ReportState: " + this.name;
    }
}
