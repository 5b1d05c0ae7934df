/*
 * Settings entry that edits a window's quote symbols as text, one symbol per line, in a
 * TextListPanel. load fills the text from the quote elements, and save writes the lines back as
 * the new symbols.
 */
package trader.configuration.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;
import jclient.ClientContext;

import jcolumn.Layout;

import belvalio.IContentProvider;

import trader.common.tag.Tag;

/**
 * The settings entry for a window's quote list: its symbols, one a line.
 */
public class QuotesNode extends ConfigurableElement {
    private final ArQuoteElements quotes;

    public QuotesNode(ClientContext context, Layout layout, ArQuoteElements quotes, Tag tag) {
        super(tag, ApplicationMode.FINANCIAL_DATA);
        this.quotes = quotes;
    }

    @Override
    public JComponent createComponent(IContentProvider cp) {
        return new TextListPanel();
    }

    @Override
    public void load(JComponent component) {
        ((TextListPanel) component).setNames(quotes.getSymbols());
    }

    @Override
    public void save(JComponent component) {
        // getNames trims each line and drops blank ones, so the saved symbols carry no surrounding
        // spaces or empty entries.
        quotes.setSymbols(((TextListPanel) component).getNames());
    }

    @Override
    public void refresh(JComponent component) {
        // Reloading replaces any edits in the text that were not saved.
        load(component);
    }
}
