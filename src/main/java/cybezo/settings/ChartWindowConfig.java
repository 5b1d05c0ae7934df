package cybezo.settings;

import trader.common.tag.DefaultLocationTag;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientContext;
import jclient.Instrument2;

import solleza.settings.TimePeriod;

/**
 * Settings of a chart window: what its frame shows, its bar colours and the periods the user
 * picked before.
 */
public class ChartWindowConfig {
    private boolean m_toolbarVisible = true;
    private boolean m_titleVisible = true;
    private boolean m_volumeVisible = true;
    /**
     * getBarColors hands out this one object, and callers change the colours through it.
     */
    private final BarColors m_barColors = new BarColors();
    /**
     * getPeriodHistory returns this list itself, so callers edit the history in place.
     */
    private final List<TimePeriod> m_periodHistory = new ArrayList<TimePeriod>();
    /**
     * Transient, so any serialised form of the settings leaves the client out.
     */
    private transient ClientContext m_context;
    /** flags read and toggled by the classes that use them */
    public static boolean abortFlag;
    /**
     * Both flags are static: one value for every config in the program, not one per window.
     */
    public static boolean skipGuard;
    /** the chart options, each bound to a chart setting */
    private boolean m_flagOne;
    private boolean m_flagTwo;
    private boolean m_flagThree;
    private boolean m_flagFour;
    private boolean m_flagFive;
    private boolean m_flagSix;
    private boolean m_flagSeven;
    private boolean m_flagEight;
    private boolean m_flagNine;
    private boolean m_optionN;
    private boolean m_optionO;
    private boolean m_optionP;
    private boolean m_optionQ;

    /** combo charts made without asking: all of them, or only those of the instruments listed */
    private boolean m_alwaysChartAll;
    /**
     * Membership goes by Instrument2's equals and hashCode; adding an instrument twice keeps one
     * entry, removing an absent one does nothing.
     */
    private final Set<Instrument2> m_alwaysCharted = new HashSet<Instrument2>();

    public boolean isAlwaysChartAll() {
        return m_alwaysChartAll;
    }

    public void setAlwaysChartAll(boolean alwaysChartAll) {
        m_alwaysChartAll = alwaysChartAll;
    }

    public boolean isAlwaysCharted(Instrument2 instrument) {
        return m_alwaysCharted.contains(instrument);
    }

    public void setAlwaysCharted(Instrument2 instrument, boolean always) {
        if (always) {
            m_alwaysCharted.add(instrument);
        } else {
            m_alwaysCharted.remove(instrument);
        }
    }

    public void initialize(ClientContext context) {
        m_context = context;
    }

    /** gives the config its client once the program is ready */
    public static void attachClient(ChartWindowConfig config, ClientContext context) {
        // Only forwards to initialize; calling either again replaces the client attached before.
        config.initialize(context);
    }

    public void releaseChartSettings() {
        // getClientContext returns null from here until initialize runs again.
        m_context = null;
    }

    public boolean isToolbarVisible() {
        return m_toolbarVisible;
    }

    public void setToolbarVisible(boolean visible) {
        m_toolbarVisible = visible;
    }

    public boolean isTitleVisible() {
        return m_titleVisible;
    }

    public void setTitleVisible(boolean visible) {
        m_titleVisible = visible;
    }

    public boolean isVolumeVisible() {
        return m_volumeVisible;
    }

    public void setVolumeVisible(boolean visible) {
        m_volumeVisible = visible;
    }

    public BarColors getBarColors() {
        return m_barColors;
    }

    public List<TimePeriod> getPeriodHistory() {
        return m_periodHistory;
    }

    /** a thumbnail chart is bare: no toolbar, title or volume */
    public void applyThumbnailDefaults() {
        // All three go off together; a later setter call can turn any of them back on.
        m_toolbarVisible = false;
        m_titleVisible = false;
        m_volumeVisible = false;
    }

    /** an existing thumbnail keeps its colours but never shows a toolbar */
    public void refreshThumbnailSettings() {
        // Title and volume stay as they are; only the toolbar is forced off.
        m_toolbarVisible = false;
    }

    /**
     * Each of these static accessors reads or writes one field of the given config; none of them
     * records the entry as changed.
     */
    public static boolean isFlagOne(ChartWindowConfig config) {
        return config.m_flagOne;
    }

