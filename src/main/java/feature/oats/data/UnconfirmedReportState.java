/*
 * Reports not yet confirmed always show UNCONFIRMED_COLOR, whatever they contain.
 */
package feature.oats.data;

import feature.oats.table.column.AbstractReportColumn;

import java.awt.Color;

class UnconfirmedReportState extends ReportState {
    UnconfirmedReportState(String str) {
        super(str);
    }

    public Color getColor(OatsReport oatsReport) {
        return AbstractReportColumn.UNCONFIRMED_COLOR;
    }
}
