package belvalio;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.sun.syndication.feed.synd.SyndFeed;

import jxmlable.DontObfuscate;

import feature.rss.CopyrightInfo;
import feature.rss.FeedLink;
import feature.rss.NewsContract;

/**
 * A feed address with a place for the news tag, as the feed list file names it: its name, its
 * supplier and its url, where "{tag}" stands for the tag's name.
 */
public class LinkPattern implements DontObfuscate {
	public static final String TAG = "{tag}";

	private String m_name;
	private String m_supplier;
	private String m_url;
	/** Kept per pattern: the first feed read gives the link, copyright and image. */
	private final CopyrightInfo m_copyright = new CopyrightInfo();

	public LinkPattern() {
	}

	public LinkPattern(String name, String supplier, String url) {
		m_name = name;
		m_supplier = supplier;
		m_url = url;
	}

	public String getName() {
		return m_name;
	}

	/** The url with the tag's name, url-encoded, in place of "{tag}". */
	public String buildUrl(NewsContract tag) {
		try {
			// Every "{tag}" is replaced with the name URL-encoded as UTF-8, so a space becomes
			// "+".
			return m_url.replace(TAG, URLEncoder.encode(tag.getName(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not reached in practice.
			throw new IllegalStateException(e);
		}
	}

	public FeedLink createLink(NewsContract tag) {
		return new FeedLink(this, tag);
	}

	/** The copyright of the feeds of this pattern, updated from the feed just read. */
	public synchronized CopyrightInfo parseCopyright(SyndFeed sf) {
		m_copyright.update(m_supplier, m_name, sf);
		return m_copyright;
	}

	@Override
	public String toString() {
		return m_name + " " + m_url;
	}
}