    public static void setFlagOne(ChartWindowConfig config, boolean value) {
        config.m_flagOne = value;
    }

    public static boolean isFlagTwo(ChartWindowConfig config) {
        return config.m_flagTwo;
    }

    public static void setFlagTwo(ChartWindowConfig config, boolean value) {
        config.m_flagTwo = value;
    }

    public static boolean isFlagThree(ChartWindowConfig config) {
        return config.m_flagThree;
    }

    public static void setFlagThree(ChartWindowConfig config, boolean value) {
        config.m_flagThree = value;
    }

    public static boolean isFlagFour(ChartWindowConfig config) {
        return config.m_flagFour;
    }

    public static void setFlagFour(ChartWindowConfig config, boolean value) {
        config.m_flagFour = value;
    }

    public static boolean isFlagFive(ChartWindowConfig config) {
        return config.m_flagFive;
    }

    public static void setFlagFive(ChartWindowConfig config, boolean value) {
        config.m_flagFive = value;
    }

    public static boolean isFlagSix(ChartWindowConfig config) {
        return config.m_flagSix;
    }

    public static void setFlagSix(ChartWindowConfig config, boolean value) {
        config.m_flagSix = value;
    }

    public static boolean isFlagSeven(ChartWindowConfig config) {
        return config.m_flagSeven;
    }

    public static void setFlagSeven(ChartWindowConfig config, boolean value) {
        config.m_flagSeven = value;
    }

    public static boolean isFlagEight(ChartWindowConfig config) {
        return config.m_flagEight;
    }

    public static void setFlagEight(ChartWindowConfig config, boolean value) {
        config.m_flagEight = value;
    }

    public static boolean isFlagNine(ChartWindowConfig config) {
        return config.m_flagNine;
    }

    public static void setFlagNine(ChartWindowConfig config, boolean value) {
        config.m_flagNine = value;
    }

    public static boolean isOptionN(ChartWindowConfig config) {
        return config.m_optionN;
    }

    public static void setOptionN(ChartWindowConfig config, boolean value) {
        config.m_optionN = value;
    }

    public static boolean isOptionO(ChartWindowConfig config) {
        return config.m_optionO;
    }

    public static void setOptionO(ChartWindowConfig config, boolean value) {
        config.m_optionO = value;
    }

    public static boolean isOptionP(ChartWindowConfig config) {
        return config.m_optionP;
    }

    public static void setOptionP(ChartWindowConfig config, boolean value) {
        config.m_optionP = value;
    }

    public static boolean isOptionQ(ChartWindowConfig config) {
        return config.m_optionQ;
    }

    public static void setOptionQ(ChartWindowConfig config, boolean value) {
        config.m_optionQ = value;
    }

    /** how a chart marks the account's position in its instrument */
    public enum PositionIndicatorType {
        LINE, FIELD, CUSTOM
    }

    /** the up and down bar colours; the custom ones apply only when enabled */
    public static class BarColors {
        /**
         * Green for up bars and red for down by default; these ColorSetting objects stay the same
         * for the config's life, and their colours change in place.
         */
        private final ColorSetting m_upColor = new ColorSetting(Color.GREEN);
        private final ColorSetting m_downColor = new ColorSetting(Color.RED);
        private boolean m_customColors;

        public ColorSetting getUpColor() {
            return m_upColor;
        }

        public ColorSetting getDownColor() {
            return m_downColor;
        }

        public boolean isCustomColors() {
            return m_customColors;
        }

        public void setCustomColors(boolean custom) {
            m_customColors = custom;
        }
    }

    public static class ColorSetting {
        private Color m_color;

        ColorSetting(Color color) {
            m_color = color;
        }

        public Color getColor() {
            return m_color;
        }

        public java.awt.Paint getPaint() {
            // The paint is the same Color object getColor returns, so the two always agree.
            return m_color;
        }

        public void setColor(Color color) {
            m_color = color;
        }
    }

    /** label font sizes of the charts' axes and quote zones, which the chart menus step */
    private int m_axisLabelFontSize = 10;
    /**
     * Defaults are 10 for axis labels and 11 for quote zones; the setters store the value as
     * given.
     */
    private int m_quoteZoneFontSize = 11;
    /** drawings kept per contract rather than per chart */
    private boolean m_drawingsPerContract;
    private boolean m_traderShown;
    private boolean m_showExecutions = true;
    private boolean m_chartOrderEnabled = true;
    /** the entries set since the config was loaded, which the charts bring themselves in line with */
    private final transient Set<DefaultLocationTag> m_changed = new HashSet<DefaultLocationTag>();

