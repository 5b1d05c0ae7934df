package trader.rebalance.data;

import javax.swing.JComponent;

import ji18n.Language;

import jclient.Instrument2;

import trader.common.ScanException;

/**
 * No order could be made to rebalance the rows: the message names the instrument of the first row.
 */
public class NoOrderException extends ScanException {

    public NoOrderException(Instrument2 instrument, JComponent table) {
        // A null instrument gives an empty symbol in the message instead of a failure.
        super(Language.format("No_Rebalance_Order", new String[] {instrument == null ? "" : instrument.getSymbol()}), table);
    }
}
