/*
 * Shows the annualized dividend amount, formatted with its unit, under the annualized header.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;

import trader.common.tag.DefaultLocationTag;

/** Column showing the amount of the annualized dividend income */
public class DividendAmountAnnualizedColumn extends AbstractDividendsColumn {

    public DividendAmountAnnualizedColumn(int width) {
        super(width, true);
    }

    @Override
    public String getDividendText(DividendDetails details, DividendSummary summary) {
        // Null details or a missing annualized amount yield null, leaving the cell without text.
        // The summary argument is never read here, so rows with only a summary show nothing.
        if (details == null) {
            return null;
        }
        return details.getAnnualizedAmount() == null ? null : 
            formatNumberWithUnit(details.getAnnualizedAmount().getAmount(), details.getAnnualizedAmount().getUnit());
    }

    @Override
    public String getHeaderText() {
        return DefaultLocationTag.ANNUALIZED.getText();
    }
}
