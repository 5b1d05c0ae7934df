package feature.calendars.columns;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;
import feature.calendars.content.data.ExpiryGroup;

import javax.swing.SwingConstants;

import trader.common.tag.DefaultLocationTag;

public class ExDistributionDateColumn extends AbstractDividendsColumn
{
	public ExDistributionDateColumn()
	{
		
	}
	public ExDistributionDateColumn(int width)
	{
		super(width, false, SwingConstants.LEFT);
	}

	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.EX_DATE.getText();
	}

	@Override
	public String getDividendText(DividendDetails details, DividendSummary dividend)
	{
		// A missing dividend or a missing expiry group gives null, so the cell is blank.
		if( dividend == null)
			return null;
		
		ExpiryGroup expiries = dividend.getExpiryGroup();
		if( expiries == null)
			return null;
		
		return formatDate( expiries.getDate() );
	}

}
