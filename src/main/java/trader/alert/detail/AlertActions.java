/*
 * Holds an alert's five action flags as the editor holds them. AlertDetail keeps one set for the
 * other actions and one for the order action, which is null when no orders are attached.
 */
package trader.alert.detail;

/**
 * The actions of an alert being edited: what happens when its conditions are met.
 */
public class AlertActions {
    private boolean executeOrders;
    private boolean sendEmail;
    private boolean showPopup;
    private boolean flashRows;
    private boolean playSound;

    /**
     * There are no setters, so a changed choice needs a new instance.
     */
    public AlertActions(boolean executeOrders, boolean sendEmail, boolean showPopup, boolean flashRows,
            boolean playSound) {
        this.executeOrders = executeOrders;
        this.sendEmail = sendEmail;
        this.showPopup = showPopup;
        this.flashRows = flashRows;
        this.playSound = playSound;
    }

    public boolean isExecuteOrders() {
        return executeOrders;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public boolean isFlashRows() {
        return flashRows;
    }

    public boolean isPlaySound() {
        return playSound;
    }
}
