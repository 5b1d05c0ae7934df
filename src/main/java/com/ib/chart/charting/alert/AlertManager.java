package com.ib.chart.charting.alert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

/**
 * The price alerts drawn on charts, by instrument.
 */
public class AlertManager {
	/**
	 * Static and shared by all charts, so access is synchronized on the class.
	 */
	private static final Map<Instrument2, List<String>> alerts = new HashMap<Instrument2, List<String>>();

	/** Drops every alert of the instrument */
	public static synchronized void removeAlerts(Instrument2 instrument) {
		alerts.remove(instrument);
	}
}
