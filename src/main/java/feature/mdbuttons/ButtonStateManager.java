package feature.mdbuttons;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.TopViewChecker;

/**
 * This class manages the visibility of the buttons in the overline panels;
 * it includes methods to subscribe to or unsubscribe from the listeners
 * that determine that state.
 */
public class ButtonStateManager {
    /**
     * Reference to the callback object for notifying of changes to the state of the panel.
     */
    private MdButtonsController callback;
    /**
     * The selected contracts.
     */
    private Set selectedContracts;
    /**
     * All the contracts.
     */
    private Set allContracts;
    /**
     * The listener registered on the permissions of all contracts.
     */
    private final AccessLevelListener addedListener = new PositionListener(this);
    /**
     * The listener registered on the selected contracts.
     */
    private final AccessLevelListener removedListener = new AccessChangeListener(this);

    /**
     * Set the reference to the callback object used to notify of event.
     *
     * @param cb the callback object.
     */
    public void setCallback(MdButtonsController cb) {
        // Without a callback, setContracts only stores the sets; no state update or listener
        // registration happens.
        this.callback = cb;
    }

    /**
     * Set the contracts, this method triggers an update of the state.
     *
     * @param selectedContracts the contracts selected.
     * @param allContracts      all contracts.
     */
    public void setContracts(Set selectedContracts, Set allContracts) {

        // The sets are kept by reference and dispose clears them, which empties the caller's sets
        // too. Listeners registered for earlier sets are removed only by unsubscribeContracts.
        this.selectedContracts = selectedContracts;
        this.allContracts = allContracts;

        updateState();

        subscribeContracts();
    }

    /**
     * Collects the contracts that can be refreshed or subscribed and shows or hides the panel
     * accordingly.
     */
    private void updateState() {
        // Example: one selected contract without top permission sets show to false, so the panel
        // is hidden, or never shown.
        if (callback == null) {
            return;
        }
        // Here refresh means the panel is currently shown.
        boolean refresh = callback.isShown();
        boolean show = true;
        Set refreshRequests = new HashSet();
        Set subRequests = new HashSet();

        if (selectedContracts != null && !selectedContracts.isEmpty()) {
            for (Iterator it = selectedContracts.iterator(); it.hasNext(); ) {
                Instrument2 c = (Instrument2) it.next();
                // A selected contract counts as refreshable when it lacks a regular top view but
                // has top permission; any other selected contract blocks the panel.
                if (!TopViewChecker.hasTopView(c, TopView.REGULAR) && c.getAccess().hasTopPermission()) {
                    refreshRequests.add(c);
                } else {
                    show = false;
                }
            }
        }
        if (allContracts != null && !allContracts.isEmpty()) {
            for (Iterator it = allContracts.iterator(); it.hasNext(); ) {
                Instrument2 c = (Instrument2) it.next();
                // Any contract whose permissions are not both enabled and available blocks the
                // panel.
                if (c.getPermissions().isEnabled() && c.getPermissions().isAvailable()) {
                    subRequests.add(c);
                } else {
                    show = false;
                }
            }
        }

        // Only transitions act: a hidden panel gets shown, a shown panel gets hidden. A panel that
        // is already shown is not sent new contracts. With both sets empty, a hidden panel stays
        // hidden.
        if (!refresh && show && (!refreshRequests.isEmpty() || !subRequests.isEmpty())) {
            // not shown yet and there are contracts to request
            notifyContracts(refreshRequests, subRequests);
        } else if (refresh && (!show || refreshRequests.isEmpty() && subRequests.isEmpty())) {
            // shown but nothing can be requested
            notifyEmpty();
        }
    }


    /**
     * Pass the contracts to the callback and show the panel.
     *
     * @param refreshRequests the contracts needing a new refresh request.
     * @param subRequests     the contracts needing a new subscribe request.
     */
    private void notifyContracts(Set refreshRequests, Set subRequests) {
        // Ids are loaded before the panel is made visible, so it has them when it appears.
        if (MdButtonsUtilities.debugFlag || callback != null) {
            callback.loadServiceIds(refreshRequests, subRequests);
            //show panel :
            callback.setVisible(true);
        }
    }

    /**
     * Notify the callback that there is no contract to display the panel.
     */
    private void notifyEmpty() {
        if (MdButtonsUtilities.debugFlag || callback != null) {
            //hide panel :
            callback.setVisible(false);
        }
    }

    /**
     * Register the listeners on the selected contracts and on the permissions of all contracts.
     */
    private void subscribeContracts() {
        // Selected contracts are watched through AccessChangeListener via access records. All
        // contracts are watched through PositionListener on their permissions.
        if (callback == null) {
            return;
        }
        if (selectedContracts != null && !selectedContracts.isEmpty()) {
            for (Iterator it = selectedContracts.iterator(); it.hasNext(); ) {
                Instrument2 contract = (Instrument2) it.next();
                MdButtonsUtilities.addRecord(contract, removedListener);
            }
        }
        if (allContracts != null && !allContracts.isEmpty()) {
            for (Iterator it = allContracts.iterator(); it.hasNext(); ) {
                Instrument2 contract = (Instrument2) it.next();
                contract.getPermissions().addListener(addedListener);
            }
        }
    }

    /**
     * Remove the listeners from the contracts.
     */
    public void unsubscribeContracts() {
        // Requires the callback; once dispose has cleared it, this does nothing.
        if (callback == null) {
            return;
        }
        if (selectedContracts != null && !selectedContracts.isEmpty()) {
            for (Iterator it = selectedContracts.iterator(); it.hasNext(); ) {
                Instrument2 contract = (Instrument2) it.next();
                MdButtonsUtilities.removeRecord(contract, removedListener);
            }
        }
        if (allContracts != null && !allContracts.isEmpty()) {
            for (Iterator it = allContracts.iterator(); it.hasNext(); ) {
                Instrument2 contract = (Instrument2) it.next();
                contract.getPermissions().removeListener(addedListener);
            }
        }
    }

    /**
     * Release the callback, the listeners and the contracts.
     */
    public void dispose() {
        // Listeners are removed before the callback is cleared, because unsubscribeContracts does
        // nothing without a callback.
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        if (isIfTrue || callback != null) {
            unsubscribeContracts();
            callback.refresh();
            callback = null;
        }
        if (isIfTrue || selectedContracts != null) {
            selectedContracts.clear();
        }
        if (isIfTrue || allContracts != null) {
            allContracts.clear();
        }
    }

    /**
     * Package accessors used by the deferred listener updates.
     */
    static Set getAllContracts(ButtonStateManager buttonStateManager) {
        return buttonStateManager.allContracts;
    }

    static void refreshState(ButtonStateManager buttonStateManager) {
        buttonStateManager.updateState();
    }

    static Set getSelectedContracts(ButtonStateManager buttonStateManager) {
        return buttonStateManager.selectedContracts;
    }
}
