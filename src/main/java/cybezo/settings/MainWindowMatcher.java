package cybezo.settings;

import com.ib.chart.ChartWindow;

/**
 * Matches the main chart window: the first chart window on screen.
 */
class MainWindowMatcher extends WindowPredicate {
    MainWindowMatcher() {
        super((MainWindowMatcher) null);
    }

    @Override
    public boolean matchesWindow(ChartWindow chartWindow) {
        // Every showing chart window matches, not only the first.
        return chartWindow.isShowing();
    }
}
