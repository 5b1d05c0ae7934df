package jalrorio;

import jfix.Contract2;
import jsecdef.SecDef;

/**
 * One slot of a combo: a leg's contract, its size ratio and its side ('1' buy, '2' sell).
 */
public class LegSlot {
	/**
	 * The only field that can change after the slot is built.
	 */
	private double ratio;
	private final char side;
	private final SecDef contract;

	public LegSlot( double ratio, char side, SecDef contract) {
		this.ratio = ratio;
		this.side = side;
		this.contract = contract;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio( double ratio) {
		this.ratio = ratio;
	}

	public char getSide() {
		return side;
	}

	/**
	 * The contract must not be null; this getter and the ones below all read it.
	 */
	public int getConId() {
		return contract.getConid();
	}

	public Contract2 getSecType() {
		return contract.getSecType();
	}

	/** the key of the leg's short sale slot: its contract id on its exchange */
	public String getLegKey() {
		return contract.getConid() + "@" + contract.getExchange();
	}

	@Override
	public String toString() {
		// A sell ('2') shows as '-', any other side as '+', for example -2.0 1234@SMART.
		return ( side == '2' ? "-" : "+" ) + ratio + " " + getLegKey();
	}
}
