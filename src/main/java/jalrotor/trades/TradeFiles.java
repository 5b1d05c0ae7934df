package jalrotor.trades;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * The directories, under the settings directory, where the client keeps its trade files; a
 * diagnostics bundle takes the files found there (ClientContext.getPaths).
 */
public class TradeFiles {
    /**
     * The "trades" location under the settings directory.
     */
    public static final Tag TRADES = new DefaultLocationTag("trades");

    /**
     * The locations a diagnostics bundle collects trade files from.
     */
    public static final Tag[] DIRECTORY_TAGS = { TRADES };
}
