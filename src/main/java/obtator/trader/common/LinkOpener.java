package obtator.trader.common;

import jutils.Log;

import obtator.jutils.UrlLauncher;

/**
 * Opens a link in the browser; a link that cannot be opened is logged.
 */
public class LinkOpener {

	public static void open(String link) {
		try {
			UrlLauncher.open(link);
		} catch (Exception e) {
			// Logged, not rethrown: the caller is never told the link failed.
			Log.err(e);
		}
	}
}
