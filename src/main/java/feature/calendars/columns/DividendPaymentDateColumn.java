/*
 * Shows the dividend payment date, left-aligned, taken from the details or, failing that, from the
 * summary.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;

import javax.swing.SwingConstants;

import trader.common.tag.DefaultLocationTag;

/** Column showing the dividend payment date */
public class DividendPaymentDateColumn extends AbstractDividendsColumn {

    public DividendPaymentDateColumn(int width) {
        super(width, false, SwingConstants.LEFT);
    }

    @Override
    public String getHeaderText() {
        return DefaultLocationTag.PAYMENT.getText();
    }

    @Override
    public String getDividendText(DividendDetails details, DividendSummary summary) {
        // Details take precedence when both exist. For example, null details with a summary
        // present give the summary's payment date formatted, and both null give null.
        if (details == null && summary==null) {
            return null;
        }
        return formatDate(details == null ? summary.getPaymentDate().getValue() :  details.getPaymentDate().getValue());
    }
}
