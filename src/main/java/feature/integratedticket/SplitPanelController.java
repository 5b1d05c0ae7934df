package feature.integratedticket;

import java.awt.Component;

import feature.integratedticket.multisplit.SplitController;

/**
 * The ticket's body between its left and right button panels.
 */
class SplitPanelController extends SplitController {
    SplitPanelController(IntegratedTicketWindow window, Component left, Component body, Component right) {
        // The superclass takes the parts in this order: left, body, right.
        super(left, body, right);
    }
}
