package feature.rss.reuters;

import feature.rss.NewsContract;
import feature.rss.NewsRequest;

/** 
 * Base for Reuters news requests over a set of contracts.
 */
abstract class ReutersRequestBase implements NewsRequest {
	/**
	 * The description and key are computed once, at construction, from the contracts array.
	 */
	private final String description;
	
	private final String key;
	
	private final NewsContract[] contracts;
	
	
	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getTitle() {
		// An empty contracts array gives an empty title. Otherwise the name of the first
		// contract's policy is used.
		return contracts.length == 0 ? "" : contracts[0].getPolicy().getName();
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getLabel() {
		return description;
	}

	@Override
	public String getKey() {
		return key;
	}


	ReutersRequestBase(
			NewsContract[] contracts,
			String type) {
		this.contracts = contracts;
		this.description = ReutersFeed.getContractDescription(contracts);
		this.key = ReutersFeed.getContractKey(contracts, type);
	}
	
}
