package jconnection;

import java.util.Map;

import jclient.MarketData;
import jclient.record.SnapshotMarketData;

import jfix.MarketDataSubscription;

/**
 * Reads the market data updates that answer a MarketDataSubscription (user messages 35=U, sub type
 * MarketDataSubscription.TICKS, with the request id in 6529) into the subscribed instrument's
 * MarketData: bid 132, ask 133, bid size 134, ask size 135, last 31, last size 32, volume 387, the
 * day's open 1025, high 332 and low 333, the prior day's close 140 (the standard FIX tags: the first
 * commit names none), and the shares available to short 6620 (a chosen tag).
 * A field missing from an update leaves its value as it was; a news tick (6590, hex) goes to the
 * news of the instrument, a company calendar tick (6621, a chosen tag, see CompanyCalendarData) to the
 * instrument's company calendar. The data's listeners hear of each update.
 */
public class MarketDataReader {
    /**
     * TAGS[i] fills FIELDS[i]: both arrays must keep the same length and order.
     */
    private static final int[] TAGS = {132, 133, 134, 135, 31, 32, 387, 1025, 332, 333, 140, 6620};
    private static final SnapshotMarketData[] FIELDS = {
        SnapshotMarketData.BID, SnapshotMarketData.ASK, SnapshotMarketData.BID_SIZE, SnapshotMarketData.ASK_SIZE,
        SnapshotMarketData.LAST_PRICE, SnapshotMarketData.LAST_SIZE, SnapshotMarketData.VOLUME,
        SnapshotMarketData.OPEN_PRICE, SnapshotMarketData.HIGH, SnapshotMarketData.LOW, SnapshotMarketData.CLOSE_PRICE,
        SnapshotMarketData.SHORTABLE_SHARES,
    };

    /** The market data the message updates, or null when it is no update of a live subscription. */
    public static MarketData target(Map<Integer, String> fields) {
        // The sub type is compared as text. Any other sub type, or none, is no live update.
        if (!String.valueOf(MarketDataSubscription.TICKS).equals(fields.get(6040))) {
            return null;
        }
        return MarketData.forRequest(fields.get(6529));
    }

    public static void read(Map<Integer, String> fields, MarketData data) {
        for (int i = 0; i < TAGS.length; i++) {
            String value = fields.get(TAGS[i]);
            // Absent fields keep their last value. A non-numeric one throws NumberFormatException
            // before fireUpdate.
            if (value != null) {
                data.update(FIELDS[i], Double.parseDouble(value));
            }
        }
        String news = fields.get(6590);
        if (news != null) {
            feature.rss.reuters.ReutersFeed.onNewsReceived(hexBytes(news), data.getInstrument());
        }
        String calendar = fields.get(6621);
        if (calendar != null) {
            // Parsed against the time the tick is read.
            data.getInstrument().setCompanyCalendar(jclient.CompanyCalendarData.parse(calendar, System.currentTimeMillis()));
        }
        // Listeners are told once, after every field, news and calendar item is applied.
        data.fireUpdate();
    }

    /** The bytes of a hex text, two digits a byte. */
    static byte[] hexBytes(String hex) {
        // Two hex digits a byte, in either case: "0aFF" gives {10, -1}. An odd last digit is
        // dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
