package com.ib.nia.omed.model;

import java.util.Iterator;

/**
 * Writes a summary of a curve as XML: its expiry time and unit, and its volatility at each strike.
 */
public class CurveSummaryWriter {
	private final VolCurveDataset dataset;

	public CurveSummaryWriter(VolCurveDataset dataset) {
		this.dataset = dataset;
	}

	public String getXml() {
		StringBuilder xml = new StringBuilder("<VolCurve expiry=\"" + dataset.getExpiry() + "\" unit=\""
				+ dataset.getVolUnit() + "\">\n");
		for (Iterator it = dataset.getStrikes().iterator(); it.hasNext();) {
			// Each strike the dataset gives must be a Double, or the cast fails. There is one
			// point per strike, in the dataset's order.
			Double strike = (Double) it.next();
			xml.append("  <Point strike=\"").append(strike).append("\" vol=\"").append(dataset.getPriceAt(strike))
					.append("\"/>\n");
		}
		return xml.append("</VolCurve>\n").toString();
	}
}
