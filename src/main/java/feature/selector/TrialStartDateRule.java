/*
 * Returns the current time as the usage date if any row filter's state is active, and otherwise
 * the inherited date; the filter count is read once before the loop.
 */
package feature.selector;

import java.util.Date;

import jclient.ClientContext;

class TrialStartDateRule extends UsageDateRule {

	@Override
	public Date getDate(FeatureUsage aState) {
		for ( int i = 0, n = ClientContext.instance().getRowFilters().getCount(); i < n; i++ )
			if ( ClientContext.instance().getRowFilters().get(i).getState().isActive() )
				return new Date();
		return super.getDate(aState);
	}
}
