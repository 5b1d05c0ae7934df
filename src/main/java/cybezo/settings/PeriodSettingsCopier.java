package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import java.util.List;

import jclient.Instrument2;

import belvalio.chart.TwsChartSettings;

import solleza.settings.TimePeriod;

/**
 * Finds an open chart of the same instrument over the period and copies its group settings (its
 * markers and annotations) into the target.
 */
class PeriodSettingsCopier extends ChartWindowVisitor {
	private final TwsChartSettings source;
	private final TimePeriod period;
	private final TwsChartSettings target;

	PeriodSettingsCopier(TwsChartSettings source, TimePeriod period, TwsChartSettings target) {
		this.source = source;
		this.period = period;
		this.target = target;
	}

	public void visit(ChartWindow window) {
		// A null primary graph gives a null instrument, and then nothing is copied.
		Instrument2 instrument = source.getPrimaryGraph() == null ? null : source.getPrimaryGraph().getGraphType();
		for (SubChartPanel chart : (List<SubChartPanel>) window.getPanels()) {
			TwsChartSettings settings = chart.getChartSettings();
			// The source itself is skipped. Once the target is populated nothing more is copied,
			// so the first match wins across panels and windows. A null period copies nothing.
			if (settings != source && !target.isPopulated() && !Instrument2.isEmpty(instrument)
					&& instrument.equals(chart.getPresenter().getInstrument()) && period != null && period.equals(settings.getTimePeriod())) {
				settings.copyTo(target);
			}
		}
	}
}
