/*
 * Static entry points for finding, creating and filling chart windows in the client's desktop
 * window collection. Lookups and bulk updates pass a visitor or predicate to
 * WindowCollection.visitWindows, and the collection is fetched afresh from the ClientContext
 * singleton on each call. openCharts, openChartsAsNew and openSymbolsWindow each funnel into
 * openChartsInWindow. That method picks a config and a LayoutPolicy, caps the symbol count by the
 * policy's capacity, then either builds settings for the policy to open or shows a settings or
 * layout dialog. ChartWindowGrouper calls back into createAndShowWindow and getClientAccess.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartListener;
import com.ib.chart.gui.SubChartPanel;
import com.ib.chart.gui.WindowChooser;
import com.ib.chart.gui.ObjectTreePage;
import com.ib.chart.settings.gui.ChartSettingsGui;
import com.ib.chart.settings.gui.SubchartLayoutDialog;
import com.ib.chart.settings.gui.SymbolSelectionDialog;

import feature.selector.SelectorTypes;

import solleza.settings.TimePeriod;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import jclient.ArSelector;
import jclient.ClientContext;
import jclient.Flags;
import jclient.Instrument2;
import jclient.TradeComponent;

import cybezo.ChartWindowOpener;

import ji18n.Language;

import belvalio.Settings;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsListOfMarkers;

import jutils.Log;

import trader.common.DockSlot;
import trader.common.WindowCollection;
import trader.common.WindowTask;
import trader.common.tag.DefaultLocationTag;

public class ChartWindowManager implements ChartWindowOpener {
	public static final int MAX_CHARTS_PER_WINDOW = 16;
	private static final WindowTask clearAllMarkersTask = new ClearMarkersTask();
	private static final WindowTask refreshMarkersTask = new RefreshMarkersTask();
	private static final WindowTask clearSelectionTask = new ClearSelectionTask();
	private static final WindowTask resetLayoutTask = new ResetLayoutTask();
	private static final WindowPredicate mainWindowMatcher = new MainWindowMatcher();
	/**
	 * Sixteen rows by one column: up to 16 charts share one window, and capacity is 16.
	 */
	private static final LayoutPolicy defaultLayoutPolicy = new ChartWindowGrouper(16, 1);
	private static final WindowPredicate windowCollector = new AnyChartWindowMatcher();
	/**
	 * One row by sixteen columns: each chart gets its own window, while capacity still caps one
	 * call at 16 charts.
	 */
	private static final LayoutPolicy singleLayoutPolicy = new ChartWindowGrouper(1, 16);

	/**
	 * While skipGuard is clear, a failed creation is logged and nothing is shown. Otherwise the
	 * frame is shown first, and the window then reapplies the layout state it already holds.
	 */
	public void showWindow(ChartWindowSetting setup) {
		ChartWindow createdWindow = null;
		boolean skipGuard = ChartWindowConfig.skipGuard;
	    createdWindow = createWindow(setup);
	    if(!skipGuard){
	        if(createdWindow == null) { 
	            Log.error("failed to create chart window");
	            return;
	        }
	        createdWindow.showFrame();
	    }
	    createdWindow.applyLayoutState(createdWindow.getLayoutState());
	    if(!skipGuard) return;
	    Log.error("failed to create chart window");
	}

	/**
	 * Returns null without creating anything when the window collection offers no dock slot, after
	 * a message on the main frame; every caller must handle that null.
	 */
	public static ChartWindow createWindow(ChartWindowSetting setup) {
		ChartWindow createdWindow = null;
		DockSlot frame = getWindowManager().getDockSlot();
		if (frame != null) {
			createdWindow = ChartWindow.create(setup, getClient(), frame);
		} else {
			Log.showMessage(ClientContext.getMainFrame(), DefaultLocationTag.NO_DOCK_SLOT.getText());
		}
		return createdWindow;
	}

	/**
	 * ChartWindowCollector fills the set during a single visit; the LinkedHashSet keeps visiting
	 * order and drops repeats.
	 */
	public static Set collectAllWindows() {
		Set result = new LinkedHashSet();
		runTask(new ChartWindowCollector(result));
		return result;
	}
	
	/**
	 * Built through MatchingWindowCollector with the shared AnyChartWindowMatcher, so it gathers
	 * every match rather than the first one.
	 */
	public static Set getWindows() {
		return findWindows(windowCollector);
	}

	/**
	 * A new WindowIndexMatcher carries n on each call; the result is whatever visitWindows
	 * returns, cast to ChartWindow.
	 */
	public static ChartWindow getWindowAt(int n) {
		return findWindow(new WindowIndexMatcher(n));
	}

	public static ChartWindow getMainWindow() {
		return findWindow(mainWindowMatcher);
	}

	public static void applySettings(TwsChartSettings settings) {
		getWindowManager().visitWindows(new ChartSettingsApplier(settings));
	}

	public static void updateWindowUi(ObjectTreePage objectTree) {
		getWindowManager().visitWindows(new TreePageUpdater(objectTree));
	}

	public static void setWindowName(ChartWindow window, String name) {
		getWindowManager().visitWindows(new WindowNameSetter(window, name));
	}

	public static void bindWindowListener(ObjectTreePage objectTree,
			ChartListener chartListener) {
		getWindowManager().visitWindows(new ChartListenerBinder(objectTree, chartListener));
	}

	public static void resetLayout() {
		getWindowManager().visitWindows(resetLayoutTask);
	}

	/**
	 * The boolean depends only on whether the visit returns null; any change to the panel is left
	 * to SymbolPanelMatcher.
	 */
	public static boolean addSymbolIfAbsent(SubChartPanel chartPanel, String symbol) {
		return getWindowManager().visitWindows(new SymbolPanelMatcher(chartPanel, symbol)) == null;
	}

	/**
	 * Always returns a freshly constructed object that PeriodSettingsCopier may fill during the
	 * visit, never chartSettings itself. mergeIntoDefault checks isPopulated before using it.
	 */
	public static TwsChartSettings copySettingsForPeriod(
			TwsChartSettings chartSettings, TimePeriod oldPeriod) {
			final TwsChartSettings periodSettings = new TwsChartSettings();
			final PeriodSettingsCopier copier = new PeriodSettingsCopier(chartSettings, oldPeriod, periodSettings);
			getWindowManager().visitWindows(copier);
			return periodSettings;
	}
	
    /**
     * While skipGuard is clear, the matcher runs only when the collection holds exactly one
     * window; with zero windows, or with two or more, the answer is false.
     */
    public static boolean hasWindowEntry(ChartWindow chartWindow) {
    	TradeComponent entry = null;
    	WindowCollection chartWindowManager = getWindowManager();
    	if(!ChartWindowConfig.skipGuard && chartWindowManager.size() != 1) return entry != null;
        entry = chartWindowManager.visitWindows(new WindowEntryMatcher(chartWindow));
        return entry != null;
    }

    /**
     * Open windows are visited before the global line and axis marker lists are refreshed;
     * clearMarkers follows the same order.
     */
    public static void refreshMarkerCaches() {
     	getWindowManager().visitWindows(refreshMarkersTask);
 
        getSettings().getLineMarkers().refresh();
        getSettings().getAxisMarkers().refresh();
    }

    public static void clearMarkers() {
    	getWindowManager().visitWindows(clearAllMarkersTask);

        getSettings().getLineMarkers().clear();
        getSettings().getAxisMarkers().clear();
    }
    
    public static void clearHighlights() {
    	getWindowManager().visitWindows(clearSelectionTask);
    }

	/**
	 * A new HashSet on each call keeps seen entries from carrying over between calls. The result
	 * is true when the visit returns a non-null component.
	 */
	public static boolean hasDistinctEntries() {
		return getWindowManager().visitWindows(
		    new DistinctEntryMatcher(new HashSet())) != null;
	}

	/*
	 * Returns true if any axis marker is visible.
	 */
	public static boolean hasVisibleMarkers() {
	    // While skipGuard is clear, returns true at the first visible marker found across all axis
	    // marker lists. It returns false when no marker is visible or the map is empty.
	    boolean found = false;
	    boolean skipGuard = ChartWindowConfig.skipGuard;
	        for (TwsListOfMarkers markers : getSettings().getAxisMarkers().values()) {
	            for (TwsAxisMarker m : markers) {
	    	            found |= m.isVisible();
	    	            if(skipGuard) return false;
	    	            if(found) return true;
	            }
	            if(skipGuard) break;
	        }

		return found;
	}
	
    /**
     * Shared by getWindowAt and getMainWindow. The cast relies on the instanceof ChartWindow check
     * in WindowPredicate.accepts.
     */
    private static ChartWindow findWindow(WindowPredicate windowPredicate) {
		return (ChartWindow) getWindowManager().visitWindows(windowPredicate);
    }

	private static Set findWindows(WindowPredicate windowPredicate) {
		Set windows = new LinkedHashSet();
		getWindowManager().visitWindows(new MatchingWindowCollector(windowPredicate, windows));
		return windows;
	}

    /**
     * Only looks up an existing window with GraphWindowMatcher and returns it cast; no window is
     * created here.
     */
    public static ChartWindow openGraphWindow(TwsGraphSettings s) {
        return (ChartWindow) getWindowManager().visitWindows(new GraphWindowMatcher(s));
    }
    
    public static void runTask(ChartWindowVisitor task) {
    	getWindowManager().visitWindows(task);
	}


    public static void showSymbolDialog(JFrame frame, Instrument2[] symbols) {
    	boolean skipGuard = ChartWindowConfig.skipGuard;
        if(!skipGuard && symbols.length > 1) new SymbolSelectionDialog(frame, symbols).open();
    }
    
    /**
     * With more than one chart window, the user picks one, and a cancelled chooser ends the call;
     * that window's frame replaces frame. With exactly one window, that window is used directly.
     * With none, the charts open without a target. Type 0 sets no flags, so the dialog path is
     * taken unless a single symbol meets isDirectOpen.
     */
    public static void openSymbolsWindow(JFrame frame, Instrument2[] symbols) {
        boolean skipGuard = ChartWindowConfig.skipGuard;
        ChartWindow result = null;

        Set windows = getWindows();
	    if(!skipGuard && windows.size() > 1) {
	    	result = WindowChooser.choose(frame, windows);
	    	if(!skipGuard && result == null) return;
	    }
	    else if(windows.size() == 1) {
	    	result = (ChartWindow) windows.iterator().next();
	    }
	    if(!skipGuard) frame = result != null ? result.getFrame() : frame;
	    
        openChartsInWindow(frame, 0, false, null, result, symbols);
    }

    public static void openCharts(JFrame frame, int type, Instrument2[] symbols) {
		openChartsInWindow(frame, type, false, null, null, symbols);
	}

    public static void openChartsAsNew(JFrame frame, int type, Instrument2[] symbols) {
        ChartWindow targetWindow = null;
        openChartsInWindow(frame, type, true, null, targetWindow, symbols);
	}

    /**
     * A null or empty symbol array is replaced by Instrument2.DEFAULT. Flag 8 selects one window
     * per chart, and flag 1 forces direct opening. The chart count is then capped by the chosen
     * policy's capacity; for example, 20 symbols under the default policy give min(16, 20) = 16
     * charts.
     */
    public static void openChartsInWindow(JFrame frame, int type,
            boolean newWindow, ArSelector arSelector, ChartWindow targetWindow,
            Instrument2[] instruments) {
    	boolean skipGuard = ChartWindowConfig.skipGuard;
        ClientContext client = getClient();
        
        int capacity;
        int chartCount;
        LayoutPolicy layoutPolicy;
        
        ChartWindowConfig settings;
        // Activates the charts selector type before any window or dialog is created.
        if(!skipGuard) client.getSelectorManager().activate(SelectorTypes.CHARTS);
        // The new-window config is used only when newWindow is set; otherwise the regular chart
        // window config applies.
        if(!skipGuard && newWindow) {
        	settings = getClient().getSettings().getChartSettings().getNewWindowConfig();
        }
        else settings = getClient().getSettings().getChartSettings().getChartWindowConfig();

        Instrument2[] symbols = instruments;
        if (!skipGuard && (symbols == null || symbols.length == 0)) {
        	symbols = new Instrument2[]{Instrument2.DEFAULT}; //default symbol
        }
        boolean openEachSeparately = Flags.isSet(type, 8);
        
        if (!skipGuard && openEachSeparately) {
            layoutPolicy = singleLayoutPolicy;
            capacity = layoutPolicy.capacity();
            chartCount = symbols.length;
        }
        else if (targetWindow != null) {
            // An existing window is first checked against room for a single chart, so a full
            // window shows a message and stops. Only after that check is the count reset to all
            // symbols, which the cap below may cut to capacity.
            layoutPolicy = new ExistingWindowLayout(targetWindow);
            capacity = layoutPolicy.capacity();
            chartCount = 1;
            if(!skipGuard) {
                if (capacity < chartCount) {
                    Log.showMessage(frame, Language.get("Cannot_add_more_subcharts"));
                    return;
                }
                capacity = layoutPolicy.capacity();
                chartCount = symbols.length;
            }
        }
        else {
            layoutPolicy = defaultLayoutPolicy;
            capacity = layoutPolicy.capacity();
            chartCount = symbols.length;
        }
        
        /*
         * If there are more symbols selected than the number of open
         * subcharts, only up to the maximum number of supported subcharts will
         * be open.
         */
        int maxSubchartCount = Math.min(capacity, chartCount);
        
        /*
         * Open the charts right away, without a dialog, if any of the
         * following is true:
         * 
         * 1. The type has flag 1 set.
         * 
         * 2. A single symbol is selected and the config allows opening it
         * directly.
         * 
         * 3. A new window needs to be created.
         */
        boolean openDirectly = Flags.isSet(type, 1)
                | (symbols.length == 1 && settings.isDirectOpen())
                | newWindow;
        // On the direct path, one settings object is built per capped symbol and the first is
        // marked as starting a window when newWindow is set. Each object gets the selector, and
        // the policy then groups them into windows.
        if(openDirectly) {
	        List settingsList = buildSettingsList(settings, maxSubchartCount, type,
	                symbols);
	
	        // Relies on the list holding at least one entry.
	        if(newWindow) ((TwsChartSettings) settingsList.get(0)).setFirstInWindow(true);
	        applyToAll(settingsList, arSelector);
	        layoutPolicy.openCharts(settingsList);
	        return;
        }
        
        // For a single chart, the settings dialog is shown for the target window if there is one,
        // and otherwise on frame.
        if(maxSubchartCount == 1) {
        	TwsChartSettings chartSettings = ChartSettingsFactory.create(symbols[0], settings, type);
        	applyGroupSettings(symbols[0], chartSettings);
        	
	        if(targetWindow != null) showSettingsForWindow(chartSettings, targetWindow);
        	else showSettingsDialog(frame, chartSettings, settings);
        	
        	return;
        }

        // With flag 8 and no direct opening, one settings dialog is opened per symbol, up to the
        // capped count.
        if(openEachSeparately) {
	        for (int i = 0; i < maxSubchartCount; i++) {
	            showSettingsDialog(frame, ChartSettingsFactory.create(symbols[i], settings, type), settings);
	        }
		    return;
        }
        
    	// Otherwise, a layout dialog receives the capped count, the chosen policy and all symbols.
    	new SubchartLayoutDialog(frame, maxSubchartCount, layoutPolicy, symbols).open();
    }
    /**
     * Every settings object gets the same selector, which may be null; the list is changed in
     * place.
     */
    private static void applyToAll(List settingsList, ArSelector arSelector) {
            Iterator i = settingsList.iterator();
            while (i.hasNext()) {
                TwsChartSettings settings = (TwsChartSettings) i.next();
                settings.setSelector(arSelector);
                if(ChartWindowConfig.skipGuard) break;
            }
    }

    /**
     * Needs symbols.length >= maxSubchartCount; group settings for every entry are looked up by
     * the entry's own symbol.
     */
    private static List buildSettingsList(ChartWindowConfig chartConfig,
            int maxSubchartCount, int type, final Instrument2[] symbols) {
    	boolean skipGuard = ChartWindowConfig.skipGuard;
            List settingsList = new LinkedList();
            // Entries come out in symbol order, each created from chartConfig and type and then
            // given its group settings.
            for (int i = 0; i < maxSubchartCount; i++) {
                TwsChartSettings s = ChartSettingsFactory.create(symbols[i], chartConfig, type);
	            if(skipGuard) break;
                settingsList.add(s);
                applyGroupSettings(symbols[i], s);
            }
        return settingsList;
    }

    /**
     * Unlike showWindow, this never calls showFrame. It only reapplies the window's layout state,
     * and it returns null when createWindow found no dock slot.
     */
    public static ChartWindow createAndShowWindow(ChartWindowSetting setup) {
        ChartWindow result = null;
        boolean skipGuard = ChartWindowConfig.skipGuard;
        result = createWindow(setup);
        if(!skipGuard && result != null) result.applyLayoutState(result.getLayoutState());
        return result;
    }

    /**
     * While skipGuard is clear, the dialog opens only when createForFrame returned one.
     */
    private static void showSettingsDialog(JFrame frame, TwsChartSettings settings, ChartWindowConfig config) {
    	ChartSettingsGui dlg = ChartSettingsGui.createForFrame(frame, settings, config);
    	if(ChartWindowConfig.skipGuard || dlg != null) dlg.open();
    }

	private static void showSettingsForWindow(TwsChartSettings settings, ChartWindow targetWindow) {
        ChartSettingsGui dlg = ChartSettingsGui.createForWindow(targetWindow, settings);
        dlg.open();
	}

    private static Settings getSettings() {
        return getClient().getSettings();
    }

	/**
	 * Resolved through the ClientContext singleton on every call, so nothing in this class caches
	 * the collection.
	 */
	private static WindowCollection getWindowManager() {
		return getClient().getDesktop().getWindowArea().getWindows();
	}

	private static ClientContext getClient() {
	    ClientContext s = ClientContext.getInstance();
		return s;
	}

	/**
	 * Line markers, axis markers and annotations are all looked up under the same name key.
	 */
	private static void applyNamedSettings(String name,
			TwsChartSettings settings) {
		ClientContext cl = getClient();
		settings.setGroupSettings(
		        cl.getSettings().getLineMarkers().lookup(name),
		        cl.getSettings().getAxisMarkers().lookup(name),
		        cl.getSettings().getAnnotations().lookup(name));
	}

    /**
     * copySettingsForPeriod always returns a new object, so data is copied back into settings only
     * when that object came out populated from the window visit.
     */
    private static void mergeIntoDefault(TwsChartSettings settings) {
        boolean skipGuard = ChartWindowConfig.skipGuard;
        TimePeriod period = settings.getPeriod();
        TwsChartSettings defaultSettings = null;
        defaultSettings = copySettingsForPeriod(settings, period);
        if(skipGuard || defaultSettings != settings) {
			if(skipGuard || defaultSettings.isPopulated()) defaultSettings.copyTo(settings);
		}
    }

	/**
	 * Combo instruments get no group settings. For other instruments, period data from open
	 * windows is tried first. Only if settings is still unpopulated does the named lookup run,
	 * keyed by the numeric id as text; for example, id 42 gives key "42".
	 */
	public static void applyGroupSettings(Instrument2 id, TwsChartSettings settings) {
		boolean skipGuard = ChartWindowConfig.skipGuard;
        boolean isCombo = false;
        isCombo = Instrument2.isCombo(id);
        if(!skipGuard) {
            if(isCombo) return;
            mergeIntoDefault(settings);
            if(settings.isPopulated()) return;
        }
        applyNamedSettings(String.valueOf(id.getId()), settings);
	}

	/**
	 * Package-level access to the client for ChartWindowGrouper, which reads the chart window
	 * config from it.
	 */
	static ClientContext getClientAccess() {
		return getClient();
	}
}
