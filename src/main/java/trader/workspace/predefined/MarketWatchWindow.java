/*
 * Builds the market-watch set of windows: a quote matrix and thumbnail chart side by side, a
 * favorites matrix below them, two stacked charts to the right, two news windows along the bottom,
 * plus a quote details window. Positions are fixed pixel constants plus the trading-mode offset
 * stored by the superclass configure, which is why configure and applySettings run the superclass
 * step before addWindows. Each window is fetched or created by name and tab in the given
 * WindowsSettings, then given content. Chart settings, period history and chart content are filled
 * only while the static Screen.runCount is zero, and static helpers add named column layouts to
 * the user's quote layouts.
 */
package trader.workspace.predefined;

import feature.rss.newswire.NewsContractsMode;

import solleza.data.PeriodUnit;
import solleza.settings.BarSize;
import solleza.settings.BarSizes;
import solleza.settings.TimePeriod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientContext;
import jclient.Instrument2;

import jcolumn.ArLayout;
import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import cybezo.settings.ChartWindowConfig;

import belvalio.ChartWindowContent;
import belvalio.NewswireContentRequestor;
import belvalio.NewswirePageContent;
import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.ThumbnailChartContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.factory.ChartFactory;
import trader.common.tag.DefaultLocationTag;
import trader.quotedetails.QuoteDetailsPlacement;
import trader.quotematrix.QuoteMatrixBuilder;
import trader.quotematrix.QuoteMatrixColumn;
import trader.tab.MainTab;

import obtator.jutils.AppState;

/**
 * Every offset getter adds getTradingMode(), so the whole layout shifts by the 0, 1 or 11 pixels
 * chosen in PredefinedMainWindow.configure; before configure runs the field is still 0.
 */
public class MarketWatchWindow extends PredefinedMainWindow {
    /** Ticker used for quote matrix. */
    private static final Ticker fdsulTicker = new Ticker("FDSUL");

    /**
     * Also the layout name that ensureFavoritesLayout looks up or creates, and the title handed to
     * the favorites QuoteMatrixBuilder.
     */
    private static final String favoritesWatchlistName = "Favorites Watchlist";
    /**
     * Same pairing for the market matrix and ensureMarketLayout.
     */
    private static final String marketWatchlistName = "Market Watchlist";
    public static final int matrixWidth = 505;
    public static final int colWidth = 140;
    private static final int watchlistOffset = 325;
    /**
     * Used horizontally: width of the favorites matrix and x offset of both charts, which then
     * take 969 - 614 = 355 pixels of width.
     */
    private static final int quoteHeight = 614;
    /**
     * Used as the quote matrix width and the thumbnail chart's x offset; 381 + 233 = 614 puts the
     * thumbnail's right edge where the charts begin.
     */
    private static final int thumbHeight = 381;
    private static final int sideWidth = colWidth;
    /**
     * Width of the first news window and x offset of the second, which fills the remaining 969 -
     * 476 = 493 pixels.
     */
    private static final int newsHeight = 476;
    private static final int gap = 70;
    private static final int chartOffset = 235;
    /**
     * 140 + 160 = 300, the base of getChartRight.
     */
    private static final int chartWidth = sideWidth + 160;
    /**
     * With the offset added this is getBaseHeight, the height of the adjust ibis window; the first
     * row of windows starts at getTop() + getBaseHeight(), just below it.
     */
    private final static int topGap = 44;
    /**
     * Returned by getBaseWidth, so the adjust ibis window and the right edges of the charts and of
     * the second news window all line up at left + 969.
     */
    private final static int fullWidth = 969;
    private static final Screen baseType = Screen.MARKET;

    public static int getQuoteHeight() {
        return quoteHeight;
    }

    public int getSideWidth() {
        // Used as the height of both news windows.
        return sideWidth + getTradingMode();
    }

    private int getWatchlistOffset() {
        // Height of the favorites matrix; together with the matrix offset it sets how far down the
        // news windows start.
        return watchlistOffset  + getTradingMode();
    }

    private int getMatrixOffset() {
        // Height of the quote matrix and thumbnail chart, and the y step from them down to the
        // favorites matrix.
        return colWidth + getTradingMode();
    }

