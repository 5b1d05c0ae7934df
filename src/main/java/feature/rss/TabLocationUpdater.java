/*
 * Runnable that moves a detached tab's window to the point NewsUtil.cascadeLocation computes from
 * the tab and the listener's origin.
 */
package feature.rss;

import trader.tab.DetachedPage;

class TabLocationUpdater
implements Runnable
{
	final DetachedPage tab;
	final TabWindowListener listener;
	
	TabLocationUpdater( TabWindowListener listener, 
			DetachedPage page)
	{
		this.listener = listener;
		this.tab = page;
	}

	public void run()
	{
		tab.setLocation( NewsUtil.cascadeLocation(
 tab, listener.origin));
	}
}
