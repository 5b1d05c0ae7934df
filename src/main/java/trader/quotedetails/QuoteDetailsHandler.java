package trader.quotedetails;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import trader.common.tag.Tag;

/**
 * The popup of a quote details tab. Its panels hand their mouse clicks here; a popup click offers
 * to refresh the tab.
 */
public class QuoteDetailsHandler implements trader.common.quote.PopupHandler {
    private final QuoteDetailsController controller;

    QuoteDetailsHandler(QuoteDetailsController controller) {
        this.controller = controller;
    }

    static QuoteDetailsController getController(QuoteDetailsHandler handler) {
        return handler.controller;
    }

    /** Shows the tab's popup where a popup click was made; other clicks are left alone. */
    void onMouseClick(MouseEvent e) {
        // isPopupTrigger depends on the platform and on whether the event is a press or a release;
        // any other click returns without a menu.
        if (!e.isPopupTrigger())
            return;
        // A fresh menu is built on each popup click.
        JPopupMenu menu = new JPopupMenu();
        menu.add(new RefreshAction(this, new Tag("Refresh")).createMenuItem());
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    /** A popup click on the quote table shows the tab's popup. */
    public void showPopup(MouseEvent e) {
        onMouseClick(e);
    }
}
