/*
 * A Measurable that also reports a percentage, where FULL_PERCENTAGE, 100.0, is the full amount.
 */
package jtable.basic;

public interface PercentageSource extends Measurable
{
	public static final double FULL_PERCENTAGE = 100.0;

	double percentage();
}
