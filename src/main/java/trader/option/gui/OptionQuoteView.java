/*
 * Quote view for the option trader page, built on QuoteViewBase. It shows six columns and passes
 * quote updates to the base class unless ignoreUpdate rejects them. Its context menu puts three
 * toggle actions, for layout, buttons panel and settings, ahead of the base menu items.
 */
package trader.option.gui;

import java.util.ArrayList;
import java.util.Collection;

import jclient.ClientContext;

import belvalio.IContentProvider;

import trader.common.QuoteEntry;
import trader.common.Resources;
import trader.common.data.table.QuoteTableManager;
import trader.common.hotkey.HotkeyCommand;
import trader.common.quote.QuoteViewBase;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.TraderConfig;

class OptionQuoteView extends QuoteViewBase {
    OptionQuoteView( OptionTraderPage traderPage, ClientContext clientContext, IContentProvider contentProvider, TraderConfig sessionConfig, QuoteTableManager quoteTableManager, HotkeyCommand hotkeyCommand) {
        super( clientContext, contentProvider, sessionConfig, quoteTableManager, hotkeyCommand);
        owner = traderPage;
    }
    // -----------------------------------------------------------------------

    @Override
    protected int getVisibleColumnCount() {
        // Fixed at six columns, whatever the configuration.
        return 6;
    }

    @Override
    public void processUpdate( QuoteEntry quote) {
        // Rejected updates never reach the base class's processing.
        if ( ignoreUpdate( quote)) {
            return;
        }
        super.processUpdate( quote);
    }

    @Override
    public Collection getMenuItems( boolean quoteSelected) {
        // The base items are fetched first but added last, after this view's own toggles.
        Collection result = super.getMenuItems( quoteSelected);
        ToggleStatsAction configAction = new ToggleStatsAction( this, DefaultLocationTag.CHAIN_SETTINGS, Resources.SETTINGS_ICON);
        ToggleDetailAction fAction = new ToggleDetailAction( this, "Show_buttons_panel", Resources.BUTTONS_PANEL_ICON);
        ToggleSummaryAction yAction = new ToggleSummaryAction( this, DefaultLocationTag.CHAIN_LAYOUT, Resources.LAYOUT_ICON);
        // Resulting order: layout toggle, buttons-panel toggle, settings toggle, then the base
        // items in their own order.
        ArrayList actions = new ArrayList();
        actions.add( yAction);
        actions.add( fAction);
        actions.add( configAction);
        actions.addAll( result);
        return actions;
    }

    final OptionTraderPage owner;
}
