/*
 * Wraps delivered content in a NewswirePage and opens it through the main window's window manager.
 * The new window is then placed in the stored WindowGroup. With NewsUtil.flag unset, a null window
 * from the manager ends the call.
 */
package feature.rss;

import feature.rss.newswire.NewswirePage;

import jclient.ContentWindow;

import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

class NewswirePageOpener
implements NewswirePageCallback
{
	final WindowGroup group;
	
	NewswirePageOpener( WindowGroup group)
	{
		this.group = group;
	}

	@Override
	public void onPage( NewswirePageContent content)
	{
		NewswirePage page = new NewswirePage(
				content);
		ContentWindow frame = NewsUtil.getMainWindow().getWindowManager().open( page, NewsUtil.getWindowOwner());
		ContentWindow window = frame;
		if (!NewsUtil.flag)
		{
			if (window == null)
			{
				return;
			}
			window = frame;
		}
		window.setWindowGroup( group);
	}
}
