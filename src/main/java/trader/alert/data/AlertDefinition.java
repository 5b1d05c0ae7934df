/*
 * Holds one alert's name, its ordered conditions and five flags for what happens when it triggers.
 * ClientService keeps such alerts in its store, checks getConditions against the market and the
 * clock, and removes an alert once it is met. As an AlertOwner, it is the owner its conditions
 * name.
 */
package trader.alert.data;

/**
 * One alert: its name, its conditions and the actions taken when they are met.
 */
public class AlertDefinition implements AlertOwner {
    private String name;
    /**
     * Starts empty and is never replaced, so callers edit it in place. With no conditions, or only
     * groups, ClientService.isMet is false and the alert never triggers.
     */
    private final ConditionList conditions = new ConditionList();
    private boolean executeOrders;
    private boolean sendEmail;
    private boolean showPopup;
    private boolean flashRows;
    private boolean playSound;

    public AlertDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ConditionList getConditions() {
        return conditions;
    }

    public boolean isExecuteOrders() {
        return executeOrders;
    }

    public void setExecuteOrders(boolean executeOrders) {
        this.executeOrders = executeOrders;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public boolean isFlashRows() {
        return flashRows;
    }

    public void setFlashRows(boolean flashRows) {
        this.flashRows = flashRows;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }
}
