package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

import trader.common.tag.DefaultLocationTag;

/**
 * The link patterns used when no feed list file replaces them; the file is read into this list,
 * its patterns taking the place of the predefined one. The predefined feed's address is the
 * system property "rss.url" (with "{tag}" for the tag), this machine's by default.
 */
public class ArPredefinedLinkPattern extends ArrayList<LinkPattern> implements DontObfuscate {
	public ArPredefinedLinkPattern() {
		// The property is read when the list is made, so "rss.url" must be set before then. Its
		// "{tag}" is filled in later by LinkPattern.buildUrl.
		add(new LinkPattern(DefaultLocationTag.DEFAULT_NEWS.getText(), DefaultLocationTag.DEFAULT_SUPPLIER.getText(),
				System.getProperty("rss.url", "http://localhost:8080/rss?s=" + LinkPattern.TAG)));
	}
}
