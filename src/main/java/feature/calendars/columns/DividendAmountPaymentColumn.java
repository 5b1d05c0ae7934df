/*
 * Shows the paid dividend amount, formatted with its unit, under the payment header.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;

import trader.common.tag.DefaultLocationTag;

/** Column showing real amount of the dividend */
public class DividendAmountPaymentColumn extends AbstractDividendsColumn {

    /**
     * Both constructors defer to the matching superclass constructor, with either the default or a
     * given width.
     */
    public DividendAmountPaymentColumn() {
        super();
    }

    public DividendAmountPaymentColumn(int width) {
        super(width);
    }

    @Override
    public String getDividendText(DividendDetails details, DividendSummary summary) {
        // Null details or a missing payment amount yield null and an empty cell. The summary is
        // ignored, so summary-only rows show nothing.
        if (details == null) {
            return null;
        }
        return details.getPaymentAmount() == null ? null : 
            formatNumberWithUnit(details.getPaymentAmount().getAmount(), details.getPaymentAmount().getUnit());
    }

    @Override
    public String getHeaderText() {
        return DefaultLocationTag.PAYMENT.getText();
    }
}
