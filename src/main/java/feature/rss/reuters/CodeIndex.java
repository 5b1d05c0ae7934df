package feature.rss.reuters;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Instrument2;

/**
 * The codes a contract's news is filed under at the news provider: the contract id, and the
 * provider's own id of the contract when it has one.
 */
public class CodeIndex {

	public Set<Integer> codesFor(Instrument2 contract) {
		// The contract id always comes first; an equal provider id is not added a second time.
		Set<Integer> codes = new LinkedHashSet<Integer>();
		codes.add(contract.getContractId());
		// 0 means the contract has no provider id.
		if (contract.getProviderContractId() != 0)
			codes.add(contract.getProviderContractId());
		return codes;
	}
}
