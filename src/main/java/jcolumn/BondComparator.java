package jcolumn;

import java.util.Comparator;

import jclient.Instrument2;
import jclient.Row;

import jcolumn.sort.InstrumentTerms;

/**
 * Compare two rows holding bonds
 */

class BondComparator implements Comparator<Row> {

	/**
	 * Return the comparison.
	 */
	public int compare(Row ra, Row rb) {
		// Rows that are not bonds sort after bonds and compare equal to each other.
		if (ra.getInstrument() != null && ra.isBond()) {
			if (rb.getInstrument() != null
					&& rb.isBond()) {
				// get contracts
				Instrument2 ca = ra.getInstrument();
				Instrument2 cb = rb.getInstrument();

				if (ca.getBondInfo().isPerpetual()) {
					if (cb.getBondInfo().isPerpetual())
						return 0;
					// Perpetual bonds have no maturity, so they sort last.
					return 1;
				}
				if (cb.getBondInfo().isPerpetual())
					return -1;

				// Both bonds are dated here, so maturities are compared.
				return InstrumentTerms.compare(ca.getMaturity(), cb.getMaturity());
			}
			return -1;
		}
		if (rb.getInstrument() != null && rb.isBond())
			return 1;

		return 0;
	}
}
