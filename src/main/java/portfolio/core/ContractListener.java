package portfolio.core;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Hears of each contract id the contract tree is done with.
 */
public interface ContractListener {
    /**
     * Called once for each id, after it has left the pending set.
     */
    void onContract(ContractID contractId);
}
