package pelbetec.privatehk;

import jclient.Instrument2;

import trader.common.data.RowListener;

class RealtimeFlagSetter implements RowListener
{
	/**
	 * Sets the flag to the fixed value chosen at construction, for every row delivered.
	 */
	public void onRow(Instrument2 pd)
	{
		SimulationMgrClosure35.getClient().getQuoteManager().getRealtimeFlags()
				.setFlag(pd, enabled);
	}

	RealtimeFlagSetter(SimulationMgrClosure35 simulationMgr, boolean enabled)
	{
		owner = simulationMgr;
		this.enabled = enabled;
	}

	final SimulationMgrClosure35 owner;

	final boolean enabled;
}
