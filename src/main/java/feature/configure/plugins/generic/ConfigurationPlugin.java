package feature.configure.plugins.generic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;

import feature.configure.ConfigDialog;
import feature.configure.ConfigPage;
import feature.configure.panels.generic.BasePanel;

import ji18n.Language;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.IconImage;

/**
 * A node of the configure dialog: a page named by its tag, with the nodes under it. The page's
 * panel is built on first request; it loads the current values and writes them back on apply.
 * A node of the trading mode is shown only to a session that may trade.
 */
public abstract class ConfigurationPlugin implements ConfigPage, feature.configure.ConfigurationItem {
    /** the language keys of the sections' descriptions */
    public static final String ALERTS_DESCRIPTION = "Alerts_Desc";
    public static final String ALGO_TRADER_DESCRIPTION = "Algo_Trader_Desc";
    public static final String BOOK_TRADER_DESCRIPTION = "BookTrader_Desc";
    public static final String CHARTS_DESCRIPTION = "Charts_Desc";
    public static final String CHART_TRADER_DESCRIPTION = "Chart_Trader_Desc";
    public static final String INDICATORS_DESCRIPTION = "Indicators_Desc";
    public static final String INDICATORS_NAME = "Indicators";
    public static final String MARKET_DEPTH_DESCRIPTION = "Market_Depth_Desc";
    public static final String OPTION_TRADER_DESCRIPTION = "Option_Trader_Desc";
    public static final String ORDER_ENTRY_DESCRIPTION = "Order_Entry_Desc";
    public static final String QUOTE_DETAILS_DESCRIPTION = "Quote_Details_Desc";
    public static final String REBALANCE_DESCRIPTION = "Rebalance_Desc";
    public static final String TRADE_CONFIG_DESCRIPTION = "Trade_Configuration_Desc";
    public static final String TRADE_CONFIG_NAME = "Trade_Configuration";
    public static final String YIELD_OPTIMIZER_DESCRIPTION = "Yield_Optimizer_Desc";

    private final ConfigurationPlugin parent;
    private final ApplicationMode mode;
    private final List<ConfigurationPlugin> children = new ArrayList<>();
    private BasePanel panel;
    private boolean panelBuilt;

    protected ConfigurationPlugin(ConfigurationPlugin parent, ApplicationMode mode) {
        this.parent = parent;
        this.mode = mode;
    }

    public static ClientContext getContext() {
        return ClientContext.getInstance();
    }

    /** the language key of the node's name */
    public abstract String tagName();

    /** the language key of the text that tells what the node's settings are for */
    public String description() {
        // A tag name "Charts" gives "Charts_Desc", the form of the constants above.
        return tagName() + "_Desc";
    }

    /** the image shown beside the node; none unless the node has one */
    public IconImage icon(JTree tree, boolean isLoading) {
        return null;
    }

    /**
     * Every node has id 0 unless a subclass overrides this.
     */
    public int getId() {
        return 0;
    }

    public ConfigurationPlugin getParent() {
        return parent;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    public void addChild(ConfigurationPlugin child) {
        children.add(child);
    }

    public List<ConfigurationPlugin> getChildren() {
        // The live list, not a copy: a caller that changes it changes the tree.
        return children;
    }

    /** A trading node needs a session that may trade. */
    public boolean isAvailable() {
        // Read on each call, so the session's current permissions decide at each addTo.
        return mode != ApplicationMode.TRADING || getContext().getPermissions().allowsTradingAction();
    }

    /** A section with no page of its own shows what its pages are for. */
    public BasePanel getPanel() {
        // Built once; a subclass that sets its own panel through setPanel before the first call
        // replaces this default.
        if (panel == null) {
            panel = new BasePanel();
            panel.add(new javax.swing.JLabel(Language.get(description())));
        }
        return panel;
    }

    protected void setPanel(BasePanel panel) {
        this.panel = panel;
    }

    protected boolean isPanelBuilt() {
        return panelBuilt;
    }

    protected void setPanelBuilt(boolean panelBuilt) {
        this.panelBuilt = panelBuilt;
    }

    /** the node's path in the dialog: the names of the nodes above it and its own, joined by "/" */
    public String getPath() {
        String name = Language.get(tagName());
        // Recurses to the root: a node "Charts" under "Settings" has the path "Settings/Charts",
        // each name in the session's language.
        return parent == null ? name : parent.getPath() + "/" + name;
    }

    /** Adds the node's page and those of the nodes under it to the dialog, where the session may use them. */
    public void addTo(ConfigDialog dialog) {
        // An unavailable node hides its whole subtree: its children are not added even where they
        // would be available.
        if (!isAvailable()) {
            return;
        }
        // The parent's page is added before its children's.
        dialog.addPage(getPath(), this);
        for (ConfigurationPlugin child : children) {
            child.addTo(dialog);
        }
    }

    public JComponent getComponent() {
        return getPanel();
    }

    public void load() {
        // Load and apply go through getPanel, so they build the panel if none exists yet.
        getPanel().load();
    }

    public void apply() {
        getPanel().apply();
    }
}
