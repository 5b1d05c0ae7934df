/*
 * Lets a portfolio table row be dragged or copied out as plain text, and accepts nothing dropped
 * in. The exported string is the prefix, the row's contract identifier and its quantity; when no
 * valid non-summary row is selected, only the prefix is sent. After each export the selection is
 * cleared and the model fires a data change.
 */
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

public class PortfolioRowTransferHandler
extends TransferHandler {
    /**
     * Same text that createTransferable writes at the start of every exported string.
     */
    public static final String SOURCE_PREFIX = "FromAccFrame ";

    /**
     * The branches are written for AccountColumn.compactMode being false. A row index below 0 or
     * at or past getRowCount, or a summary row, falls through to the bare prefix; e.g. a selected
     * row with identifier ABC and quantity 100 gives "FromAccFrame ABC 100".
     */
    @Override
    protected Transferable createTransferable(JComponent component) {
        boolean compact = AccountColumn.compactMode;
        JTable table = (JTable) component;
        int selectedRow = table.getSelectedRow();
        PortfolioTableModel portfolioTableModel = ((PortfolioTable) table).getPortfolioTableModel();
        int rowOrSummary = selectedRow;
        block0: {
            if (!compact) {
                if (rowOrSummary < 0) {
                    break block0;
                }
                rowOrSummary = selectedRow;
            }
            PortfolioRow portfolioRow;
            block1: {
                if (!compact) {
                    if (rowOrSummary >= portfolioTableModel.getRowCount()) {
                        break block0;
                    }
                    portfolioRow = portfolioTableModel.getRow(selectedRow);
                    if (compact) {
                        break block1;
                    }
                    rowOrSummary = portfolioRow.isSummary() ? 1 : 0;
                }
                if (rowOrSummary != 0) {
                    break block0;
                }
                portfolioRow = portfolioTableModel.getRow(selectedRow);
            }
            PortfolioRow exportedRow = portfolioRow;
            int quantity = exportedRow.getQuantity();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("FromAccFrame ");
            stringBuffer.append(exportedRow.getContract().getIdentifier());
            stringBuffer.append(" ");
            stringBuffer.append(quantity);
            return new StringSelection(stringBuffer.toString());
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("FromAccFrame ");
        return new StringSelection(stringBuffer.toString());
    }

    @Override
    public boolean canImport(JComponent component, DataFlavor[] flavors) {
        return false;
    }

    @Override
    public int getSourceActions(JComponent component) {
        // Rows are only copied out, never moved.
        return COPY;
    }

    @Override
    protected void exportDone(JComponent component, Transferable data, int action) {
        JTable table = (JTable) component;
        PortfolioTableModel portfolioTableModel = ((PortfolioTable) table).getPortfolioTableModel();
        // Clearing the selection and calling fireTableDataChanged redraws the whole table once the
        // drag or copy ends, whatever action was taken.
        table.clearSelection();
        portfolioTableModel.fireTableDataChanged();
    }
}
