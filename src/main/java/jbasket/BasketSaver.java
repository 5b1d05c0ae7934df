/*
 * Writes a page's orders to a UTF-8 comma-separated file: a header line, then one line per order
 * built by toLine. save chooses the file, through a dialog when no name is given, takes either all
 * orders or only the selected ones, and reports write failures to the log and the user. Numbers
 * that are not valid values become empty fields.
 */
package jbasket;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.swing.JFileChooser;

import ji18n.Language;
import jclient.Cell;
import jclient.TablePage;
import jutils.Log;

/**
 * Writes the orders of a page to a basket file, one order a line: conid,symbol,security type,
 * exchange,currency,account,side (BUY or SELL),order type,quantity,limit price,stop price,aux price
 * (empty when not set). BasketLoader reads it back.
 */
public class BasketSaver {
    static final String HEADER = "Conid,Symbol,SecType,Exchange,Currency,Account,Action,OrderType,Quantity,LmtPrice,StopPrice,AuxPrice";


    /** Saves all orders of the page, or the selected ones; asks for the file when fileName is null */
    public static boolean save(Component parent, TablePage page, boolean saveAll, String fileName) {
        // A null name opens a save dialog; cancelling it returns false without writing anything.
        if (fileName == null) {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle(Language.get("Save_basket"));
            if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
                return false;
            }
            fileName = chooser.getSelectedFile().getPath();
        }
        // All cells of the page or only the selected orders; with none of them, the file still
        // gets the header line.
        Object[] orders = saveAll ? ((List) page.getCells()).toArray() : page.getSelectedOrders();
        // try-with-resources closes the writer on both the success and the failure return.
        try (PrintWriter out = new PrintWriter(new File(fileName), "UTF-8")) {
            out.println(HEADER);
            for (Object o : orders) {
                out.println(toLine((Cell) o));
            }
            return true;
        } catch (IOException e) {
            Log.error("Error saving basket " + fileName, e);
            Log.showError(parent, e.getMessage());
            return false;
        }
    }

    static String toLine(Cell cell) {
        StringBuilder sb = new StringBuilder();
        if (cell.getInstrument() != null) {
            sb.append(cell.getInstrument().getContractId()).append(',')
              .append(cell.getInstrument().getSymbol()).append(',')
              .append(cell.getInstrument().getSecType()).append(',')
              .append(cell.getInstrument().getExchange()).append(',')
              .append(cell.getInstrument().getCurrency()).append(',')
              .append(cell.getInstrument().getAccount());
        } else {
            // With no instrument, five commas keep the six contract fields in place as empty
            // columns, so the side stays the seventh field.
            sb.append(",,,,,");
        }
        sb.append(',').append(cell.isSell() ? "SELL" : "BUY");
        // A missing order type leaves the field empty rather than appending the text "null".
        sb.append(',').append(cell.getOrderType() == null ? "" : cell.getOrderType().getCode());
        sb.append(',').append(price(cell.getQuantity()));
        sb.append(',').append(price(cell.getLimitPrice()));
        sb.append(',').append(price(cell.getStopPrice()));
        sb.append(',').append(price(cell.getAuxPrice()));
        return sb.toString();
    }

    private static String price(double value) {
        // A value that Log.isValidValue rejects is written as an empty field; a valid 100.0 is
        // written as "100.0".
        return Log.isValidValue(value) ? String.valueOf(value) : "";
    }
}
