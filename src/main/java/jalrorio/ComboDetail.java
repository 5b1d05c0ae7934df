package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jfix.Contract2;
import jfix.Set;
import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

/**
 * What is known of a combo: the spread definitions of its exchange, the combo's own contract and
 * the definitions of the contracts its legs trade, the combo's first.
 */
public class ComboDetail {
	/** the session's known combos, found by symbol, exchange and local symbol */
	public static class Cache {
		private final List<ComboDetail> details = new ArrayList<ComboDetail>();

		/**
		 * Synchronized with the lookups, so combos can be added from another thread while one is
		 * searched for.
		 */
		public synchronized void add( ComboDetail detail) {
			details.add( detail);
		}

		/**
		 * The combo whose contracts hold every leg of the key ("conId_ratio_side" parts joined by ';'), on the
		 * exchange when one is given; null when none.
		 */
		public synchronized ComboDetail findByKey( String key, String exchange) {
			for ( ComboDetail detail : details ) {
				SecDef con = detail.getContract();
				// A null exchange skips the exchange check; otherwise sameText decides it.
				if ( con == null || ( exchange != null && !jutils.Log.sameText( exchange, con.getExchange()) ) )
					continue;
				// A null or empty key matches no combo: all starts false and no parts are checked.
				boolean all = key != null && key.length() > 0;
				for ( String part : all ? key.split( ";") : new String[ 0] ) {
					// Only the contract id before the first '_' is compared; ratio and side are
					// not read. Part "1234_2_B" checks contract id 1234.
					int end = part.indexOf( '_');
					String conId = ( end < 0 ? part : part.substring( 0, end)).trim();
					boolean held = false;
					for ( SecDef def : detail.getContracts() )
						held |= Integer.toString( def.getConid()).equals( conId);
					all &= held;
				}
				if ( all )
					return detail;
			}
			return null;
		}

		/** the combo of the exchange whose contract has the symbol or the local symbol; null when none */
		public synchronized ComboDetail lookup( String symbol, String exchange, String localSymbol) {
			for ( ComboDetail detail : details ) {
				SecDef con = detail.getContract();
				// Unlike findByKey, the exchange is always compared, even when it is null.
				if ( con == null || !jutils.Log.sameText( exchange, con.getExchange()) )
					continue;
				// The first combo in adding order with the symbol or local symbol wins.
				if ( ( symbol != null && symbol.equals( con.getSymbol()))
					|| ( localSymbol != null && localSymbol.equals( con.getLocalSymbol())) )
					return detail;
			}
			return null;
		}
	}

	private final Set definition;
	private final SecDef contract;
	private final SecDefList contracts = new SecDefList();

	public ComboDetail( Set definition, SecDef contract) {
		this.definition = definition;
		this.contract = contract;
		// When given, the combo's own contract is always the first of its contracts.
		if ( contract != null )
			contracts.add( contract);
	}

	public Set getDefinition() {
		return definition;
	}

	public SecDef getContract() {
		return contract;
	}

	public SecDefList getContracts() {
		return contracts;
	}

	/**
	 * Adds the response's definitions to the combo's contracts; one already held by its contract id
	 * is replaced only when asked.
	 */
	public void applyResponse( SecDefResponse response, Contract2 secType, boolean replace) {
		for ( SecDef def : response.getSecDefs() ) {
			// A definition without a security type takes the one asked for before it is stored;
			// this changes the response's own definition.
			if ( def.getSecType() == Contract2.NONE && secType != null )
				def.setSecType( secType);
			int held = -1;
			// When an id appears more than once, the last position is the one replaced.
			for ( int i = 0; i < contracts.size(); i++ ) {
				if ( contracts.get( i).getConid() == def.getConid() )
					held = i;
			}
			// A new contract id is appended; a known one keeps its place, replaced or not.
			if ( held < 0 )
				contracts.add( def);
			else if ( replace )
				contracts.set( held, def);
		}
	}
}
