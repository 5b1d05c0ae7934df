package trader.quotedetails;

import javax.swing.JPopupMenu;

import trader.common.tag.Tag;

/**
 * The actions a quote details tab offers in its menu.
 */
class QuoteDetailsActions {
    private final QuoteDetailsController controller;

    QuoteDetailsActions(QuoteDetailsController controller) {
        this.controller = controller;
    }

    /** The tab's menu: refresh the tab. */
    JPopupMenu createPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        // A new handler is made for each menu, bound to this tab's controller.
        menu.add(new RefreshAction(new QuoteDetailsHandler(controller), new Tag("Refresh")).createMenuItem());
        return menu;
    }
}
