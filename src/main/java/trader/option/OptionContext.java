package trader.option;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import jalrorio.OptionChainSet;

import jsecdef.SecDef;

import trader.option.data.OptionSelectionData;
import trader.option.data.OptionTraderConfig;
import trader.option.logic.OptionLogic;

/**
 * What one option trader shows: its underlying, the underlying's option chain once loaded, and
 * the values chosen in the chain's selectors, with the trader's settings and the session's option
 * logic. A change of the chain ("chain") or of the choice ("selection") is told to the listeners.
 */
public class OptionContext implements OptionChain, OptionConfig {
    public static final String CHAIN = "chain";
    public static final String SELECTION = "selection";

    private final OptionTraderConfig traderConfig;
    private final OptionLogic logic;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private String underlying;
    private OptionChainSet chain;
    private OptionSelectionData selection;

    public OptionContext(OptionTraderConfig traderConfig, OptionLogic logic) {
        this.traderConfig = traderConfig;
        this.logic = logic;
        logic.setContext(this);
    }

    public OptionTraderConfig getTraderConfig() {
        return traderConfig;
    }

    public OptionLogic getLogic() {
        return logic;
    }

    public String getUnderlying() {
        return underlying;
    }

    public void setUnderlying(String underlying) {
        if (!java.util.Objects.equals(this.underlying, underlying)) {
            underlyingGroup.setInstruments(new jclient.Instrument2[] { jclient.Instrument2.NONE });
        }
        this.underlying = underlying;
        if (underlying != null) {
            lookUpUnderlying(underlying);
        }
    }

    public OptionChainSet getChain() {
        return chain;
    }

    public void setChain(OptionChainSet chain) {
        OptionChainSet old = this.chain;
        this.chain = chain;
        changes.firePropertyChange(CHAIN, old, chain);
    }

    public OptionSelectionData getSelection() {
        return selection;
    }

    public void setSelection(OptionSelectionData selection) {
        OptionSelectionData old = this.selection;
        this.selection = selection;
        changes.firePropertyChange(SELECTION, old, selection);
    }

    /** the chain's definitions that the choice lets through: all of a selector's kind while it chooses none */
    public List<SecDef> getSelectedDefinitions() {
        List<SecDef> selected = new ArrayList<SecDef>();
        if (chain == null) {
            return selected;
        }
        for (SecDef def : chain.getDefinitions()) {
            if (selection == null
                    || (chosen(selection.getStrikes(), OptionChainSet.formatStrike(def.getStrike()))
                            && chosen(selection.getExpiries(), def.getExpiry())
                            && chosen(selection.getExchanges(), def.getExchange())
                            && chosen(selection.getTradingClasses(), def.getSymbol()))) {
                selected.add(def);
            }
        }
        return selected;
    }

    private static boolean chosen(List<String> values, String value) {
        return values.isEmpty() || values.contains(value);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        changes.addPropertyChangeListener(property, listener);
    }

    // --- the option trader page of the context: its client, content, quotes, menus and activity

    private trader.option.gui.OptionTraderPage page;
    private final belvalio.OptionTraderContent content = new belvalio.OptionTraderContent();
    private final trader.common.quote.EditableQuoteTable quoteModel = new trader.common.quote.EditableQuoteTable();
    private final QuoteRegistry quoteRegistry = new QuoteRegistry();
    private final Underlying underlyingGroup = new Underlying();
    private final pelbetec.selection.SelectionManager selectionManager =
            new pelbetec.selection.SelectionManager(trader.common.hotkey.HotkeyCommand.NONE, pelbetec.selection.Context.OPTION_TRADER);
    private final Activity activity = new Activity();
    private trader.option.logic.TradingMenuSet tradingMenus;
    private trader.option.logic.MarketMenuSet marketMenus;
    private boolean active;
    private java.awt.Font font;
    private final javax.swing.TransferHandler transferHandler = new UnderlyingTransferHandler();

    public jclient.ClientContext getClient() {
        return jclient.ClientContext.getInstance();
    }

    public belvalio.OptionTraderContent getContent() {
        return content;
    }

    public void setPage(trader.option.gui.OptionTraderPage page) {
        this.page = page;
    }

    /** the page that shows the context; the first page made for it */
    public trader.option.gui.OptionTraderPage getPrimaryPage() {
        return page;
    }

    /** the quotes of the page's quote table: the options chosen from the chain */
    public trader.common.quote.EditableQuoteTable getQuoteModel() {
        return quoteModel;
    }

    /** takes a contract symbol dropped on the page as the trader's underlying */
    public javax.swing.TransferHandler getTransferHandler() {
        return transferHandler;
    }

