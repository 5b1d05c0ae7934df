package trader.rebalance.portfolio;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.TradeComponent;

import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import jutils.Log;

/**
 * Brings the contracts the rebalance table asks for into its rows: an answered definition updates
 * the table at the price last given, and an instrument given directly (a position's, known by its
 * contract id) becomes a row of its own at that price, showing the market data asked for by its id.
 */
class ContractRowHandler implements SecDefListener {
	final PortfolioRowTableModel table;
	private final Object owner;
	/**
	 * NaN means no price was given; process then leaves rows the table already holds untouched.
	 */
	private double price = Double.NaN;

	ContractRowHandler(PortfolioRowTableModel table, Object owner) {
		this.table = table;
		this.owner = owner;
	}

	/**
	 * The price stays on the handler after use, so later answers carry it until setPrice is called
	 * again.
	 */
	void setPrice(double price) {
		this.price = price;
	}

	/** The instrument's row joins the table, holding the price given last. */
	void setInstrument(Instrument2 instrument) {
		// A contract is built from the instrument's fields only when it has none and its conid is
		// positive; otherwise no row is added.
		Contract contract = instrument.getContract() != null ? instrument.getContract() : instrument.getConid() <= 0 ? null
				: new Contract(instrument.getConid(), instrument.getSymbol(), instrument.getExchange(), instrument.getCurrency(), instrument.getSecType(), null);
		if (contract == null) {
			Log.info("no contract for rebalance row " + instrument.getSymbol());
			return;
		}
		PortfolioRow row = new PortfolioRow(contract);
		row.setValue(price);
		// the row's prices come with the data requested by its contract id; each update redraws its line
		jfix.DataRequests.watch(contract);
		contract.getMarketData().addListener(table.getPortfolioTable());
		table.addRow(row);
	}

	public void process(SecDefResponse response, ClientContext context, TradeComponent component) {
		// An empty answer is only logged; the get(0) below needs at least one definition.
		if (response.getSecDefs().isEmpty()) {
			Log.info("no definition for rebalance row " + response.getMessage());
			return;
		}
		// a row the table holds keeps its target when its contract is asked for again (a position's update) with no value
		if (Double.isNaN(price) && table.containsRow(((jsecdef.SecDef) response.getSecDefs().get(0)).getConid())) {
			return;
		}
		// Only the first definition reaches the table.
		table.updateFromSecDef(response, price);
	}
}