    private int getThumbOffset() {
        // Vertical gap between the favorites matrix and the news windows.
        return gap + getTradingMode();
    }

    private int getChartLeft() {
        // Height of the upper chart and the y step to the lower chart. The half offset is rounded
        // up here and down in getChartRight, so mode 11 gives 235 + 11 + 6 = 252 here and 300 + 11
        // + 5 = 316 there; mode 1 gives 237 and 301.
        return chartOffset + getTradingMode() + (int)Math.ceil(getTradingMode() / 2.0);
    }

    private int getChartRight() {
        // Height of the lower chart; rounds the half offset down, the counterpart of getChartLeft.
        return chartWidth + getTradingMode() + (int)Math.floor(getTradingMode() / 2.0);
    }

    @Override
    protected int getBaseHeight() {
        return topGap + getTradingMode();
    }

    @Override
    protected int getBaseWidth() {
        return fullWidth;
    }

    public MarketWatchWindow() {
        super(baseType);
    }

    public MarketWatchWindow(final String title, final int left, final int top)
    {
        super(baseType, title, left, top);
    }

    /**
     * Reads resolveMode() rather than the stored field, so it needs no instance and reflects the
     * current Screen.runCount and permissions, e.g. 70 + 11 = 81 on a first run with trading and
     * the expanded layout.
     */
    public static int getGapWidth() {
        return gap + PredefinedMainWindow.resolveMode();
    }

    @Override
    public void configure() {
        // Must come first: it sets the trading-mode offset that every position below reads and
        // adds the adjust ibis window.
        super.configure();
        addWindows(getSettings());
    }

    protected void addWindows(final WindowsSettings archive)
    {
        // Read before any window is added, so the counter update at the end depends on the value
        // at entry.
        final int runCount = Screen.runCount;

        // Top left quote matrix window
        addQuoteMatrix(archive);

        // Thumbnail chart
        addThumbnailChart(archive, tabName(ChartFactory.class), getLeft() + thumbHeight, getTop() + getBaseHeight(),
            233, getMatrixOffset(), 0);

        // Favorites Watchlist
        addFavoritesMatrix(archive);

        // Upper chart
        final TimePeriod period = TimePeriod.of(1, PeriodUnit.DAY);
        // One-day period with both offset options off; buildChartSettings only applies them while
        // runCount is zero.
        final TwsChartSettings settings1 = buildChartSettings(period, false, false);
        // Upper chart: at the top of the layout, getChartLeft() tall, bar size fitted to one day
        // from the default, not limited to regular trading hours.
        addSimpleChart(archive, tabName(ChartFactory.class),
            getTop() + getBaseHeight(), getChartLeft(),
            BarSizes.fit(period, BarSizes.DEFAULT),
            period, false, settings1);

        // Lower chart
        final TwsChartSettings settings2 = buildChartSettings(TimePeriod.LONG, true, true);
        // Lower chart starts where the upper one ends and uses daily bars over the long period,
        // regular trading hours only, with both offset options on.
        addSimpleChart(archive, tabName(ChartFactory.class),
            getTop() + getBaseHeight() + getChartLeft(), getChartRight(),
            BarSizes.DAILY,
            TimePeriod.LONG, true, settings2);

        // Quote details window
        addQuoteDetails(archive);

        // News set filter window
        addMainFrame(archive);

        // Newswire window
        addNewsFrame(archive);

        // A non-zero AppState.counter makes the next PredefinedMainWindow.configure advance
        // Screen.runCount by one, switching later calls to their non-first-run branches.
        if (runCount != 0) {
            AppState.counter++;
        }
    }

