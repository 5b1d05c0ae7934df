/*
 * Reports refresh progress to ProgressListeners. onProgress stores the pending count and forwards
 * it with the total and the request's label. markCompleted and markAborted reset pending to zero,
 * stamp the time, and broadcast a message with the article total from ContractCountMap. Counts
 * build up per contract through addCount until reset clears them, so the message covers everything
 * since the last reset.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jutils.DateTime;

public class RefreshStatus
{
	private final Set listeners;
	private final ContractCountMap counts;
	private String lastRefresh;
	private String message;
	private int pending;

	public RefreshStatus()
	{
		listeners = new HashSet();
		// The null marker only selects ContractCountMap's package constructor.
		counts = new ContractCountMap( null);
		lastRefresh = null;
		message = "";
		pending = 0;
	}

	public String getMessage()
	{
		return message;
	}

	public void reset()
	{
		counts.clear();
	}

	public void onProgress( int pending, 
			int total, NewsRequest link)
	{
		this.pending = pending;
		notifyListeners( total, link.getLabel());
	}

	public void addCount( NewsContract contract, 
			int count)
	{
		counts.add( contract, count);
	}

	public void removeCount( NewsContract contract)
	{
		counts.remove( contract);
	}

	public void markAborted()
	{
		pending = 0;
		lastRefresh = DateTime.currentTime();
		message = "Refresh aborted at " + lastRefresh + 
				"; " + describeCount( counts
						.total());
		notifyMessage( message);
	}

	public void markCompleted()
	{
		pending = 0;
		lastRefresh = DateTime.currentTime();
		message = "Refresh completed successfully at " + 
				lastRefresh + "; " + describeCount( counts
						.total());
		notifyMessage( message);
	}

	/**
	 * With NewsUtil.flag unset: 0 gives "no new articles", 1 gives "one new article", and 7 gives
	 * "7 new articles".
	 */
	private static String describeCount( int nAdded)
	{
		String description = null;
		boolean testMode = NewsUtil.flag;
		   int i = nAdded;
		 if (!testMode)
		   {
		if (i != 0)
		{
			i = nAdded;
		} else
		{
			return "no new articles";
		}
		   }

		if (i == 1)
		{
			description = "one new article";
		} else
		{
			description = nAdded + " new articles";
		}
		return description;
	}

	void describeListeners( StringBuffer buf)
	{
		buf.append( "status provider listener count [" + listeners
				.size() + "]\n");
	}

	public void addListener( ProgressListener l)
	{
		listeners.add( l);
	}

	public void removeListener( ProgressListener l)
	{
		listeners.remove( l);
	}

	private void notifyListeners( int total, String name)
	{
		// Iterating a copy lets a listener add or remove itself during the callback without a
		// ConcurrentModificationException. The call order follows HashSet order.
		Set ls = new HashSet( listeners);
		for (Iterator i = ls.iterator(); i.hasNext();)
		{
			ProgressListener l = ( ProgressListener) i.next();
			l.onProgress( pending, total, name);
			if (NewsUtil.flag)
			{
				break;
			}
		}
	}

	private void notifyMessage( String status)
	{
		Set ls = new HashSet( listeners);
		for (Iterator i = ls.iterator(); i.hasNext();)
		{
			ProgressListener l = ( ProgressListener) i.next();
			l.onMessage( status);
			if (NewsUtil.flag)
			{
				break;
			}
		}
	}
}
