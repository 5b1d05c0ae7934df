package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.OrderDefaultLink;

/**
 * The user chose which fields to show: the page shows the ticker's defaults again with that choice,
 * which is remembered for the generic tickers. Toggles the page sets itself are left alone.
 */
class ShowSelectionListener implements ActionListener {
    final TickerOrderConfigPanel owner;

    ShowSelectionListener(TickerOrderConfigPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        OrderDefaultLink link = TickerOrderConfigPanel.linkOf(owner);
        // Nothing happens while the page sets the toggles itself, or when there is no ticker link
        // to show again.
        if (TickerOrderConfigPanel.isUpdating(owner) || link == null) {
            return;
        }
        owner.rememberSelection(link);
        owner.apply(link, owner.buildOrderDefault());
    }
}
