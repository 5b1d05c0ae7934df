/*
 * Common base for the predefined main-window layouts. configure computes the trading-mode pixel
 * offset from Screen.runCount, the trading permission and the expanded-layout flag, adjusts user
 * toolbar, chart and notification settings, and creates the adjust ibis window sized by
 * getBaseWidth and getBaseHeight, which subclasses override. Tab names come from a ContentTabIndex
 * that applySettings replaces before rebuilding. configure may also advance Screen.runCount when
 * AppState.counter is non-zero, changing the branches later calls take.
 */
package trader.workspace.predefined;

import java.awt.Color;
import java.util.Iterator;

import jclient.ClientContext;

import belvalio.AdjustIbisConfiguration;
import belvalio.HomeExchangeGroup;
import belvalio.ScaleFactor;
import belvalio.UpgradeHistory;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.tab.MainTab;

import obtator.jutils.AppState;

/**
 * Base for the predefined main window layouts; window positions depend on the static
 * Screen.runCount and on whether the client permissions allow trading actions.
 */
public abstract class PredefinedMainWindow extends WorkspaceNode {
    /** Default main window width. */
    public static final int defaultWidth = 519;

    /** Default main window height. */
    private static final int defaultHeight = 82;

    /** Default exchange group in main window. */
    private static final HomeExchangeGroup usStockGroup = new HomeExchangeGroup(
        "USSTK", "United States Stocks", true);

    /** Used for creating adjust ibis. */
    private final String title;

    /** Used for creating adjust ibis. */
    private final int left;

    /** Used for creating adjust ibis. */
    private final int top;

    /** Extra pixel offset added to the window layout. */
    private int tradingMode;

    /**
     * Source of tab indices for tabName; applySettings swaps in a new one before each rebuild.
     */
    private ContentTabIndex helper = new ContentTabIndex(null);

    /**
     * Constructor.
     */
    public PredefinedMainWindow(final Screen rs) {
        // Default title Main Window at the origin.
        this(rs, "Main Window", 0, 0);
    }

    /**
     * Constructor.
     */
    public PredefinedMainWindow(final Screen rs,
        final String titleArg, final int leftArg, final int topArg) {
        super(rs);
        title = titleArg;
        left = leftArg;
        top = topArg;
    }

    @Override
    public void configure() {
        // Captured before super.configure; this local copy is what gets incremented and written
        // back at the end.
        int runCount = Screen.runCount;
        super.configure();

        final boolean allowsTrading = client().getPermissions().allowsTradingAction();
        if (runCount == 0) {
            // First run: 11 only with trading permission and the expanded layout, else 0; later
            // runs: 1 with trading, else 0. resolveMode computes the same values.
            tradingMode = allowsTrading && ClientContext.getInstance().isExpandedLayout() ? 11 : 0;
        } else {
            tradingMode = allowsTrading ? 1 : 0;
        }
        client().getUserSettings().getToolbarSettings().setVisible(false);
        client().getUserSettings().setHomeExchangeGroup(usStockGroup);
        client().getUserSettings().getChartSettings().getChartWindowConfig().getBarColors().getUpColor()
            .setColor(new Color(0x00AA00));
        client().getUserSettings().getChartSettings().getChartWindowConfig().getBarColors().getDownColor()
            .setColor(new Color(0xD20000));
        client().getUserSettings().getChartSettings().getChartWindowConfig().getBarColors().setCustomColors(true);
        client().getUserSettings().getChartSettings().getDefaults().setShowVolume(false);

        // Create adjust ibis.
        addAdjustIbis(getSettings());

        // Upgrade notices are always turned off; trading and order notices only on a first run
        // without trading permission.
        final UpgradeHistory uh = client().getUserSettings().getUpgradeHistory();
        uh.setNotifyUpgrade(false);
        if (runCount == 0 && !allowsTrading) {
            uh.setNotifyTrading(false);
            uh.setNotifyOrders(false);
        }

        // The listener is only registered when trading is not allowed.
        if (runCount != 0 || !allowsTrading) {
            // The condition holds on every later run, and on the first run only without trading
            // permission.
            client().getListeners().add(new RestrictedLayoutEntry(this));
        }
        // Advances the shared run count from the value read at entry, so later calls everywhere
        // take their non-first-run branches.
        if (AppState.counter != 0) {
            runCount++;
            Screen.runCount = runCount;
        }
    }

    @Override
    public void applySettings(final WindowsSettings ws) {
        // Replaced before the superclass rebuild so tab indices are counted afresh for the new
        // settings.
        helper = new ContentTabIndex(null);
        super.applySettings(ws);
        addAdjustIbis(ws);
    }

    private void addAdjustIbis(final WindowsSettings archive) {
        // Without trading permission the window goes to tab 0 instead of the MainTab index.
        final String name = client().getPermissions().allowsTradingAction() ? tabName(MainTab.class) : "0";
        final WindowConfiguration window = createWindow(archive, title, name);
        window.setRestoreWindow(true);
        window.setX(left);
        window.setY(top);
        // Virtual size: MarketWatchWindow, for example, makes it 969 wide and 44 plus the
        // trading-mode offset high.
        window.setWidth(getBaseWidth());
        window.setHeight(getBaseHeight());
        window.setGroupSnapped(true);
        final AdjustIbisConfiguration adjustIbis = new AdjustIbisConfiguration();
        adjustIbis.setEnabled(true);
        window.putExtendedConfiguration("AdjustIbis", adjustIbis);
    }

    protected WindowConfiguration createWindow(final WindowsSettings archive, final String name, final String tab) {
        return archive.getOrCreateWindow(name, tab);
    }

    protected String tabName(final Class<?> clazz) {
        return String.valueOf(helper.getTabIndex(clazz));
    }

    protected int getBaseWidth() {
        return defaultWidth;
    }

    protected int getBaseHeight() {
        return defaultHeight;
    }

    @Override
    public void rescaleFrom(final Screen rs, final WindowsSettings ws) {
        // Uses this node's run state as the key and caps each factor at 1.0, so windows may shrink
        // but never grow.
        final ScaleFactor oldScreen = rs.getScaleFactor(getRunState());
        final ScaleFactor newScreen = new ScaleFactor(
            Math.min(oldScreen.getWidthFactor(), 1.0f), Math.min(oldScreen.getHeightFactor(), 1.0f));
        final Iterator<WindowConfiguration> iws = ws.visibleWindows();
        for (/* EMPTY */; iws.hasNext(); ) {
            final WindowConfiguration wc = iws.next();
            wc.scale(newScreen);
        }
    }

    /**
     * Get the extra pixel offset added to the window layout.
     *
     * @return 11 when trading is allowed and the expanded layout is used, else 0.
     */
    public int getTradingMode() {
        return tradingMode;
    }

    protected int getLeft() {
        return left;
    }

    protected int getTop() {
        return top;
    }

    public static ClientContext client() {
        return ClientContext.getInstance();
    }

    /**
     * Resolve the current layout offset.
     */
    public static int resolveMode() {
        // Computes the offset from current state on each call instead of reading the field
        // configure stored.
        final int runCount = Screen.runCount;
        final boolean allowsTrading = client().getPermissions().allowsTradingAction();
        if (runCount != 0) {
            return allowsTrading ? 1 : 0;
        }
        return allowsTrading && client().isExpandedLayout() ? 11 : 0;
    }
}
