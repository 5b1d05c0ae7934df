package jcolumn;

import jclient.Instrument2;

/**
 * What a row tag reads of the row it decorates.
 */
public interface RowAccessor {
	/** The row's instrument. */
	Instrument2 getInstrument();

	/** Whether the row shows a bond. */
	boolean isBond();
}
