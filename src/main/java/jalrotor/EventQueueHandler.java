/*
 * Event queue for the position window that sorts each posted object by runtime type. Outside
 * compact mode, an AccountUpdate resets the panel and controller state, an AccountTagValue updates
 * the panel, lone positions and the two array types go to the panel or the summary tables,
 * Runnables run, and the shared models-changed object triggers onModelsChanged. Any other type is
 * logged as unexpected. The busy flag and onIdle schedule a delayed panel reload once a burst of
 * tag-value updates ends.
 */
package jalrotor;

import jutils.Log;
import jutils.thread.EventQueue;

import obtator.jutils.thread.ThreadMonitor;

class EventQueueHandler extends EventQueue {

    /**
     * Set when a tag-value update is applied; read and cleared by onIdle.
     */
    private boolean busy = false;
    /**
     * A single task instance serves both the 2000 ms reload after an account update and the 500 ms
     * reload after idle.
     */
    private final Runnable refreshRunnable = new AccountPanelReloadTask(this);
    final PositionController controller;

    private EventQueueHandler(PositionController controller) {
        this.controller = controller;
    }

    @Override
    public void post(Object event) {
        boolean compact = AccountColumn.compactMode;
        boolean matched = event instanceof AccountUpdate;
        if (!compact) {
            if (matched) {
                AccountUpdate update = (AccountUpdate)event;
                // The order matters: the panel is cleared, then the panel applies the new spec and
                // the spec it returns is stored on the controller, and only then is the update
                // itself stored.
                PositionController.getAccountPanel(controller).clearAll();
                PositionController.setAccountSpec(controller, PositionController.getAccountPanel(controller).applyAccountSpec(update.getSpec()));
                PositionController.setAccountUpdate(controller, update);

                PositionController.getStatusIndicator(controller).setActive(isSignificant(update));
                PositionController.getStatusIndicator(controller).setValue(update.getSpec().getName());

                PositionController.getRefreshButton(controller).setEnabled(true);
                // Schedules a panel reload 2000 ms after the account switch.
                ThreadMonitor.runLater(2000, refreshRunnable);

                PositionController.getCloseButton(controller).setEnabled(PositionController.getSession().getAccountModel().canCloseAccount());
                return;
            }

            matched = event instanceof AccountTagValue;
            if (matched) {
                AccountTagValue entry = (AccountTagValue)event;
                PositionController.setTimeStamp(controller, entry.getTimeStamp());
                PositionController.getAccountPanel(controller).applyUpdate(entry);
                busy = true;
                return;
            }

            matched = event instanceof AccountPosition;
            if (matched) {
                AccountPosition entry = (AccountPosition)event;
                // A lone AccountPosition is always applied as IB. Outside compact mode, non-IB
                // entries reach the queue wrapped in a PositionUpdateTask instead.
                PositionController.getAccountPanel(controller).updatePosition(entry, PortfolioType.IB);
                return;
            }

            matched = event instanceof AccountTagValue[];
            if (matched) {
                AccountTagValue[] orders = (AccountTagValue[])event;
                // When there is no summary panel, the positions are dropped.
                if (PositionController.getSummaryPanel(controller) != null)
                    PositionController.getSummaryPanel(controller).getPositionsTable().onPositions(orders);
                return;
            }

            matched = event instanceof AccountPosition[];
            if (matched) {
                // These arrays come from onOrder. They are dropped when the summary panel or its
                // orders table is missing.
                AccountPosition[] orders = (AccountPosition[])event;
                if (PositionController.getSummaryPanel(controller) != null
                        && PositionController.getSummaryPanel(controller).getOrdersTable() != null)
                    PositionController.getSummaryPanel(controller).getOrdersTable().onOrders(orders);
                return;
            }

            matched = event instanceof Runnable;
        }

        if (matched) {
            ((Runnable)event).run();
            if (!compact)
                return;
        }

        // Matched by identity against the shared models-changed object.
        if (event == PositionController.getModelsChangedEvent()) {
            PositionController.getAccountPanel(controller).onModelsChanged();
            if (!compact)
                return;
        }

        // Outside compact mode a null event is reported as the text "null" instead of a class
        // name.
        Log.logError((new StringBuilder()).append("Unexpected event class in the queue:").append(compact || event != null ? event.getClass().getName() : "" + event).toString());
    }

    @Override
    public void onIdle() {
        // After a burst of tag-value updates, a reload is scheduled 500 ms later. The flag is
        // cleared in every mode, so each burst gets one reload.
        if (!AccountColumn.compactMode)
            if (busy)
                ThreadMonitor.runLater(500, refreshRunnable);
        busy = false;
    }

    private boolean isSignificant(AccountUpdate update) {
        // In compact mode being delayed is enough. Otherwise the session level must also be at
        // least 26, so a delayed update at level 25 is not significant.
        boolean significant = update.isDelayed();
        if (!AccountColumn.compactMode && significant)
            significant = PositionController.getSession().getLevel() >= 26;
        return significant;
    }

    /**
     * The marker argument is not stored; this constructor just delegates to the private one.
     */
    EventQueueHandler(PositionController controller, AccessMarker marker) {
        this(controller);
    }
}
