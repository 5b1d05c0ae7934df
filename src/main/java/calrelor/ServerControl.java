package calrelor;

/**
 * What the gateway's control panel acts on: the gateway, once logged in, reports its state again
 * on Refresh.
 */
interface ServerControl {
    /**
     * The controller given to the control panel answers this.
     */
    void refresh();
}
