package jcolumn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import jclient.Cell;

import jmarketrules.MarketRules;

/**
 * The prices a price field suggests around a value: a number of ticks above and below it, the
 * highest first, written as the cell's price rules write prices.
 */
public class ValueFormatter {
	/** ticks suggested on each side of the value */
	static final int TICKS = 10;

	/**
	 * The suggestions around the value; none when the value is not set (Double.MAX_VALUE) or
	 * there is no tick to step by. Prices below zero are left out unless allowed.
	 */
	public static List createItems(Cell cell, MarketRules rules, double value, double minTick, boolean allowNegative) {
		List items = new ArrayList();
		if (value == Double.MAX_VALUE || minTick <= 0) {
			return items;
		}
		BigDecimal tick = BigDecimal.valueOf(minTick);
		// Rounds the value to the nearest tick, halves up. With minTick 0.05, 10.03 becomes 10.05.
		BigDecimal start = BigDecimal.valueOf(value).divide(tick, 0, RoundingMode.HALF_UP).multiply(tick);
		// Gives 21 prices, from ten ticks above to ten below, highest first. A start of 10.05 with
		// tick 0.05 runs from 10.55 down to 9.55.
		for (int i = TICKS; i >= -TICKS; i--) {
			double price = start.add(tick.multiply(BigDecimal.valueOf(i))).doubleValue();
			if (price < 0 && !allowNegative) {
				continue;
			}
			// Without price rules the price is written with the tick's decimals, so a tick of 0.05
			// gives 2 places. A negative scale gives 0 places.
			items.add(rules != null && rules.getRule() != null ? rules.format(price, cell) : BigDecimal.valueOf(price).setScale(Math.max(tick.scale(), 0), RoundingMode.HALF_UP).toPlainString());
		}
		return items;
	}
}
