package trader.quotedetails;

import javax.swing.SwingUtilities;

/**
 * The delayed repaint of the table, run from the timer thread; the paint goes to the event thread.
 */
class TableRefreshTask implements Runnable {
    final QuoteDetailsTablePanel panel;

    TableRefreshTask(QuoteDetailsTablePanel panel) {
        this.panel = panel;
    }

    public void run() {
        // Off the event thread the task posts itself again, so the repaint always runs on the
        // event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        panel.table.repaint();
    }
}
