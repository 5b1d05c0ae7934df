package jtable.basic;

/**
 * A simulated click carried out later on the event thread.
 */
class DeferredClick implements Runnable {
    private final PinkTable table;
    private final int row;
    private final int column;
    private final Runnable whenDone;

    DeferredClick(PinkTable table, int row, int column, Runnable whenDone) {
        this.table = table;
        this.row = row;
        this.column = column;
        this.whenDone = whenDone;
    }

    public void run() {
        // Runs on the event thread, where DelayedClick posts it with invokeLater.
        table.simulateUserClick_(row, column, whenDone);
    }
}
