package feature.contract;

import java.util.Collection;

/**
 * Told the contracts a supplier now gives, each time they change.
 */
public interface ContractsListener {
	/**
	 * Receives a copy of the supplier's set, called after the supplier's lock is released.
	 */
	void contractsChanged(Collection contracts);
}