    @Override
    public void applySettings(final WindowsSettings archive)
    {
        // The superclass swaps in a new ContentTabIndex and adds the adjust ibis window before
        // these windows are added.
        super.applySettings(archive);
        addWindows(archive);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rescaleFrom(final Screen oldState, final WindowsSettings archive)
    {
        // Scale factor recorded for the market screen in the old state; each axis is capped at 1.0
        // so windows can shrink but not grow, e.g. factors 1.25 and 0.8 become 1.0 and 0.8.
        final ScaleFactor screenSizeOld = oldState.getScaleFactor(baseType);
        final ScaleFactor screenSizeNew = new ScaleFactor(
            Math.min(screenSizeOld.getWidthFactor(), 1.0f), Math.min(screenSizeOld.getHeightFactor(), 1.0f));

        // Only visible windows are scaled; hidden ones keep their geometry.
        final Iterator<WindowConfiguration> iws = archive.visibleWindows();
        for (; iws.hasNext(); ) {
            final WindowConfiguration wc = iws.next();
            wc.scale(screenSizeNew);
        }
    }

    private void addQuoteMatrix(final WindowsSettings archive)
    {
        final WindowConfiguration window = createWindow(archive, "Quote Matrix Window",
            tabName(MainTab.class));
        // Top-left at (left, top + base height), 381 wide and getMatrixOffset() tall, in GROUP_3
        // with the thumbnail chart.
        window.setRestoreWindow(true);
        window.setGroupSnapped(true);
        window.setX(getLeft());
        window.setY(getTop() + getBaseHeight());
        window.setWidth(thumbHeight);
        window.setHeight(getMatrixOffset());
        window.setGroup(WindowGroup.GROUP_3);

        final QuoteMatrixColumn rootUnit = new QuoteMatrixColumn();
        rootUnit.addTicker(fdsulTicker, 3, 1);

        window.addContent(new ClickHandler(this));
        // Keyed by the market watchlist location tag and named like the layout ensureMarketLayout
        // adds, with the one-ticker column as its only column.
        window.addContent(new QuoteMatrixBuilder(window,
            DefaultLocationTag.MARKET_WATCHLIST.getKey(), marketWatchlistName,
            new QuoteMatrixColumn[] { rootUnit }));
    }

    private void addFavoritesMatrix(final WindowsSettings archive)
    {
        final WindowConfiguration window = createWindow(archive, "Quote Matrix Window",
            tabName(MainTab.class));
        window.setRestoreWindow(true);
        window.setGroupSnapped(true);
        window.setX(getLeft());
        // Directly below the quote matrix and thumbnail, spanning their combined 614-pixel width.
        window.setY(getTop() + getBaseHeight() + getMatrixOffset());
        window.setWidth(quoteHeight);
        window.setHeight(getWatchlistOffset());
        // GROUP_4 is shared with both charts and the second news window.
        window.setGroup(WindowGroup.GROUP_4);

        final QuoteMatrixColumn favoritesUnit = new QuoteMatrixColumn();
        favoritesUnit.addSymbol("FDSIB", 1);
        favoritesUnit.addBlankRows(1);
        favoritesUnit.addSymbolSpan("FDSLL", 4, 1);
        favoritesUnit.addBlankRows(1);
        favoritesUnit.addSymbol("FDSLR", 4);

        window.addContent(new RefreshHandler(this));
        // Two empty columns follow the filled one, giving the builder three columns.
        final QuoteMatrixColumn secondUnit = new QuoteMatrixColumn();
        final QuoteMatrixColumn thirdUnit = new QuoteMatrixColumn();
        window.addContent(new QuoteMatrixBuilder(window,
            DefaultLocationTag.FAVORITES_WATCHLIST.getKey(), favoritesWatchlistName, new QuoteMatrixColumn[] {
                favoritesUnit, secondUnit, thirdUnit }));
    }

    private void addThumbnailChart(final WindowsSettings archive, final String tabName,
        final int left, final int top, final int width, final int height, final int daysBack)
    {
        // Joins GROUP_3 with the quote matrix; its geometry comes entirely from the caller.
        final WindowConfiguration window = createWindow(archive, "Thumbnail Chart Window", tabName);
        window.setGroup(WindowGroup.GROUP_3);
        window.setRestoreWindow(true);
        window.setGroupSnapped(true);
        window.setX(left);
        window.setY(top);
        window.setWidth(width);
        window.setHeight(height);

        // daysBack is passed through unchanged; addWindows passes 0.
        final ThumbnailChartContent content =
            new ThumbnailChartContent(window, fdsulTicker, daysBack);
        window.addContent(content);
    }

    /** Add the window for MainFrame. */
    private void addMainFrame(final WindowsSettings archive) {
        final WindowConfiguration window = createWindow(archive, "MainFrame", tabName(MainTab.class));
        window.setX(getLeft());
        // Starts below the favorites matrix plus the gap; with mode 0 and top 0 that is y = 44 +
        // 140 + 325 + 70 = 579.
        window.setY(getTop() + getBaseHeight() + getMatrixOffset() + getWatchlistOffset() + getThumbOffset());
        window.setWidth(newsHeight);
        // Same height and y as the second news window, so the pair forms one strip 969 pixels
        // wide.
        window.setHeight(getSideWidth());
        window.setRestoreWindow(true);
        window.setGroupSnapped(true);

        final NewswireContentRequestor content = new NewswireContentRequestor(window);
        window.addContent(content);
    }

    /** Add the window for NewsFrame. */
    private void addNewsFrame(final WindowsSettings archive)
    {
        // Uses the same window name as addMainFrame; tabName gives it the next index, so it is a
        // second window.
        final WindowConfiguration window = createWindow(archive, "MainFrame", tabName(MainTab.class));
        window.setX(getLeft() + newsHeight);
        window.setY(getTop() + getBaseHeight() + getMatrixOffset() + getWatchlistOffset() + getThumbOffset());
        window.setWidth(getBaseWidth() - newsHeight);
        window.setHeight(getSideWidth());
        window.setGroup(WindowGroup.GROUP_4);

        // Default newswire content, made active, set to single-contract mode and, like its window,
        // put in GROUP_4.
        final NewswirePageContent content = NewswirePageContent.createDefault();
        content.setActive(true);
        content.setMode(NewsContractsMode.SINGLE);
        content.setGroup(WindowGroup.GROUP_4);
        window.addContent(content);
        window.setRestoreWindow(true);
        window.setGroupSnapped(true);
    }

    /** Add the window for QuoteDetails. */
    private void addQuoteDetails(final WindowsSettings archive)
    {
        final WindowConfiguration window = createWindow(archive,
            "Quote Details Window", tabName(MainTab.class));
        // Geometry is delegated; it receives the origin, base height and the same offsets used for
        // the other windows, plus the 614-pixel favorites width.
        QuoteDetailsPlacement.applyLayout(window,
            getLeft(), getTop(), getBaseHeight(),
            getMatrixOffset(), getWatchlistOffset(), quoteHeight, getThumbOffset());
    }

    private void addSimpleChart(final WindowsSettings archive, final String tabName,
        final int top, final int height,
        final BarSize range, final TimePeriod period,
        final boolean onlyRegularTradingHours, final TwsChartSettings settings)
    {
        // Read once so the settings and content steps below take the same branch.
        final int runCount = Screen.runCount;
        final WindowConfiguration window = archive.getOrCreateWindow(
            "Simple Content Window", tabName);
        window.setRestoreWindow(true);
        window.setGroupSnapped(true);
        // Right of the quote matrix and thumbnail chart, filling the 355 pixels up to left + 969.
        window.setX(getLeft() + quoteHeight);
        window.setY(top);
        window.setWidth(getBaseWidth() - quoteHeight);
        window.setHeight(height);
        window.setRestoreIfEmpty(true);
        window.setGroup(WindowGroup.GROUP_4);

        final ChartWindowContent cwc = new ChartWindowContent();
        cwc.setActive(true);
        final ChartWindowSetting cws = new ChartWindowSetting();

        // The user's chart window config, shared across calls: each first-run call for a period
        // other than LONG appends that period to its history.
        final ChartWindowConfig cwc1 = ClientContext.getInstance().getUserSettings().getChartSettings()
            .getChartWindowConfig();
        // On later runs the chart setting gets no chart settings and, by the check below, no
        // content is added, so the window holds geometry only.
        if (runCount == 0) {
            if (TimePeriod.LONG != period) {
                cwc1.getPeriodHistory().add(period);
            }
            cws.setChartSettings(settings);
        }

        final List<TwsGraphSettings> graphSettings = new ArrayList<TwsGraphSettings>();
        final TwsGraphSettings graphSetting = new TwsGraphSettings();
        graphSetting.setOnlyRegularTradingHours(onlyRegularTradingHours);
        graphSetting.setGraphType(Instrument2.DEFAULT);
        // For the upper chart the range is already BarSizes.fit(period, DEFAULT), so fit is
        // applied to its own result.
        graphSetting.setBarSize(BarSizes.fit(period, range));
        // Only in the first run is the graph attached: setGraphSettings replaces the list on the
        // passed settings object and the chart content joins the window.
        if (runCount == 0) {
            if (period == TimePeriod.LONG) {
                graphSetting.setExtendedHistory(true);
            }
            graphSetting.setVisible(true);
            graphSettings.add(graphSetting);
            settings.setGraphSettings(graphSettings);
            cwc.setChartWindowSetting(cws);
            window.addContent(cwc);
        }
    }

    /**
     * Build chart settings for the given period.
     * @param tp Time period of the chart
     * @param offsetOn first chart option
     * @param offsetOnBack second chart option
     * @return the chart settings
     */
    private static TwsChartSettings buildChartSettings(final TimePeriod tp, final boolean offsetOn, final boolean offsetOnBack) {
        final ChartWindowConfig cwc = ClientContext.getInstance().getUserSettings().getChartSettings()
            .getChartWindowConfig();
        // A fresh settings object from the user's chart config; its period and options are
        // overridden only while runCount is zero, otherwise the factory values stand.
        final TwsChartSettings settings = ChartSettingsFactory.create(cwc);
        if (Screen.runCount == 0) {
            if (TimePeriod.LONG == tp) {
                settings.setExtendedHistory(true);
            }
            settings.setTimePeriod(tp);
            settings.setOffsetOn(offsetOn);
            settings.setOffsetOnBack(offsetOnBack);
        }
        return settings;
    }

    private static void ensureFavoritesLayout() {
        // First run: returns if a favorites layout already exists, otherwise copies the layout
        // named Quote Matrix under the favorites name and adds three 48-pixel columns.
        final ArLayout layouts = client().getUserSettings().getLayoutSettings().getQuoteLayouts();
        Layout layout = layouts.findLayout(favoritesWatchlistName);
        if (Screen.runCount == 0) {
            if (layout != null) {
                return;
            }

            // Add a new layout
            layout = layouts.findLayout("Quote Matrix").copy();
            layout.setName(favoritesWatchlistName);
            addColumn(layout.getColumns(), 99, 48);
            addColumn(layout.getColumns(), 7, 48);
            addColumn(layout.getColumns(), 8, 48);
        }
        // Reached on both paths; on later runs it works on the layout found by name, and addColumn
        // skips an id the layout already holds, so that column keeps any earlier width.
        addColumn(layout.getColumns(), 16, 48);
        layouts.add(layout);
    }

    private static void ensureMarketLayout() {
        final ArLayout layouts = client().getUserSettings().getLayoutSettings().getQuoteLayouts();

        // Same scheme as ensureFavoritesLayout, with six catalogue columns at their own widths and
        // the last one added on every path.
        Layout layout = layouts.findLayout(marketWatchlistName);
        if (Screen.runCount == 0) {
            if (layout != null) {
                return;
            }

            // Add a new layout
            layout = layouts.findLayout("Quote Matrix").copy();
            layout.setName(marketWatchlistName);
            addColumn(layout.getColumns(), 99, 68);
            addColumn(layout.getColumns(), 7, 67);
            addColumn(layout.getColumns(), 8, 57);
            addColumn(layout.getColumns(), 16, 57);
            addColumn(layout.getColumns(), 21, 60);
        }
        addColumn(layout.getColumns(), 20, 60);
        layouts.add(layout);
    }

    /** Ensure the market watchlist layout exists. */
    static void initMarketLayout() {
        ensureMarketLayout();
    }

    static void initFavoritesLayout() {
        // Favorites counterpart of initMarketLayout.
        ensureFavoritesLayout();
    }

    /** Adds the catalogue's column with the id at the width, unless the layout has that column. */
    private static void addColumn(final TickerColumns columns, final int id, final int width) {
        // A missing catalogue id or a column already present leaves the layout untouched, so an
        // existing column's width is never changed; a new column takes the template's name and the
        // given width.
        final Column template = TickerColumns.getCatalog().getColumn(id);
        if (template == null || columns.getColumn(id) != null) {
            return;
        }
        final Column column = new Column(id, template.getName());
        column.setWidth(width);
        columns.add(column);
    }
}
