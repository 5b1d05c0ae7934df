package belvalio;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewsPolicy;

/**
 * The news policies the client knows, in the order their tags are made: those that offer a source, the
 * exchange's news first (they come with market data), then every other source's (the news server's).
 */
public class NewsPolicyList {
	private final List m_policies = new ArrayList();

	public NewsPolicyList() {
		// EXCHANGE is added first, so it comes first in every list getAll returns.
		m_policies.add(NewsPolicy.EXCHANGE);
		m_policies.add(NewsPolicy.ALWAYS);
	}

	public List getAll() {
		// A copy each call, so callers can't change the client's list.
		return new ArrayList(m_policies);
	}
}
