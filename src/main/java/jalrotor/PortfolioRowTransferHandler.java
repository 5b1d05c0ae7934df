package jalrotor;

import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Drag source for portfolio rows: exports the selected row as plain text and never accepts drops.
 */
public class PortfolioRowTransferHandler
extends TransferHandler {
    public static final String SOURCE_PREFIX = "FromAccFrame ";

    @Override
    protected Transferable createTransferable(JComponent jComponent) {
        boolean bl = AccountColumn.compactMode;
        JTable jTable = (JTable) jComponent;
        int n = jTable.getSelectedRow();
        PortfolioTableModel portfolioTableModel = ((PortfolioTable) jTable).getPortfolioTableModel();
        int n2 = n;
        block0: {
            if (!bl) {
                // No selection, an index past the model's rows, or a summary row exports only the
                // prefix.
                if (n2 < 0) {
                    break block0;
                }
                n2 = n;
            }
            PortfolioRow portfolioRow;
            block1: {
                if (!bl) {
                    if (n2 >= portfolioTableModel.getRowCount()) {
                        break block0;
                    }
                    portfolioRow = portfolioTableModel.getRow(n);
                    if (bl) {
                        break block1;
                    }
                    n2 = portfolioRow.isSummary() ? 1 : 0;
                }
                if (n2 != 0) {
                    break block0;
                }
                portfolioRow = portfolioTableModel.getRow(n);
            }
            PortfolioRow portfolioRow2 = portfolioRow;
            int n3 = portfolioRow2.getQuantity();
            StringBuffer stringBuffer = new StringBuffer();
            // Text is prefix, contract identifier, a space, then quantity; identifier 123 with
            // quantity 50 gives "FromAccFrame 123 50".
            stringBuffer.append("FromAccFrame ");
            stringBuffer.append(portfolioRow2.getContract().getIdentifier());
            stringBuffer.append(" ");
            stringBuffer.append(n3);
            return new StringSelection(stringBuffer.toString());
        }
        // Fallback payload is the prefix alone, with no identifier or quantity.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("FromAccFrame ");
        return new StringSelection(stringBuffer.toString());
    }

    @Override
    public boolean canImport(JComponent jComponent, DataFlavor[] dataFlavorArray) {
        return false;
    }

    @Override
    public int getSourceActions(JComponent jComponent) {
        // 1 is TransferHandler.COPY: rows are only copied out, never moved.
        return 1;
    }

    @Override
    protected void exportDone(JComponent jComponent, Transferable transferable, int n) {
        JTable jTable = (JTable) jComponent;
        PortfolioTableModel portfolioTableModel = ((PortfolioTable) jTable).getPortfolioTableModel();
        // Whatever action finished, the selection is cleared and the whole model is refreshed.
        jTable.clearSelection();
        portfolioTableModel.fireTableDataChanged();
    }
}
