package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/** A basket's composition: a cash leg and a number of security legs, and the legs themselves */
public interface BasketCompositionIf {

	CashLegIf getCashLeg();

	int getSecurityLegNo();

	SecLegIf getSecurityLeg( int i);

	/** An amount of a currency; serialized as "currency:quantity" */
	class CashLeg implements CashLegIf {
		private final Currency currency;
		private final double quantity;

		public CashLeg( Currency currency, double quantity) {
			this.currency = currency;
			this.quantity = quantity;
		}

		public double getQuantity() {
			return quantity;
		}

		public String serialize() {
			// The quantity is written with Double's text, so 100 becomes "100.0".
			return currency + ":" + quantity;
		}

		public static CashLeg valueOf( String s) {
			// Splits at the last colon, so a currency text containing a colon still parses. With
			// no colon, substring throws.
			int i = s.lastIndexOf( ':');
			return new CashLeg( Currency.fromString( s.substring( 0, i)), Double.parseDouble( s.substring( i + 1)));
		}
	}

	/** A quantity of one contract; serialized as "conid:ratio" */
	class SecLeg implements SecLegIf {
		private final ContractID conid;
		private final int ratio;

		public SecLeg( ContractID conid, int ratio) {
			this.conid = conid;
			this.ratio = ratio;
		}

		public ContractID getConid() {
			return conid;
		}

		public String serialize() {
			// The ratio is an int, so it is written with no decimal part; valueOf parses it back
			// with Integer.parseInt.
			return conid + ":" + ratio;
		}

		public static SecLeg valueOf( String s) {
			// Splits at the first colon. ContractID.valueOf trims the id, and a missing colon
			// makes substring throw.
			int i = s.indexOf( ':');
			return new SecLeg( ContractID.valueOf( s.substring( 0, i)), Integer.parseInt( s.substring( i + 1)));
		}
	}
}
