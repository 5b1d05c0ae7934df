/*
 * Builds a news page title from the tickers of the contracts collected from the page's sources. It
 * refills the model's contract set, maps each contract to a ticker in the model's ticker set and
 * joins the tickers with commas. A stock-news tag is added in front when the page's providers
 * cover only stocks. The title is set only when the current one doesn't already start with it, so
 * text appended after the ticker part is kept.
 */
package feature.rss.newswire;

import feature.rss.NewsPage;
import feature.rss.NewsProvider;
import feature.rss.ProviderRegistry;

import java.util.Collection;
import java.util.Set;

import jclient.AssetEntry;
import jclient.ContractInfo;
import jclient.ClientContext;

import jfix.SecType;

import trader.common.tag.Tags;

class TitleBuilder {
	final NewswireTableModel model;
	private final NewsPage source;

	private TitleBuilder(NewswireTableModel model, NewsPage source) {
		this.model = model;
		this.source = source;
	}

	private void refreshTitle() {
		NewswireTableModel.contractsOf(model).clear();
		NewswireTableModel.contractsOf(model).clear();
		// Nothing is collected in SINGLE mode.
		NewswireTableModel.collect(model, source.getSources(), NewswireTableModel.contractsOf(model));
		final String title = buildTitle(NewswireTableModel.contractsOf(model), source.getProviders());
		if (!source.getTitle().startsWith(title)) {
			source.setTitle(title);
		}
	}

	private String buildTitle(Collection contracts, Collection subscriptions) {
		StringBuilder builder = new StringBuilder();
		// Tickers go into a set, so two contracts with the same ticker appear once, in the set's
		// iteration order.
		NewswireTableModel.tickersOf(model).clear();
		for (Object contract : contracts) {
			NewswireTableModel.tickersOf(model).add(tickerOf((ContractInfo) contract));
		}
		for (Object ticker : NewswireTableModel.tickersOf(model)) {
			if (builder.length() > 0) {
				builder.append(",").append(' ');
			}
			builder.append((String) ticker);
		}
		if (builder.length() == 0) {
			return "";
		}
		// Example: tickers A and B with stock-only providers give the tag text, a colon, "A, B"
		// and a trailing hyphen.
		return new StringBuilder(containsStocks(subscriptions) ? Tags.STOCK_NEWS.text() + ":" : "")
				.append(builder).append("-")
				.toString();
	}

	private String tickerOf(ContractInfo contract) {
		if (SecType.STOCK.equals(contract.getSecType())) {
			// keep only the part after the prefix
			int pos = contract.getSymbol().indexOf(':');
			return pos > 0 ? contract.getSymbol().substring(pos + 1) : contract.getSymbol();
		}
		return contract.getSymbol();
	}

	// true when every given provider covers stocks only
	private boolean containsStocks(Collection subscriptions) {
		// A null collection counts as stock-only, an empty one does not, and any provider with a
		// non-stock asset class returns false at once.
		if (subscriptions != null) {
			final ProviderRegistry db = ClientContext.getInstance().getNewsManager().getSubscriptions().getProviderRegistry();
			for (Object sid : subscriptions) {
				for (Object assetClass : (Set) db.getAssetClasses((NewsProvider) sid)) {
					if (!SecType.STOCK.equals(((AssetEntry) assetClass).getSecType())) {
						return false;
					}
				}
			}
			return subscriptions.size() != 0;
		}
		return true;
	}

	static void update(TitleBuilder builder) {
		builder.refreshTitle();
	}

	TitleBuilder(NewswireTableModel model, NewsPage source, TickerResolveTask marker) {
		this(model, source);
	}
}
