/*
 * Applies the text typed into the owning action to the row's volatility data: the word "reset"
 * clears the historical volatility, a number replaces it, and any other text only posts an error
 * to the status line.
 */
package pelbetec.privatehk;

import jclient.Instrument2;
import jclient.VolatilityData;

import jutils.Log;

import trader.common.data.RowListener;

class HistVolSetter implements RowListener
{
	public void onRow(Instrument2 pd)
	{
		// Rows without instrument or volatility data are skipped without any status message.
		if (Instrument2.isInvalid(pd) || pd.getInstrumentData() == null
				|| pd.getInstrumentData().getVolatilityData() == null)
		{
			return;
		}
		VolatilityData vt = pd.getInstrumentData().getVolatilityData();
		String sym = pd.getSymbol();
		String value = owner.getInputText();
		if (Log.isEqual(value, "reset"))
		{
			vt.resetHistVol();
			owner.getStatusLine()
					.showMessage("RTHISTVOL has been reset for " + sym);
			return;
		}
		try
		{
			double newVal = Double.parseDouble(owner.getInputText());
			vt.setHistVol(newVal);
			owner.getStatusLine().showMessage(
					"RTHISTVOL has been set for " + sym);
		} catch (Exception ex)
		{
			owner.getStatusLine().showMessage("Invalid input, try again");
		}
	}

	final RtHistVolAction owner;

	HistVolSetter(RtHistVolAction simulationMgr)
	{
		owner = simulationMgr;
	}
}
