package trader.quotedetails;

/**
 * Hands the panel's popup clicks to the tab's details handler, once the panel has one.
 */
class TablePanelMouseHandler extends PanelMouseHandler {

    TablePanelMouseHandler(QuoteDetailsTablePanel panel) {
        // The supplier reads the field at each click, so a handler set later through
        // setDetailsSource is used.
        super(() -> panel.detailsSource);
    }
}
