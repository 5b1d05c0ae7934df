package belvalio;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewsPolicy;

/** The news policies the client knows, in the order their tags are made; the exchange's news first. */
public class NewsPolicyList {
	private final List m_policies = new ArrayList();

	public NewsPolicyList() {
		m_policies.add(NewsPolicy.EXCHANGE);
	}

	public List getAll() {
		return new ArrayList(m_policies);
	}
}
