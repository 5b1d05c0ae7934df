/*
 * Works only in a simulation session with an instrument selected. It builds a book update around
 * the instrument's last price and hands it to that instrument's book listener, alternating between
 * two updates on successive calls.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.record.BookUpdateParser;

final class SimulatedTickAction extends PrivateHotkeyAction {
	private int m_stateCount;
	final SimulationMgr outer;
	SimulatedTickAction(SimulationMgr outer, String description) {
		super(description);
		this.outer = outer;
	}
	@Override
	public void perform(ClientContext context, Component parent) {
		Instrument2 r = context.getSelection().getSelectedInstrument();
		if (r == null)
			return;
		Instrument2 ec = r;
		if (!context.getSession().isSimulation())
			return;
		double lastPrice = r.getRecord().getLastPrice();
		double tickSize  = r.getContract().getDetails().getMinTick();
		String desc = null;
		jccp.BookUpdate req = null;
		switch (m_stateCount++ % 2) {
			case 0:
				desc = "ib/0/100@"+lastPrice
                		+ ",ib/1/200@"+(lastPrice+(tickSize*1))
						+ ",ib/1/200@"+(lastPrice-(tickSize*1))
						+ ",ib/2/300@"+(lastPrice+(tickSize*2))
						+ ",ib/3/100@"+(lastPrice+(tickSize*3));
				break;
			case 1:
				desc = "ub/1000/100@"+lastPrice;
				break;
		}
		
		req = BookUpdateParser.parse(desc, tickSize);
		req.setInstrument(ec);
		ec.getBookListener()
		  .onUpdate(req);
	}
}
