package jtable.basic;

import javax.swing.SwingUtilities;

/**
 * Runs a scheduled simulated click on the event thread and clears the table's pending click.
 */
class DelayedClick implements Runnable {
    private final PinkTable table;
    private final int row;
    private final int column;
    private final Runnable whenDone;

    DelayedClick(PinkTable table, int row, int column, Runnable whenDone) {
        this.table = table;
        this.row = row;
        this.column = column;
        this.whenDone = whenDone;
    }

    public void run() {
        // The pending click is cleared now, while the click itself only runs later on the event
        // thread.
        PinkTable.setPendingClick(table, null);
        SwingUtilities.invokeLater(new DeferredClick(table, row, column, whenDone));
    }
}
