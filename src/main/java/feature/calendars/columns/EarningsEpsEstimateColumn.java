/*
 * Shows the EPS estimate followed by the event's estimate suffix.
 */
package feature.calendars.columns;

import feature.calendars.ui.EarningsEvent;
import feature.calendars.ui.EarningsDisplay;

import trader.common.tag.DefaultLocationTag;

public class EarningsEpsEstimateColumn extends AbstrastEarningsColumn {

    public EarningsEpsEstimateColumn(int width, int justification) {
        super(width, false, justification);
    }

    @Override
    public String getHeaderText() {
        return DefaultLocationTag.EPS_ESTIMATE.getText();
    }

    @Override
    public String getEarningsText(EarningsEvent earnings) {
        StringBuilder text = new StringBuilder();
        // formatValue is used when the event has an estimate, and formatNumberOrEmpty otherwise.
        // The suffix is appended in both cases.
        text.append(EarningsDisplay.hasEstimate(earnings) ? 
                formatValue(earnings.getEpsEstimate()) :
                formatNumberOrEmpty(earnings.getEpsEstimate()));
        text.append(earnings.getEstimateSuffix());
        return text.toString();
    }
}
