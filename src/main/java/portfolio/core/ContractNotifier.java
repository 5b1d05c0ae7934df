/*
 * Runs once to pass a single contract ID to the ContractListeners kept by the ListenerHolder
 * reached through the owning ResolveTask.
 */
package portfolio.core;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;

class ContractNotifier implements Runnable {
    final ContractID contractId;
    final ResolveTask owner;

    ContractNotifier(ResolveTask resolveTask, ContractID contract) {
        owner = resolveTask;
        contractId = contract;
    }

    @Override
    public void run() {
        if (!RuntimeFlags.BYPASS) {
            if (ListenerHolder.isEmpty(owner.owner)) {
                return;
            }
        }

        // The listener collection is cast to HashSet; in bypass mode the empty check is skipped
        // and only the first listener in iteration order is notified.
        for (ContractListener l : (HashSet<ContractListener>) ListenerHolder.listeners(owner.owner)) {
            l.onContract(contractId);
            if (RuntimeFlags.BYPASS) {
                break;
            }
        }
    }
}
