/*
 * Accepts text only on a QuoteDetailsTab: canImport checks the offered flavors for plain strings,
 * and importData reads the string, trims it and passes a non-empty symbol to the delegate of the
 * tab's controller, which opens the contract menu.
 */
package trader.quotedetails;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jutils.Log;

/**
 * Takes a symbol dropped or pasted onto a quote details tab and opens the contract menu for it.
 */
public class QuoteDetailsTransferHandler extends TransferHandler {

    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        return c instanceof QuoteDetailsTab && Arrays.asList(flavors).contains(DataFlavor.stringFlavor);
    }

    @Override
    public boolean importData(JComponent c, Transferable t) {
        if (!(c instanceof QuoteDetailsTab) || !t.isDataFlavorSupported(DataFlavor.stringFlavor))
            return false;
        try {
            String symbol = ((String) t.getTransferData(DataFlavor.stringFlavor)).trim();
            if (symbol.length() == 0)
                return false;
            ((QuoteDetailsTab) c).getController().getDelegate().openContractMenu(symbol);
            return true;
        } catch (Exception e) {
            // Any failure reading the transfer, such as a flavor the data no longer supports or an
            // IO error, is logged and reported as not imported.
            Log.logException(e);
            return false;
        }
    }
}
