package jclient.action.ui2menu;

import jclient.ClientContext;

import belvalio.Settings;

import jutils.Log;

/**
 * Applies freshly read settings on the Swing thread after openSettings has disconnected. It holds
 * the same log lock that openSettings used.
 */
class SettingsApplier implements Runnable
{
	final ClientContext owner;
	final Settings settings;

	SettingsApplier(ClientContext owner, Settings settings)
	{
		this.owner = owner;
		this.settings = settings;
	}

	@Override
	public void run() 
	{
		synchronized (Log.getLock()) 
		{
			// Settings are applied first, then the layout; the session logs on again, and the
			// connection listener, subscriptions and pages are refreshed in this order.
			owner.applySettings(settings);

			owner.getMainFrame().getWorkspace().getLayout().apply(owner);
			owner.reconnect();
			owner.getListenerRegistry().getConnectionListener().onConnected();
			owner.getSubscriptions().refresh();
			owner.getPageManager().rebuild();
		}
	}
}
