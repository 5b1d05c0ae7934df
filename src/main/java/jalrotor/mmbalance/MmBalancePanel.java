package jalrotor.mmbalance;

import jalrotor.base.AccountTable;
import jalrotor.base.AccountTablePanel;
import jalrotor.base.TitledPanel;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.ListenerUtils;

/**
 * Account table panel for the money market balance of the account, shown beneath the portfolio
 * views.
 */
public class MmBalancePanel extends AccountTablePanel {

    public MmBalancePanel(IContentProvider contentProvider) {
        // The rows' values come from MmBalanceRowHandler.
        super(contentProvider, new AccountTable(contentProvider, "MM Balance Table", new MmBalanceRowHandler(), 0));
        // The key MM_Balance names the panel and looks up its title.
        titledPanel = new TitledPanel(this, "MM_Balance", Language.get("MM_Balance"), null, ListenerUtils.wrap(table));
        // Installed last, since it needs both the table and the titled panel.
        install(table, titledPanel);
    }
}
