/*
 * State for new reports; its color is the fixed NEW_COLOR whatever the report contains.
 */
package feature.oats.data;

import feature.oats.table.column.AbstractReportColumn;

import java.awt.Color;

class NewReportState extends ReportState {
    NewReportState(String str) {
        super(str);
    }

    public Color getColor(OatsReport oatsReport) {
        return AbstractReportColumn.NEW_COLOR;
    }
}
