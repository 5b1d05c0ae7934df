package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;
import com.ib.chart.gui.ChartContractAction;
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
	private static List<SubChartPanel> getAllCharts() {
		List<SubChartPanel> charts = new ArrayList<SubChartPanel>();
		for (Frame frame : Frame.getFrames()) {
			// Frame.getFrames also returns disposed frames, and the displayable check drops them.
			if (frame instanceof ChartWindow && frame.isDisplayable()) {
				for (Object panel : ((ChartWindow) frame).getPanels()) {
					// Panels that are not SubChartPanel are skipped.
					if (panel instanceof SubChartPanel) {
						charts.add((SubChartPanel) panel);
					}
				}
			}
		}
		return charts;
	}

	public static void updateAllCharts(SettingsListener listener) {
		for (SubChartPanel chart : getAllCharts()) {
			listener.apply(chart);
		}
	}

	/** Charts the combos not charted yet that the filter picks */
	public static void updateCombos(SettingsListener filter, ChartContractAction action) {
		for (SubChartPanel chart : getAllCharts()) {
			Instrument2 instrument = chart.getPresenter().getInstrument();
			// Only charts not yet created, holding a combo instrument, reach the filter.
			if (!chart.isCreated() && !Instrument2.isEmpty(instrument) && instrument.isCombo() && filter.apply(chart)) {
				action.apply(chart);
			}
		}
	}

	/** The settings' primary graph shows the instrument */
	public static void storeInstrument(Instrument2 instrument, TwsChartSettings settings) {
		TwsGraphSettings graph = settings.getPrimaryGraph();
		// A null primary graph or an empty instrument leaves the settings unchanged.
		if (graph != null && !Instrument2.isEmpty(instrument)) {
			graph.setGraphType(instrument);
		}
	}

	/** Asks whether to remove the chart's price alerts; false when it has none */
	public static boolean confirmRemoveAlerts(Component parent, List alertIds) {
		// A null or empty list asks nothing and gives false. Closing the dialog counts as no.
		return alertIds != null && !alertIds.isEmpty()
				&& JOptionPane.showConfirmDialog(parent, Language.get("Remove_chart_alerts"), Language.get("Charts"),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