    public QuoteRegistry getQuoteRegistry() {
        return quoteRegistry;
    }

    public Activity getActivityContext() {
        return activity;
    }

    public pelbetec.selection.SelectionManager getSelectionManager() {
        return selectionManager;
    }

    private trader.tab.DetachedPage window;

    /** the window the page stands in, or null while it stands in none */
    public trader.tab.DetachedPage getDetachedPage() {
        return window != null ? window : page == null ? null : page.getFrame();
    }

    public void setWindow(trader.tab.DetachedPage window) {
        this.window = window;
    }

    /** Asks the server for the underlying's contract; the page shows it once it is there. */
    private void lookUpUnderlying(final String symbol) {
        if (!jclient.ClientContext.getInstance().isConnected()) {
            return;
        }
        jclient.ClientContext.getInstance().contractLookup().lookup(new jclient.Instrument2(0, symbol, "", "", "", ""),
                new trader.common.data.ContractCallback() {
                    public void onContract(final jclient.Instrument2 contract) {
                        jutils.Log.runLater(() -> {
                            if (symbol.equals(underlying)) {
                                underlyingGroup.setInstruments(new jclient.Instrument2[] { contract });
                            }
                        });
                    }

                    public void onError(String reason) {
                        jutils.Log.info("No contract of the underlying " + symbol + ": " + reason);
                    }
                });
    }

    /** the underlying's contract, once the chain tells it */
    public Underlying getUnderlyingGroup() {
        return underlyingGroup;
    }

    public synchronized trader.option.logic.TradingMenuSet getTradingMenus() {
        if (tradingMenus == null) {
            tradingMenus = new trader.option.logic.TradingMenuSet(this);
        }
        return tradingMenus;
    }

    public synchronized trader.option.logic.MarketMenuSet getMarketMenus() {
        if (marketMenus == null) {
            marketMenus = new trader.option.logic.MarketMenuSet(this);
        }
        return marketMenus;
    }

    /** the command the page's menus put first: Load Chains */
    public javax.swing.Action getDefaultAction() {
        return logic.getLoadChainsCommand();
    }

    public pelbetec.HotkeyMgr getHotkeyContext() {
        return traderConfig.getHotkeyMgr();
    }

