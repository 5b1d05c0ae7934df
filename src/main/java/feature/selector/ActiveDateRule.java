/*
 * Returns the current time as the usage date when UsageDateRule.appliesTo accepts the current
 * account, and otherwise the inherited date.
 */
package feature.selector;

import java.util.Date;

import jclient.ClientContext;

class ActiveDateRule extends UsageDateRule {

	@Override
	public Date getDate(FeatureUsage aState) {
		if ( UsageDateRule.appliesTo( ClientContext.instance().getAccounts().getCurrent() ) )
			return new Date();
		else
			return super.getDate(aState);
	}
}
