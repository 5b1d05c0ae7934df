/*
 * Builds the account panel for trading values: a trading table fed by a new trading row handler,
 * shown inside a titled panel labelled with the localized "Trading" text.
 */
package jalrotor.trading;

import jalrotor.base.AccountTablePanel;
import jalrotor.base.TitledPanel;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.ListenerUtils;

/**
 * Account table panel for the funds the account can trade with.
 */
public class TradingPanel extends AccountTablePanel {

    public TradingPanel(IContentProvider contentProvider) {
        super(contentProvider, new TradingTable(contentProvider, new TradingRowHandler()));
        titledPanel = new TitledPanel(this, "Trading", Language.get("Trading"), null, ListenerUtils.wrap(table));
        // table is the inherited field, read after the super call has run.
        install(table, titledPanel);
    }
}
