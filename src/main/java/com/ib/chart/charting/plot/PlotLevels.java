package com.ib.chart.charting.plot;

/**
 * The price levels a chart's level line can mark: its main level, the prior close, and its
 * alternate one, the day's open. Level 1 of an instrument is the alternate level.
 */
public class PlotLevels {
	private final double level;
	private final double alternateLevel;

	public PlotLevels(double level, double alternateLevel) {
		this.level = level;
		this.alternateLevel = alternateLevel;
	}

	/** 1 for the alternate level, 0 for the main one */
	public int getLevelKind(int levelIndex) {
		// Every index but 1, negative ones too, is the main level: 0, 2 and -1 all give 0.
		return levelIndex == 1 ? 1 : 0;
	}

	public double getLevel() {
		return level;
	}

	public double getAlternateLevel() {
		return alternateLevel;
	}
}
