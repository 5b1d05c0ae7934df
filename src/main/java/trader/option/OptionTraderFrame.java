package trader.option;

import jclient.ClientContext;
import jclient.TabWindow;

import trader.common.FrameHost;
import trader.common.tag.Tags;
import trader.option.gui.OptionSelectorPanel;
import trader.option.gui.OptionTraderPage;
import trader.option.logic.OptionLogic;

/**
 * The option trader window: the selectors of its underlying's option chain (strikes, expiries,
 * exchanges, trading classes; Load Chains) over its option trader page (the underlying's and the
 * chosen options' quotes, the chain the selectors let through, the trading buttons and menus). Its
 * OptionContext holds the underlying, the chain and the choice.
 */
public class OptionTraderFrame extends TabWindow implements OptionTrader {
    private final FrameHost host;
    private final OptionContext model;
    private final OptionSelectorPanel selectorPanel;
    private final OptionTraderPage page;
    private boolean loaded;
    private final trader.option.gui.OptionPanel panel;

    public OptionTraderFrame(ClientContext client, FrameHost host) {
        this(host, new OptionContext(client.getSettings().getTraderSettings().getOptionTraderConfig(), new OptionLogic(client)));
    }

    private OptionTraderFrame(FrameHost host, OptionContext model) {
        // The constructors are chained so that the same model and selector panel reach both
        // super(...) and the fields. A super call must come first and cannot share a local
        // variable.
        this(host, model, new OptionSelectorPanel(model));
    }

    private OptionTraderFrame(FrameHost host, OptionContext model, OptionSelectorPanel selectorPanel) {
        super(Tags.OPTION_TRADER.getText(), new OptionTraderPage(model), selectorPanel);
        this.host = host;
        this.model = model;
        this.selectorPanel = selectorPanel;
        // The page field is read back from the model, not from the page handed to super.
        this.page = model.getPrimaryPage();
        // The model learns its window before any listener below is added.
        model.setWindow(this);
        // A new chain refills the selectors with that chain's strikes, expiries, exchanges and
        // classes.
        model.addPropertyChangeListener(OptionContext.CHAIN, evt -> selectorPanel.setChain(model.getChain()));
        model.addPropertyChangeListener(OptionContext.SELECTION, evt -> {
            // Only a cleared selection resets the selectors. A new selection leaves them as they
            // are.
            if (model.getSelection() == null) {
                selectorPanel.resetSelectors();
            }
        });
        // the page's view stands in the trader's panel: its hotkeys, actions and selection are the trader's
        panel = new trader.option.gui.OptionPanel(page);
        // The panel wraps the window's content panel, so hotkeys reach the page from anywhere
        // inside it.
        panel.setLayout(new java.awt.BorderLayout());
        panel.add(getContentPanel(), java.awt.BorderLayout.CENTER);
        getContentPane().add(panel, java.awt.BorderLayout.CENTER);
        setJMenuBar(page.createMenuBar());
        // The menus and the toolbar both come from the page, so its actions act on its own table.
        getContentPane().add(page.createToolBar(), java.awt.BorderLayout.SOUTH);
        // The initial size is in pixels. It is set before the window is shown.
        setSize(900, 640);
        // This is set last, so isLoaded() stays false until every part above is in place.
        loaded = true;
    }

    /** Shows the underlying's option chain, asked for now. */
    public void setUnderlying(String underlying) {
        // The underlying is set first, so the title and the chain request both use the new one.
        model.setUnderlying(underlying);
        setTitle(model.getTitle());
        // Loading starts here; the chain arrives later through the CHAIN property change.
        model.getLogic().loadChain();
    }

    public OptionContext getModel() {
        return model;
    }

    public OptionTraderPage getPage() {
        return page;
    }

    public FrameHost getHost() {
        return host;
    }

    /** Closing the window lets go of the panel's drop of contracts. */
    @Override
    public void dispose() {
        // The transfer handler is dropped before super.dispose(), while the panel is still whole.
        panel.clearTransferHandler();
        super.dispose();
    }

    /** true once the window holds its selectors and page */
    public boolean isLoaded() {
        return loaded;
    }
}
