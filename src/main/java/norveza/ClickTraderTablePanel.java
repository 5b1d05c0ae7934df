package norveza;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jtable.basic.JtsScrollPane;

/**
 * The panel of the ClickTrader window that holds the ladder's table in its scroll pane.
 */
@SuppressWarnings("serial")
public class ClickTraderTablePanel extends JPanel {
    private final ClickTraderTable table;

    public ClickTraderTablePanel(ClickTraderTable table) {
        super(new BorderLayout());
        this.table = table;
        // ClickTraderView finds its window through this panel, so the panel must be set on the
        // view and shown in the window for clicks to trade.
        add(new JtsScrollPane(table), BorderLayout.CENTER);
    }

    public ClickTraderTable getTable() {
        return table;
    }
}
