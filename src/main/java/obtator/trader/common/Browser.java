package obtator.trader.common;

import jclient.ClientContext;

/**
 * Opens a link in the browser the way the program opens its links: through the session's browser
 * launcher, which refuses web links to a restricted session.
 */
public class Browser {

	public static void launch(String url) {
		// Unlike LinkOpener, this goes through the session, which may refuse the link.
		ClientContext.getInstance().openUrl(url);
	}
}
