package pelbetec;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jclient.Instrument2;

/**
 * The legs of an inter-market spread and the ratio they trade at. Editing a leg's ratio cell sets
 * the one ratio of the spread; every leg then shows its base value scaled by it, and the
 * listeners of the "ratio" property hear of the change.
 */
public class InterMarketPanel extends JPanel {
    private final MarketRatioTableModel model;
    private final EditableTableModel table;
    /**
     * The ratio last announced, kept so the next change can report its old value.
     */
    private double shownRatio = 1.0D;

    public InterMarketPanel(Instrument2 instr) {
        super(new BorderLayout());
        model = new MarketRatioTableModel(this, instr);
        table = new EditableTableModel(this, model, null, false);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public double getRatio() {
        return MarketRatioTableModel.readRatio(model);
    }

    static MarketRatioTableModel getModel(InterMarketPanel panel) {
        return panel.model;
    }

    static JTable getTable(InterMarketPanel panel) {
        return panel.table;
    }

    /**
     * After a ratio edit every leg's row is repainted, since each shows its base value scaled by
     * the one ratio; an unchanged ratio fires no "ratio" event.
     */
    static void ratioChanged(InterMarketPanel panel) {
        double old = panel.shownRatio;
        panel.shownRatio = panel.getRatio();
        panel.model.fireTableRowsUpdated(0, panel.model.getRowCount() - 1);
        panel.firePropertyChange("ratio", old, panel.shownRatio);
    }
}
