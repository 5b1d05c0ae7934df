/*
 * Collects the instruments an article mentions and renders them as an HTML footer. Each addItem
 * call may file the symbol into a group map keyed by group name. When the show-news-path setting
 * was on at construction, it also appends slash-separated path pieces to a shared buffer. toHtml
 * joins that path text with a listing of the groups, default group first, and turns newlines into
 * <br> inside a small block under a rule.
 */
package feature.rss.details;

import java.util.HashMap;
import java.util.Iterator;

import jclient.ClientContext;

import jfix.Contract2;

import jsecdef.SecDef;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

class ArticleTextBuilder {
	private final boolean enabled;
	private final HashMap groups = new HashMap();
	private final StringBuilder pathBuilder = new StringBuilder();
	private static final String defaultKey = DefaultLocationTag.DEFAULT_GROUP.getText();
	
	private static final int maxLineWidth = 80;
	private static final String newline = "\n";

	ArticleTextBuilder() {
		enabled = ClientContext.instance().getSettings().isShowNewsPath();
	}

	/**
	 * Empty symbols are skipped. For example, a SMART item IBM with primary exchange NYSE adds
	 * "/NYSE/SMART/IBM/\n" to the path and lists IBM (NYSE) under the default group.
	 */
	void addItem(SecDef def) {
		if (!Log.isEmpty(def.getSymbol())) {
			if (def.getSecType() == Contract2.GROUPED) {
				addToGroup(def.getGroupKey(), def.getSymbol());
				appendPath(new String[] { def.getCategory(), def.getGroupKey(), def.getDetail() });
				appendPath(new String[] { def.getSymbol(), newline });
			}
			else if (!Log.isNotEmpty(def.getPrimaryExchange())) {
				appendPath(new String[] { def.getSymbol(), newline });
			}
			else {
				if ("SMART".equals(def.getExchange())) {
					addToGroup(defaultKey, def.getSymbol()).add(def.getPrimaryExchange());
					appendPath(new String[] { def.getPrimaryExchange(), def.getExchange() });
				}
				appendPath(new String[] { def.getSymbol(), newline });
			}
		}
	}

	private NamedSymbolSet addToGroup(String key, String symbol) {
		NameKeyedMap group = (NameKeyedMap)groups.get(key);
		if (group == null)
			groups.put(key, group = new NameKeyedMap(null));
		return group.getOrCreate(symbol);
	}

	private String appendGroup(boolean compactSymbols) {
		StringBuilder sb = new StringBuilder();
		// The NONE placeholder is added when no item landed in the default group; removing that
		// group after printing keeps the loop from listing it twice.
		if (!groups.containsKey(defaultKey))
			addToGroup(defaultKey, DefaultLocationTag.NONE.getText());
		appendGroup(defaultKey, sb, compactSymbols);
		groups.remove(defaultKey);
		for (Iterator iterator = groups.keySet().iterator(); iterator.hasNext();) {
			String ric = (String) iterator.next();
			appendGroup(ric, sb, compactSymbols);
		}

		return sb.toString();
	}

	private void appendGroup(String key, StringBuilder sb, boolean compactSymbols) {
		NameKeyedMap group = (NameKeyedMap)groups.get(key);
		if (group == null)
			return;
		int size = group.size();
		if (size == 0)
			return;
		int currlinestart = sb.length();
		sb.append(newline).append(key).append(": ");
		for (Iterator iterator = group.values().iterator(); iterator.hasNext();) {
			NamedSymbolSet nss = (NamedSymbolSet) iterator.next();
			sb.append(nss).append(',');
			if (compactSymbols) {
				if (sb.length() - currlinestart > maxLineWidth) {
					sb.append(newline);
					currlinestart = sb.length();
				}
				else {
					sb.append(' ');
				}
			}
			else {
				sb.append(' ');
			}
		}

		// Drops the final separator pair, either ", " or ",\n"; the size check above keeps this
		// from cutting into the header.
		sb.setLength(sb.length() - 2);
		sb.append(newline);
	}

	String toHtml() {
		String txt = (enabled ? pathBuilder.toString() : "") + appendGroup(false);
		return "<hr></hr><small>" + txt.replaceAll("\n", "<br>") + "</small>";
	}

	private void appendPath(String str[]) {
		if(enabled)
			for (String s : str)
				pathBuilder.append('/').append(s);
	}

}
