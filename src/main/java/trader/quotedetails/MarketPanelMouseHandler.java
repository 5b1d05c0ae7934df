package trader.quotedetails;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands the panel's popup clicks to the tab's details handler, once the panel has one.
 */
class MarketPanelMouseHandler extends MouseAdapter {
    final ContractMarketPanel panel;

    MarketPanelMouseHandler(ContractMarketPanel panel) {
        this.panel = panel;
    }

    // the popup trigger comes with the press on some systems and with the release on others
    @Override
    public void mousePressed(MouseEvent e) {
        if (panel.detailsSource != null)
            panel.detailsSource.onMouseClick(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (panel.detailsSource != null)
            panel.detailsSource.onMouseClick(e);
    }
}
