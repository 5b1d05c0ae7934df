package feature.integratedticket;

import feature.integratedticket.multisplit.MultiSplitPane;

/**
 * The ticket's split of its two books and the activity panel between them.
 */
class SplitPaneImpl extends MultiSplitPane {
    SplitPaneImpl(IntegratedTicketWindow window) {
        // Every ticket's split pane gets the same name, the ticket title.
        setName(IntegratedTicketWindow.TITLE);
    }
}
