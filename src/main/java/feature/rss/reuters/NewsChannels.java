package feature.rss.reuters;

/**
 * The connection channels the news follows: the stock market data farm whose news the newswire
 * shows.
 */
public class NewsChannels {
	/**
	 * The value equals the constant's own name.
	 */
	public static final String STOCK_CONNECTED = "STOCK_CONNECTED";
}
