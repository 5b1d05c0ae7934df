/*
 * Timed task bound to a PageSortController; formatRemaining turns a completed amount into whole
 * seconds short of 4000, followed by a seconds suffix.
 */
package jcolumn.sort;

import jutils.thread.TimedTask;

import trader.common.tag.TagStrings;

class CountdownTimer extends TimedTask
{
	final PageSortController owner;

	CountdownTimer(PageSortController owner, int totalTime, int frequency, Runnable task)
	{
		super(totalTime,frequency,task);
		this.owner=owner;
	}

	@Override
	protected String formatRemaining(long completeFraq)
	{
		// Rounds up, so 1500 gives ceil(2500/1000)=3; at 4000 the result is 0, and past 5000 it
		// turns negative.
		int seconds=(int)Math.ceil((4000L-completeFraq)*1.0/1000.0);
		return Integer.toString(seconds)+" "+TagStrings.SECONDS_SUFFIX;
	}
}
