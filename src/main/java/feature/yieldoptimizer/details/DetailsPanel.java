/*
 * The panel is a two-column grid of captions and values. showDetails fills the legs, count and
 * yield from a row and records the table it came from. show also sets the symbol from the row's
 * instrument. The contract key comes only through setKey. dispose clears the recorded table and
 * removes every label, so the panel shows nothing afterwards.
 */
package feature.yieldoptimizer.details;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.yieldoptimizer.tables.ContractRow;
import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.Instrument2;

/**
 * The details of an optimizer row under its table: the symbol, the contract's key, the high and
 * low legs, the legs' count and the weighted yield.
 */
public class DetailsPanel extends JPanel {
    private final JLabel symbol = new JLabel();
    private final JLabel key = new JLabel();
    private final JLabel high = new JLabel();
    private final JLabel low = new JLabel();
    private final JLabel legs = new JLabel();
    private final JLabel yield = new JLabel();
    private MaximizerSBLTable origin;

    public DetailsPanel() {
        // With zero rows, the grid adds a row for each caption and value pair, so the six pairs
        // below make six rows.
        super(new GridLayout(0, 2, 8, 2));
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        add(new JLabel("Symbol"));
        add(symbol);
        add(new JLabel("Contract"));
        add(key);
        add(new JLabel("High"));
        add(high);
        add(new JLabel("Low"));
        add(low);
        add(new JLabel("Legs"));
        add(legs);
        add(new JLabel("Yield"));
        add(yield);
    }

    public void setKey(String contractKey) {
        key.setText(contractKey);
    }

    public void showSymbol(String text) {
        symbol.setText(text);
    }

    /** fills the panel from the row; the height the panel needs is returned */
    public int showDetails(OptimizerRow row, MaximizerSBLTable table, boolean repaint) {
        origin = table;
        high.setText(describe(row.getHighLeg()));
        low.setText(describe(row.getLowLeg()));
        // A row with null legs shows a count of 0 instead of failing.
        legs.setText(String.valueOf(row.getLegs() == null ? 0 : row.getLegs().size()));
        // A yield equal to Integer.MAX_VALUE shows as a blank label instead of 2147483647.
        yield.setText(row.getYield() == Integer.MAX_VALUE ? "" : String.valueOf(row.getYield()));
        // When repaint is false, only the label texts change, and the caller is left to lay out
        // and repaint.
        if (repaint) {
            revalidate();
            repaint();
        }
        // The height comes from the labels' new texts, whether or not the panel was revalidated.
        return getPreferredSize().height;
    }

    /** shows the row's details at once */
    public void show(ContractRow row, MaximizerSBLTable table, boolean repaint) {
        Instrument2 instrument = row.getInstrument();
        // A row without an instrument shows an empty symbol.
        showSymbol(instrument == null ? "" : instrument.getSymbol());
        showDetails(row, table, repaint);
    }

    public MaximizerSBLTable getOrigin() {
        return origin;
    }

    public void dispose() {
        origin = null;
        // Once the labels are removed, later calls still set their texts, but nothing on screen
        // changes.
        removeAll();
    }

    private static String describe(Instrument2 leg) {
        return leg == null ? "" : leg.getSymbol();
    }
}
