/*
 * Listens for contract updates and keeps the chart's per-graph settings pointing at current
 * instruments. When contracts finish loading it first prunes settings whose contract resolves to
 * unknown, then applies the settings to the chart; a single contract update is copied into each
 * graph setting with a matching key.
 */
package com.ib.chart.gui;

import java.awt.Window;
import java.util.Iterator;
import java.util.logging.Level;

import jclient.Instrument2;

import cybezo.ContractUpdateListener;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;

/** Keeps the chart's graph settings in line with contract updates */
class GraphSettingsSync implements ContractUpdateListener {
	final BaseChartPanel chart;
	
	GraphSettingsSync(BaseChartPanel chart) {
		this.chart = chart;
		
	}

	@Override
	public Window getWindow() {
		return BaseChartPanel.getHost(chart).getWindow();
	}

	@Override
	public void onContractsLoaded() {
		pruneUnknownContracts();
		chart.applySettings();
	}

	@Override
	public void onContractUpdated(Instrument2 instrument) {
		for (TwsGraphSettings graphSettings : chart.getGraphSettings().values()) {
			// Keys are compared as text, so conid 12345 must equal the key "12345"; unless
			// BaseChartPanel.flag is set the exchange must match too.
			boolean matches = graphSettings.getConidKey().equals("" + instrument.getConid());
			if (!BaseChartPanel.flag && matches) {
				matches = instrument.getExchange().equals(graphSettings.getExchange());
			}
			if (matches) {
				graphSettings.setInstrument(instrument);
			}
			// With BaseChartPanel.flag set only the first graph setting is examined.
			if (BaseChartPanel.flag) {
				break;
			}
		}
	}
	
	/** Replaces or removes graph settings whose contract is unknown */
	private void pruneUnknownContracts() {
		final Iterator<TwsGraphSettings> iterator = chart.getGraphSettings().values().iterator();
		while (iterator.hasNext()) {
			final TwsGraphSettings gs = iterator.next();
			// Normally, settings without a contract, or marked transfer or delete-historical, are
			// left untouched.
			final boolean skip = BaseChartPanel.flag ? gs.hasContract() : (!gs.hasContract() || gs.isTransfer() || gs.isDeleteHistorical());
			if (!skip) {
				boolean isUnknownContract = Instrument2.isUnknown(gs.resolveInstrument(chart.getContractRegistry()));
				if (BaseChartPanel.flag || isUnknownContract) {
					// Normally an unknown contract is removed if its setting is not replaceable;
					// otherwise the setting is kept and now holds Instrument2.PLACEHOLDER.
					if (BaseChartPanel.flag ? !isUnknownContract : !gs.isReplaceable()) {
						ChartDebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, chart.getDebugName(), new Object[]{"Remove unknown contract", gs});
						iterator.remove();
					} else {
						ChartDebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, chart.getDebugName(), new Object[]{"Replace unknown contract", gs});
						gs.setInstrument(Instrument2.PLACEHOLDER);
						if (BaseChartPanel.flag) {
							ChartDebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, chart.getDebugName(), new Object[]{"Remove unknown contract", gs});
							iterator.remove();
						}
					}
				}
			}
			if (BaseChartPanel.flag) {
				break;
			}
		} 		
	}

	@Override
	public String toString() {
		return chart.getDebugName();
	}
}
