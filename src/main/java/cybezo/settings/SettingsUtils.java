package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPanel3;
import com.ib.chart.gui.ContractListener;
import com.ib.chart.gui.SettingsListener;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jclient.Instrument2;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * Changes brought to the charts of all open chart windows.
 */
public class SettingsUtils {
	/** The charts of the open chart windows */
	private static List<ChartPanel3> getAllCharts() {
		// Frame.getFrames also returns disposed frames; isDisplayable leaves those out. Panels of
		// other classes are skipped.
		List<ChartPanel3> charts = new ArrayList<ChartPanel3>();
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof ChartWindow && frame.isDisplayable()) {
				for (Object panel : ((ChartWindow) frame).getPanels()) {
					if (panel instanceof ChartPanel3) {
						charts.add((ChartPanel3) panel);
					}
				}
			}
		}
		return charts;
	}

	/**
	 * The listener is called once per chart, in window order, and its result is ignored.
	 */
	public static void updateAllCharts(SettingsListener listener) {
		for (ChartPanel3 chart : getAllCharts()) {
			listener.apply(chart);
		}
	}

	/** Charts the combos not charted yet that the filter picks */
	public static void updateCombos(SettingsListener filter, ContractListener action) {
		for (ChartPanel3 chart : getAllCharts()) {
			Instrument2 instrument = chart.getPresenter().getInstrument();
			// The filter is asked last, and only for charts not yet created that hold a non-empty
			// combo instrument.
			if (!chart.isCreated() && !Instrument2.isEmpty(instrument) && instrument.isCombo() && filter.apply(chart)) {
				action.apply(chart);
			}
		}
	}

	/** The settings' primary graph shows the instrument */
	public static void storeInstrument(Instrument2 instrument, TwsChartSettings settings) {
		TwsGraphSettings graph = settings.getPrimaryGraph();
		// With no primary graph or an empty instrument, the settings are left as they are.
		if (graph != null && !Instrument2.isEmpty(instrument)) {
			graph.setGraphType(instrument);
		}
	}

	/** Asks whether to remove the chart's price alerts; false when it has none */
	public static boolean confirmRemoveAlerts(Component parent, List alertIds) {
		// Null or empty ids return false without showing the dialog. Closing the dialog counts as
		// No.
		return alertIds != null && !alertIds.isEmpty()
				&& JOptionPane.showConfirmDialog(parent, Language.get("Remove_chart_alerts"), Language.get("Charts"),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
