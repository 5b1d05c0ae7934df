package portfolio.core;

import com.ib.jolt.ref.contract.ContractID;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Ends a failed resolve: the id no longer waits for its place in the tree, and the listeners are
 * told of it so none waits for it.
 */
class ResolveFailureTask extends TimerTask {
    final ResolveTask task;
    final ContractID contractId;

    ResolveFailureTask(ResolveTask task, ContractID contractId) {
        this.task = task;
        this.contractId = contractId;
    }

    public void run() {
        // The id is removed first, so it is no longer pending by the time the listeners hear of
        // the failure.
        ContractTree.getPendingTreeIds(task.owner).remove(contractId);
        // The listeners are told on the event thread, not on the timer's thread.
        SwingUtilities.invokeLater(new ContractNotifier(task, contractId));
    }
}
