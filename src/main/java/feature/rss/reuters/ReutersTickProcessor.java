package feature.rss.reuters;

import jclient.Instrument2;

import jutils.Log;

/**
 * Takes a raw news tick of the feed for a contract: the tick's bytes are the headline text, ended
 * by the first zero byte; one without text still tells the contract's followers that its news
 * changed.
 */
public final class ReutersTickProcessor {
	private ReutersTickProcessor() {
	}

	public static void processTick(byte[] tick, Instrument2 contract) {
		int length = 0;
		// The text ends at the first zero byte or at the array's end; e.g. 'A','B',0,'C' gives
		// "AB".
		while (length < tick.length && tick[length] != 0) {
			length++;
		}
		String headline = new String(tick, 0, length, java.nio.charset.StandardCharsets.UTF_8);
		Log.debug("news tick for " + contract.getConid() + ": '" + headline + "'");
		// Published even when empty, so followers still hear that the news changed.
		NewsPublisher.publish(headline, contract);
	}
}
