/*
 * Saved reports show the error color when the report has errors, and otherwise the saved color.
 */
package feature.oats.data;

import feature.oats.table.column.AbstractReportColumn;

import java.awt.Color;

class SavedReportState extends ReportState {
    SavedReportState(String str) {
        super(str);
    }

    public Color getColor(OatsReport oatsReport) {
        return oatsReport.hasErrors()?AbstractReportColumn.ERROR_COLOR:AbstractReportColumn.SAVED_COLOR;
    }
}
