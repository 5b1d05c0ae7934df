/*
 * Runnable-backed action for the trader page that is enabled only while the quote panel has a
 * current quote whose first instrument is not empty.
 */
package trader.option.gui;

import javax.swing.Action;
import javax.swing.Icon;

import jclient.ApplicationMode;
import jclient.Instrument2;

import trader.action.RunnableAction;
import trader.common.tag.Tag;

class OptionTradeAction extends RunnableAction {
    OptionTradeAction( OptionTraderPage owner, Runnable runnable, Action delegate, Tag tag, Icon hoverIcon, ApplicationMode mode) {
        super( runnable, delegate, tag, hoverIcon, mode);
        this.owner = owner;
    }
    // -------------------------------------------------------------------------
    /**
     * Tells whether the action is enabled for the current quote.
     */
    @Override
    public boolean isActionEnabled() {
        // Both branches run the same test: a null current quote, or an empty instrument at index
        // 0, disables the action.
        if ( OptionTraderPage.traceEnabled) {
            return owner.getQuotePanel().getCurrentQuote() != null && !Instrument2.isEmpty( owner.getQuotePanel().getCurrentQuote().getInstrument( 0));
        }
        return owner.getQuotePanel().getCurrentQuote() != null && !Instrument2.isEmpty( owner.getQuotePanel().getCurrentQuote().getInstrument( 0));
    }

    final OptionTraderPage owner;
}
