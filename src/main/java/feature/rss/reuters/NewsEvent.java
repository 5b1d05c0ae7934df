package feature.rss.reuters;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;

import feature.rss.NewsItem;
import feature.rss.NewsUtil;
import feature.rss.newswire.NewsPolicy;

import jclient.ClientContext;

import jutils.Log;

/**
 * One news tick of a contract, as the server sends it: the headline id (empty for a tick that only
 * says news is waiting), the tick type, and for a headline the provider code, then either a raw
 * payload (tick types 7 and above) or the headline text, its time, whether it is temporary and when
 * it expires. Strings are a two-byte length and that many UTF-8 bytes; times are ms since 1970, an
 * expiry of 0 meaning none. A tick cut short reads as an empty one.
 */
public class NewsEvent {
	private static final int FLAG_TEMPORARY = 1;

	private String id = "";
	private int tickType;
	private String providerCode = "";
	private String headline = "";
	private long time;
	private boolean temporary;
	private long expiry;
	private byte[] payload = new byte[0];

	public NewsEvent(DataInputStream in) {
		try {
			id = readString(in);
			tickType = in.readUnsignedByte();
			// An empty id means the tick carries only its type, so nothing more is read.
			if (isEmpty())
				return;
			providerCode = readString(in);
			// From tick type 7 on, the rest is a four-byte length and that many raw bytes, not a
			// headline.
			if (tickType >= 7) {
				payload = new byte[in.readInt()];
				in.readFully(payload);
			} else {
				headline = readString(in);
				time = in.readLong();
				// Only the lowest bit of the flag byte is used.
				temporary = (in.readUnsignedByte() & FLAG_TEMPORARY) != 0;
				expiry = in.readLong();
			}
		} catch (IOException e) {
			Log.warn("Incomplete news tick: " + e);
			// A tick cut short becomes an empty one; the fields read before the break keep their
			// values.
			id = "";
		}
	}

	public static String readString(DataInputStream in) throws IOException {
		// A two-byte unsigned length, so at most 65535 bytes; e.g. 00 03 and three bytes give a
		// three-byte string.
		byte[] bytes = new byte[in.readUnsignedShort()];
		in.readFully(bytes);
		return new String(bytes, "UTF-8");
	}

	public boolean isEmpty() {
		return id.length() == 0;
	}

	public String getId() {
		return id;
	}

	public int getTickType() {
		return tickType;
	}

	public byte[] getPayload() {
		return payload;
	}

	public NewsPolicy getPolicy() {
		return ClientContext.getInstance().getNewsManager().getPermissions().getProvider(providerCode);
	}

	/**
	 * The headline, whose article is fetched when it is read; null for a temporary headline that has
	 * already expired.
	 */
	public NewsItem getNewsItem() {
		Date date = new Date(time);
		NewsItem item = new NewsItem(id, headline, "", "", date, time,
				NewsUtil.hasNumericIds(providerCode) ? NewsUtil.toNumericId(id) : 0, getPolicy());
		if (temporary)
			item.setTemporary(expiry != 0 ? new Date(expiry) : null);
		// Null only for a temporary item that has already expired.
		return temporary && NewsUtil.isExpired(item) ? null : item;
	}
}
