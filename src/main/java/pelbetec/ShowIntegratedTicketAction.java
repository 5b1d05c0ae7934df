package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the integrated order ticket for the selected contract; handled by the current tab.
 */
public class ShowIntegratedTicketAction extends HotkeyAction {
    public static final ShowIntegratedTicketAction INSTANCE = new ShowIntegratedTicketAction();

    public ShowIntegratedTicketAction() {
        // No perform here; the current tab handles it by way of the inherited one.
        super(new Tag("Integrated_Ticket")); //$NON-NLS-1$
    }
}
