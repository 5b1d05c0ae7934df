package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import jclient.ChartDialogs;
import jclient.ClientContext;
import jclient.Contract;
import jclient.Row;

/**
 * Opens a small chart of each selected row of the current page, each in its own window (the chart
 * type flag 8); with no row selected, one empty chart.
 */
class ThumbnailChartAction implements ActionListener {
    /**
     * Chart type flag passed to newChart so that each chart gets a window of its own.
     */
    static final int OWN_WINDOW = 8;

    public void actionPerformed(ActionEvent e) {
        ClientContext context = ClientContext.getInstance();
        List contracts = new ArrayList();
        Row[] rows = context.getFrameManager().getTabController().getSelectedRows();
        // A null row array, null rows and rows without an instrument or contract are skipped; an
        // empty list still opens one chart.
        for (int i = 0; rows != null && i < rows.length; i++) {
            if (rows[i] != null && rows[i].getInstrument() != null && rows[i].getInstrument().getContract() != null) {
                contracts.add(rows[i].getInstrument().getContract());
            }
        }
        ChartDialogs.INSTANCE.newChart(context.getMainWindow(), OWN_WINDOW, (Contract[]) contracts.toArray(new Contract[0]));
    }
}