    public int getAxisLabelFontSize() {
        return m_axisLabelFontSize;
    }

    public void setAxisLabelFontSize(int size) {
        m_axisLabelFontSize = size;
    }

    public int getQuoteZoneFontSize() {
        return m_quoteZoneFontSize;
    }

    public void setQuoteZoneFontSize(int size) {
        m_quoteZoneFontSize = size;
    }

    public boolean keepsDrawingsPerContract() {
        return m_drawingsPerContract;
    }

    public boolean isTraderShown() {
        return m_traderShown;
    }

    public void setTraderShown(boolean shown) {
        m_traderShown = shown;
        // Recorded as changed even when the new value equals the old one.
        m_changed.add(DefaultLocationTag.CHART_TRADER);
    }

    public boolean isShowExecutions() {
        return m_showExecutions;
    }

    public void setShowExecutions(boolean show) {
        m_showExecutions = show;
        // Recorded as changed even when the value stays the same.
        m_changed.add(DefaultLocationTag.EXECUTIONS);
    }

    /** whether orders may be placed from the charts */
    public boolean isChartOrderEnabled() {
        return m_chartOrderEnabled;
    }

    /** whether the entry was set since the config was loaded */
    public boolean isChanged(DefaultLocationTag entry) {
        // Nothing in this class takes an entry out of the set, so once set it stays changed for
        // the config's life.
        return m_changed.contains(entry);
    }

    /** the colours the chart windows paint their parts with: their header's background */
    private final ColorScheme m_colorScheme = new ColorScheme();

    public ColorScheme getColorScheme() {
        return m_colorScheme;
    }

    /** the colours of the charts' price lines and axes */
    private final ChartColorMgr m_colorMgr = new ChartColorMgr();
    /** colours too close to a chart's background are shown adjusted against it */
    private boolean m_adjustColors = true;

    public ChartColorMgr getColorMgr() {
        return m_colorMgr;
    }

    /** the size of the axes' tick labels: the axis label font size */
    public int getAxisFontSize() {
        // Two names for one value: changing the axis label font size changes this too.
        return getAxisLabelFontSize();
    }

    public boolean isAdjustColors() {
        return m_adjustColors;
    }

    /** prices on the charts' value axes are written in the alternate format, the thousands grouped */
    private boolean m_alternateFormat;

    public boolean useAlternateFormat() {
        return m_alternateFormat;
    }

    public void setAlternateFormat(boolean alternate) {
        m_alternateFormat = alternate;
    }

    public static class ColorScheme {
        /**
         * White by default; callers change it in place through the ColorSetting they get.
         */
        private final ColorSetting m_background = new ColorSetting(Color.WHITE);

        public ColorSetting getBackground() {
            return m_background;
        }
    }

    /** how the charts draw and show tooltips: buffered, with tooltips, detailed ones where asked */
    private boolean m_bufferDisabled;
    private boolean m_tooltipEnabled = true;
    private boolean m_detailedTooltipEnabled = true;

    public boolean isBufferDisabled() {
        return m_bufferDisabled;
    }

    public boolean isTooltipEnabled() {
        return m_tooltipEnabled;
    }

    public boolean isDetailedTooltipEnabled() {
        return m_detailedTooltipEnabled;
    }

    /** a single contract's chart opens at once, without its settings dialog */
    private boolean m_directOpen = true;

    public boolean isDirectOpen() {
        return m_directOpen;
    }

    /** the items of the chart windows' toolbar, as the chart settings page edits them */
    private transient ArChartToolbarItem m_toolbarConfig;

    /** the default toolbar until one is set: made on first use, as the session's UI filter allows it */
    public ArChartToolbarItem getToolbarConfig() {
        // Later calls return this same list, so edits made through it stay with the config.
        if (m_toolbarConfig == null) {
            m_toolbarConfig = ChartToolbarManager.createDefaultToolbar(true);
        }
        return m_toolbarConfig;
    }

    /** the client attached to the config */
    public ClientContext getClientContext() {
        // null before initialize and after releaseChartSettings.
        return m_context;
    }
}
