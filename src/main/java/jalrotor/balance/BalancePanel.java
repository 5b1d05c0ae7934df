package jalrotor.balance;

import jalrotor.PortfolioType;
import jalrotor.base.AccountTablePanel;
import jalrotor.base.TitledPanel;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.ListenerUtils;

/**
 * Account table panel for the balances of the account, of the positions of one portfolio type.
 */
public class BalancePanel extends AccountTablePanel {

    public BalancePanel(IContentProvider contentProvider) {
        super(contentProvider, new BalanceTable(contentProvider, new BalanceRowHandler()));
        // titledPanel must be set before install, which receives it.
        titledPanel = new TitledPanel(this, "Balance", Language.get("Balance"), null, ListenerUtils.wrap(table));
        // Installs the table together with its titled panel.
        install(table, titledPanel);
    }

    /** Shows the balances of the positions of the given type */
    public void setPortfolioType(PortfolioType type) {
        table.getRowHandler().setSource(type);
        // Loads again at once, so the rows show the new source.
        table.load();
    }
}
