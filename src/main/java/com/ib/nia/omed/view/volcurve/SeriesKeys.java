package com.ib.nia.omed.view.volcurve;

/**
 * The keys of a curve chart's series, as its legend names them: the curve (live, then frozen), the
 * call quotes and the put quotes by the price their volatility was implied from, then the extra
 * curves.
 */
public class SeriesKeys {
	private static final String[] METHODS = {"ask (call)", "bid (call)", "last (call)", "ask (put)", "bid (put)",
			"last (put)", "model", "other"};

	public static Comparable forSeries(int series) {
		if (series == 0) {
			return "Curve";
		}
		if (series == 1) {
			return "Frozen curve";
		}
		// Series 2..9 are calls and 10..17 are puts, using METHODS[0..7] for each; from 18 on come
		// extra curves, so 18 gives "Curve 1".
		if (series < 10) {
			return "Calls " + METHODS[series - 2];
		}
		if (series < 18) {
			return "Puts " + METHODS[series - 10];
		}
		return "Curve " + (series - 17);
	}
}
