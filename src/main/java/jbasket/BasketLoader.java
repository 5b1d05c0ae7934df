package jbasket;

import java.awt.Component;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JFileChooser;

import ji18n.Language;
import jclient.Cell;
import jclient.Contract;
import jclient.TablePage;
import jfix.FixOrderState;
import jutils.Log;

/**
 * Reads a basket file that BasketSaver wrote and adds its orders, not yet sent, to the end of a page.
 */
public class BasketLoader {

    /** Adds the file's orders to the page; asks for the file when fileName is null. Returns how many were added, -1 when none could be read. */
    public static int load(Component parent, TablePage page, String fileName) {
        if (fileName == null) {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle(Language.get("Import_File"));
            if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
                // A cancelled dialog returns -1, the same as a read failure.
                return -1;
            }
            fileName = chooser.getSelectedFile().getPath();
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.error("Error reading basket " + fileName, e);
            Log.showError(parent, e.getMessage());
            return -1;
        }
        int added = 0;
        // The first line is the header and is skipped. With min(1, size) an empty file gives 0
        // rows instead of failing in subList.
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            // The limit -1 keeps trailing empty fields. For example, "…,1.5," still splits into 12
            // fields, the last one empty.
            String[] f = line.split(",", -1);
            // Short lines and lines without a conid are skipped and not counted.
            if (f.length < 12 || f[0].isEmpty()) {
                continue;
            }
            // The arguments follow the Contract constructor's order, not the file's column order
            // 1, 2, 3, 4.
            Cell order = new BasketOrder(new Contract(Integer.parseInt(f[0]), f[1], f[3], f[4], f[2], null));
            if (!f[5].isEmpty()) {
                order.setAccount(f[5]);
            }
            // Any side other than exactly "SELL" loads as a buy.
            order.setSell("SELL".equals(f[6]));
            order.setOrderTypeCode(f[7]);
            order.setQuantity(value(f[8]));
            order.setLimitPrice(value(f[9]));
            order.setStopPrice(value(f[10]));
            order.setAuxPrice(value(f[11]));
            // Loaded orders start unsent.
            order.setState(FixOrderState.NONE);
            page.insertRow(-1, order);
            added++;
        }
        // One change event covers all the added rows.
        page.fireTableDataChanged();
        return added;
    }

    /** The amount of the field; Double.MAX_VALUE, no value, when it is empty */
    private static double value(String field) {
        // An empty field gives Double.MAX_VALUE; this matches BasketSaver, which writes invalid
        // values as empty.
        return field.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(field);
    }
}
