package jalrotor;

/**
 * The account window's refresh after account updates: the balance, margin and trading sections are
 * recalculated from the values that came.
 */
class ColumnMap implements Runnable {
    final EventQueueHandler handler;

    ColumnMap(EventQueueHandler handler) {
        this.handler = handler;
    }

    public void run() {
        PositionController.getAccountPanel(handler.controller).refreshSummaries();
    }
}