    /** Made the active page: loads the chain when the settings refresh it automatically and none is loaded. */
    public void onActivate() {
        if (chain == null && traderConfig.isAutoRefresh()) {
            logic.loadChain();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setFont(java.awt.Font font) {
        this.font = font;
        if (page != null && page.getTabHost() != null) {
            page.getTabHost().setFont(font);
        }
    }

    public java.awt.Font getFont() {
        return font;
    }

    /** the page's title: the trader's tag, and the underlying once it has one */
    public String getTitle() {
        String title = trader.common.tag.Tags.OPTION_TRADER.getText();
        return underlying == null ? title : title + " - " + underlying;
    }

    /** a page can be activated once it shows an underlying or may be given one */
    public boolean canActivate() {
        return page != null;
    }

    /** Loads the underlying's chain again. */
    public void refresh() {
        logic.loadChain();
        activity.refresh();
    }

    public void dispose() {
        underlyingGroup.listeners.clear();
        quoteRegistry.tables.clear();
        if (activity.controls != null) {
            activity.controls.dispose();
        }
        page = null;
    }

    /** the options of the chain the choice lets through */
    public List getOptions() {
        return getSelectedDefinitions();
    }

    /** the option and its side that the page's quote table has selected, or the first quote */
    public jclient.Instrument2 getSelectedQuote() {
        if (page == null || page.getQuotePanel() == null) {
            return null;
        }
        javax.swing.JTable table = page.getQuotePanel().getTable();
        int row = table.getSelectedRow();
        trader.common.quote.EditableQuoteTable model = page.getQuotePanel().getTableModel();
        if (model.getRowCount() == 0) {
            return null;
        }
        return model.getRow(row < 0 ? 0 : table.convertRowIndexToModel(row)).getInstrument();
    }

    /** the side a transmit of the selected quote takes: a sell of a held option, else a buy */
    public char getSelectedSide() {
        jclient.Instrument2 option = getSelectedQuote();
        return option != null && getPosition(option) > 0 ? '2' : '1';
    }

    /** the quantity the session's accounts hold of the contract */
    public double getPosition(jclient.Instrument2 contract) {
        double held = 0;
        for (jclient.Cell order : getClient().getOrderManager().getCells()) {
            if (order.getInstrument().getConid() == contract.getConid() && order.getState() == jfix.FixOrderState.SUCCEEDED) {
                held += order.getSide() == '2' ? -order.getQuantity() : order.getQuantity();
            }
        }
        return held;
    }

    /** whether the page follows its window group: the content's check box */
    public ToggleOption getToggleOption() {
        return toggle;
    }

    private final ToggleOption toggle = new ToggleOption();

    /** The content's check box as an option that is on or off. */
    public class ToggleOption {
        public boolean isEnabled() {
            return content.isCheckBoxSelected();
        }

        public void setEnabled(boolean enabled) {
            content.setCheckBoxSelected(enabled);
        }
    }

    /** The underlying's contracts (its definition, once the chain names it) and who listens to them. */
    public class Underlying {
        private final List<Runnable> listeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();
        /** until the underlying is known, an empty contract: the page reads the first */
        private jclient.Instrument2[] instruments = { jclient.Instrument2.NONE };

        public jclient.Instrument2[] getInstruments() {
            return instruments;
        }

        /** the chain's underlyings; the empty contract until the underlying is known */
        public jclient.Instrument2[] getUnderlyings() {
            return instruments;
        }

        public void setInstruments(jclient.Instrument2[] instruments) {
            this.instruments = instruments;
            for (Runnable listener : listeners) {
                listener.run();
            }
        }

        public void addListener(Runnable listener) {
            listeners.add(listener);
        }

        public boolean contains(jclient.Instrument2 instrument) {
            for (jclient.Instrument2 i : instruments) {
                if (i.equals(instrument)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The quote tables that show the context's quotes. */
    public static class QuoteRegistry {
        private final List<trader.common.quote.EditableQuoteTable> tables = new java.util.concurrent.CopyOnWriteArrayList<trader.common.quote.EditableQuoteTable>();

        public void register(trader.common.quote.EditableQuoteTable table) {
            tables.add(table);
        }

        public boolean contains(trader.common.quote.EditableQuoteTable table) {
            return tables.contains(table);
        }
    }

    /**
     * The trading activity of the page: the session's orders of the underlying's options in three
     * tables (all, working, done), and all the session's orders in a fourth while the settings show all orders.
     */
    public class Activity {
        private trader.common.activity.ActivityControls controls;
        private boolean menuVisible = true;

        public boolean isAvailable() {
            return true;
        }

        public boolean hasControls() {
            return controls != null;
        }

        public synchronized trader.common.activity.ActivityControls getControls() {
            if (controls == null) {
                controls = new trader.common.activity.ActivityControls(order -> underlying != null
                        && (underlying.equals(order.getInstrument().getSymbol()) || underlying.equals(order.getInstrument().getSecDef().getUnderlying())));
            }
            return controls;
        }

        /** the view of the activity: a tab a table */
        public trader.common.activity.ActivityView createView(Object owner, String layout, jtable.layout.LayoutStyle style) {
            trader.common.activity.ActivityView view = new trader.common.activity.ActivityView();
            view.setName(layout);
            trader.common.activity.ActivityControls c = getControls();
            for (trader.common.activity.ActivityControls.Control control
                    : new trader.common.activity.ActivityControls.Control[] { c.getFirstControl(), c.getSecondControl(), c.getThirdControl(), c.getFourthControl() }) {
                if (control != c.getFourthControl() || traderConfig.isShowAllOrders()) {
                    view.addTab(control.getTitle(), new javax.swing.JScrollPane(control.getTable()));
                }
            }
            c.refresh();
            return view;
        }

        /** The activity's tables join the page's selection. */
        public void registerSelection(pelbetec.selection.SelectionManager manager) {
            if (controls != null) {
                manager.addTable(controls.getFirstControl().getTable());
            }
        }

        /** the host of the activity; without options it shows no log of its own */
        public trader.common.activity.ActivityHost createHost(veldaren.ActivityViewOptions options) {
            final trader.common.activity.ActivityHandler handler = new trader.common.activity.ActivityHandler(null);
            return () -> handler;
        }

        public void setMenuVisible(boolean visible) {
            menuVisible = visible;
        }

        public boolean isMenuVisible() {
            return menuVisible;
        }

        public void refresh() {
            if (controls != null) {
                controls.refresh();
            }
        }
    }

    /** Takes a symbol dropped or pasted on the page as the trader's underlying and loads its chain. */
    private class UnderlyingTransferHandler extends javax.swing.TransferHandler {
        @Override
        public boolean canImport(javax.swing.TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.stringFlavor);
        }

        @Override
        public boolean importData(javax.swing.TransferHandler.TransferSupport support) {
            try {
                String symbol = ((String) support.getTransferable().getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor)).trim();
                if (symbol.isEmpty()) {
                    return false;
                }
                setUnderlying(symbol.split("\\s+")[0].toUpperCase());
                logic.loadChain();
                return true;
            } catch (java.awt.datatransfer.UnsupportedFlavorException | java.io.IOException e) {
                return false;
            }
        }
    }

    private final Controller controller = new Controller();

    /** what the page's actions ask of the trader: its chain anew, or its window in front */
    public Controller controller() {
        return controller;
    }

    public class Controller {
        /** Asks for the underlying's chain again. */
        public void refresh() {
            logic.loadChain();
        }

        /** Brings the window of the page to the front. */
        public void show(trader.option.gui.OptionTraderPage shown) {
            trader.tab.DetachedPage frame = shown == page ? getDetachedPage() : shown.getFrame();
            if (frame != null) {
                frame.setVisible(true);
                frame.toFront();
            }
        }
    }

    private final ChainSelection chainSelection = new ChainSelection();

    /** the chain the trader has chosen, read when asked */
    public ChainSelection getChainSelection() {
        return chainSelection;
    }

    public class ChainSelection {
        public OptionChainSet getValue() {
            return chain;
        }
    }

    private final jclient.SelectorPopupMenu tradeContext = new jclient.SelectorPopupMenu(jclient.ClientContext.getInstance());

    /** the selector of the page's contract editor, whose menus its editors follow */
    public jclient.SelectorPopupMenu getTradeContext() {
        return tradeContext;
    }

    /** A contract picked in the page's contract editor: its symbol becomes the underlying, whose chain is loaded. */
    public void selectContract(jclient.Instrument2 contract, java.awt.Component source) {
        if (contract == null || contract.getSymbol() == null || contract.getSymbol().trim().isEmpty()) {
            return;
        }
        setUnderlying(contract.getSymbol());
        logic.loadChain();
    }

    /** the chain's page state: its rows are enabled only while the page is active */
    public OptionContext getWindow() {
        return this;
    }

    /** An option picked in the chain table joins the page's quote table. */
    public void onInstrumentSelected(jclient.Instrument2 instrument) {
        if (quoteModel != null && !quoteModel.contains(instrument)) {
            quoteModel.addQuote(instrument);
        }
    }

    // ---- what the option chain panel reads of its page
    private boolean headerVisible = true;

    /** the columns the chain table shows: the trader's chain layout */
    public jcolumn.Layout getColumnLayout() {
        return traderConfig.getChainLayout();
    }

    public belvalio.IContentProvider getContentProvider() {
        return () -> content;
    }

    /** Whether the chain's section shows its header. */
    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    /** Keeps the keyboard's Tab moves within the part. */
    public obtator.trader.common.TraverseTask createTraverser(java.awt.Container part, obtator.trader.common.traverse.TraverseScope scope) {
        return new obtator.trader.common.TraverseTask(part, scope);
    }

    /** the menu item of the page's command under the key: its default command, Load Chains */
    public javax.swing.JMenuItem getCommand(String key) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(getDefaultAction());
        item.setActionCommand(key);
        return item;
    }

    /** the chain's underlyings */
    public Underlying getChainModel() {
        return underlyingGroup;
    }

    /** the hotkey context the page's parts run in */
    public pelbetec.selection.Context getContext() {
        return pelbetec.selection.Context.OPTION_TRADER;
    }

    /** The action under the key shows the option trader's settings in a dialog. */
    public trader.action.ActionHandler createAction(String key) {
        return new trader.action.ActionHandler(key) {
            public void actionPerformed(java.awt.event.ActionEvent event) {
                javax.swing.JComponent settings = new trader.option.data.OptionSettingsPage(traderConfig.getPresenter(), traderConfig)
                        .createContent(getContentProvider());
                javax.swing.JOptionPane.showMessageDialog(null, settings, getTitle(), javax.swing.JOptionPane.PLAIN_MESSAGE);
            }
        };
    }

    // --- what the option trader's panel works with

    private final trader.option.action.OptionActions optionActions = new trader.option.action.OptionActions();

    public trader.option.action.OptionActions getOptionActions() {
        return optionActions;
    }

    public trader.option.action.OptionActions getActionManager() {
        return optionActions;
    }

    /** the page's hotkey handling */
    public trader.common.hotkey.HotkeyCommand getHotkeys() {
        return page != null ? page.getHotkeyDescriptor() : selectionManager.getHotkeyDescriptor();
    }

    /** requests for quote go to the session's quote controller */
    public trader.action.rfq.RfqHandler getRfqHandler() {
        return getClient().getRfqManager().getQuoteController().getRfqHandler();
    }

    /** Turns the selection of the page's tables on, so the active table's rows are offered. */
    public void prepareSelection() {
        selectionManager.setEnabled(true);
    }

    public pelbetec.selection.SelectionProvider getSelectionProvider() {
        return selectionManager;
    }
}
