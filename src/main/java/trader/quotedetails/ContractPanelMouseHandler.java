package trader.quotedetails;

/**
 * Hands the panel's popup clicks to the tab's details handler, once the panel has one.
 */
class ContractPanelMouseHandler extends PanelMouseHandler {

    ContractPanelMouseHandler(ContractPanel panel) {
        // The supplier reads the field at each click, so a handler set later is seen.
        super(() -> panel.detailsSource);
    }
}
