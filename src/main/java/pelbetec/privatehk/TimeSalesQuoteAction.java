/*
 * Sets the update time, bid and ask prices, and bid and ask sizes of the instrument whose contract
 * id is the first field of the comma-separated command. It then fires one market data update.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

class TimeSalesQuoteAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	TimeSalesQuoteAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;

	}

	@Override
    public void execute( ClientContext twsContext, Component comp) {
		String command = getCommand();
		try {
			if (Log.isEmpty(command)) {
				getTarget().println("Please enter 'Contract id,Bid Size,Bid Price,Ask Price,Ask Size'");
				return;
			}

			List fields = Log.split(command, ",", true);

			// Fields past the fifth are ignored. An id that is not an integer throws into the
			// outer catch, which logs it, and an unknown or invalid id changes nothing.
			if (fields.size() < 5) {
				getTarget().println("Please enter 'Contract id,Bid Size,Bid Price,Ask Price,Ask Size'");
				return;
			}
			String id = (String) fields.get(0);
			String bidSizeStr = (String) fields.get(1);
			String bidPriceStr = (String) fields.get(2);
			String askPriceStr = (String) fields.get(3);
			String askSizeStr = (String) fields.get(4);

			int intId = Integer.parseInt(id);

			Instrument2 ec = ClientContext.getInstrumentManager().getRegistry().findById(intId);
			if (!Instrument2.isInvalid(ec)) {
				ec.getMarketData().setUpdateTime(System.currentTimeMillis(), true);

				// Each value is parsed on its own, so "265598,100,abc,10.6,200" still sets bid
				// size 100, ask price 10.6 and ask size 200 while the bid price keeps its old
				// value.
				try {
					double price = Double.parseDouble(bidPriceStr);
					ec.getMarketData().setBidPrice(price);
				} catch (Exception e) {
				}
				try {
					double price = Double.parseDouble(askPriceStr);
					ec.getMarketData().setAskPrice(price);
				} catch (Exception e) {
				}
				try {
					int ss = Integer.parseInt(bidSizeStr);
					ec.getMarketData().setBidSize(ss);
				} catch (Exception e) {
				}
				try {
					int ss = Integer.parseInt(askSizeStr);
					ec.getMarketData().setAskSize(ss);
				} catch (Exception e) {
				}

				ec.getMarketData().fireUpdate();
			}

		} catch (Exception e) {
			Log.logError(e);
		}
	}
}
