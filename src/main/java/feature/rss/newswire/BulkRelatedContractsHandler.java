package feature.rss.newswire;

import java.util.Collection;

/**
 * What asks for the contracts related to a set of contracts: the ids of those contracts, which
 * its bulk scanner content sends as the scan's reference contracts.
 */
public interface BulkRelatedContractsHandler {
	/**
	 * The scan's reference contracts, given by contract id.
	 */
	Collection<Integer> getContractIds();
}
