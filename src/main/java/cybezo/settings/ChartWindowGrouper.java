/*
 * Spreads a list of TwsChartSettings over chart windows, putting up to rowCount charts in each
 * window before starting the next. Each batch gets a ChartWindowSetting built from the client's
 * chart window config, and ChartWindowManager creates the window. Every chart in the batch is then
 * pointed at the new frame. columnCount only feeds capacity.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import java.util.Iterator;
import java.util.List;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

class ChartWindowGrouper implements LayoutPolicy {
    private final int rowCount;
    private final int columnCount;

    public ChartWindowGrouper(int rows, int columns) {
        rowCount = rows;
        columnCount = columns;
    }

    /**
     * While skipGuard is clear, a null or empty list returns false. The method also returns false
     * as soon as a window cannot be created, and windows already opened for earlier batches stay
     * open. rowCount must be non-zero because the batch test divides by it. Example with rowCount
     * 16 and 20 charts: the 16th chart closes the first window, and the 20th, being last, closes a
     * second window of 4.
     */
    public boolean openCharts(List settingsList) {
        boolean skipGuard = ChartWindowConfig.skipGuard;
        if(!skipGuard && settingsList == null) return false;
        boolean empty = settingsList.isEmpty();
        if(skipGuard) return empty;
        if(empty) return false;

        ChartWindowSetting currentWindowSetting = null;
        int currentSubchartIndex = 0;
        int numOfSubCharts = settingsList.size();
	    Iterator it = settingsList.iterator();
	    while (it.hasNext()) {
	        TwsChartSettings tcs = (TwsChartSettings) it.next();
	        // A window setting is started lazily at the first chart of each batch, after the
	        // previous batch's setting was opened and cleared.
	        if(currentWindowSetting == null) currentWindowSetting = new ChartWindowSetting(
	                ChartWindowManager.getClientAccess()
	                        .getSettings().getChartSettings().getChartWindowConfig());
	        currentWindowSetting.addChart(tcs);
	        currentSubchartIndex += 1;
	        // Each window takes rowCount charts; the last one takes the rest.
	        if ((currentSubchartIndex % rowCount == 0)
	                || currentSubchartIndex == numOfSubCharts) {
	            ChartWindow createdWindow = ChartWindowManager.createAndShowWindow(currentWindowSetting);
	            if (createdWindow == null) {
	                return false;
	            }
	            Iterator tcsIt = currentWindowSetting.getCharts().iterator();
	            while (tcsIt.hasNext()) {
	                TwsChartSettings tcs2 = (TwsChartSettings) tcsIt.next();
	                // Links each chart to the frame of the window it was placed in.
	                tcs2.setOwnerFrame(createdWindow.getFrame());
	            }
	            currentWindowSetting = null;
	        }
	    }
	    return true;
    }

    public int capacity() {
        return (rowCount * columnCount);
    }
}
