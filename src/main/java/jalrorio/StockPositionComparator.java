package jalrorio;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientContext;
import jfix.Contract2;
import jsecdef.SecDef;

/**
 * Before a smart-routed combo is ordered, compares what its stock legs sell with the stock the
 * account holds: what the position covers is sold long, the rest short. Then the combo's
 * definition goes on to the listener.
 */
public class StockPositionComparator {
	private final ComboSecDefListener listener;
	private final SecDef contract;
	private final ComboBuilder builder;
	private final ClientContext context;
	private final String account;
	private final Map<Integer, Integer> shortQuantities = new HashMap<Integer, Integer>();

	/** the account is the one whose positions count; null for the session's positions */
	public StockPositionComparator( ComboSecDefListener listener, SecDef contract, ComboBuilder builder, ClientContext context, String account) {
		this.listener = listener;
		this.contract = contract;
		this.builder = builder;
		this.context = context;
		this.account = account;
	}

	/** the shares each sold stock leg (by contract id) sells short */
	public Map<Integer, Integer> getShortQuantities() {
		return shortQuantities;
	}

	public void start() {
		for ( LegSlot leg : builder.getLegs() ) {
			// Only sold ('2') legs of type STOCK count; the types are compared by code, so an
			// equal type object also matches.
			if ( leg.getSecType() == null || !Contract2.STOCK.getCode().equals( leg.getSecType().getCode()) || leg.getSide() != '2' )
				continue;
			// Shares sold are ratio times the combo quantity, rounded: 1.5 x 3 is 4.5, which gives
			// 5.
			int sold = (int)Math.round( leg.getRatio() * builder.getQuantity());
			int held = 0;
			for ( jalrotor.portfolio.PortfolioRow row : jalrotor.PortfolioType.IB.portfolio().getPositions() ) {
				// With no account given, the rows of every account count.
				if ( row.getContract() != null && row.getContract().getConid() == leg.getConId()
					&& ( account == null || account.equals( row.getAccountId()) ) )
					held += row.getQuantity();
			}
			// Only what the long position leaves uncovered is short, and a negative position
			// counts as nothing held: sold 100 and held 30 gives 70; held 150 gives 0.
			shortQuantities.put( leg.getConId(), Math.max( 0, sold - Math.max( 0, held)));
		}
		jutils.Log.info( "Stock legs sold short for " + contract + ": " + shortQuantities + " (" + context + ")");
		// The listener is told even when no leg sells stock; a null contract gives it null.
		listener.onRequest( contract == null ? null : new ComboSecDef( contract.getSymbol(), contract));
	}
}
