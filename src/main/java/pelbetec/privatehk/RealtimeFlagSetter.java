/*
 * Sets each row's realtime flag in the quote manager to the value fixed at construction, using the
 * client that FrozenTableSwitchAction exposes statically.
 */
package pelbetec.privatehk;

import jclient.Instrument2;

import trader.common.data.RowListener;

class RealtimeFlagSetter implements RowListener
{
	public void onRow(Instrument2 pd)
	{
		FrozenTableSwitchAction.getClient().getQuoteManager().getRealtimeFlags()
				.setFlag(pd, enabled);
	}

	RealtimeFlagSetter(FrozenTableSwitchAction simulationMgr, boolean enabled)
	{
		owner = simulationMgr;
		this.enabled = enabled;
	}

	final FrozenTableSwitchAction owner;

	final boolean enabled;
}
