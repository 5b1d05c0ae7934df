package jalrotor;

import jalrotor.marketvalue.MarketValueTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ClientContext;

import ji18n.Language;

import jutils.Log;

import trader.order.OrderSource;

/**
 * Closes currency balances of the account panel's market value table: the selected one, or every
 * balance of a currency other than the base one.
 */
class CurrencyPositionHandler {
    private final AccountPanel panel;

    CurrencyPositionHandler(AccountPanel panel) {
        this.panel = panel;
    }

    void onCloseCurrencyPosition() {
        AccountPosition position = AccountPanel.marketValueTableOf(panel).getSelectedMarketRow();
        // Nothing happens without a selected row, or when the account info does not allow closing
        // that currency.
        if (position != null && ClientContext.instance().getAccountInfo().canCloseCurrency(position)) {
            close(Collections.singletonList(position.getCurrency()), "Close_Currency_Balance");
        }
    }

    void onCloseAllNonBaseCurrencies() {
        MarketValueTable table = AccountPanel.marketValueTableOf(panel);
        List currencies = new ArrayList();
        for (int i = 0; i < table.portfolioTableModel().getRowCount(); i++) {
            AccountPosition position = table.portfolioTableModel().getPosition(i);
            // Every row whose currency may be closed adds its currency. A currency on two rows is
            // listed twice.
            if (ClientContext.instance().getAccountInfo().canCloseCurrency(position)) {
                currencies.add(position.getCurrency());
            }
        }
        // With nothing to close, there is no prompt and no close request.
        if (!currencies.isEmpty()) {
            close(currencies, "Close_All_Non-base_Currency_Balances");
        }
    }

    /** After the user confirms, closes the balances of the currencies in the account the window shows */
    private void close(List currencies, String title) {
        if (!Log.confirm(panel, Language.get(title) + ": " + currencies)) {
            return;
        }
        ClientContext context = ClientContext.instance();
        // The frame is the panel's enclosing JFrame, or null when it has none. The account is the
        // session's, not the window's reference.
        context.closePositions(100, (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, panel),
                context.getAccountSpec(), OrderSource.USER, currencies);
    }
}
