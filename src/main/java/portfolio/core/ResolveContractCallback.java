package portfolio.core;

import jclient.Instrument2;

import trader.common.data.ContractCallback;

/**
 * Hands the requested instrument to its resolve task and lets the task go on, or fails the task.
 */
class ResolveContractCallback implements ContractCallback {
    final ResolveTask task;

    ResolveContractCallback(ResolveTask task) {
        this.task = task;
    }

    public void onContract(Instrument2 contract) {
        // The task gets the instrument before it resumes, so the resumed step can see it.
        ResolveTask.deliverInstrument(task, contract);
        ResolveTask.resumeResolve(task);
    }

    public void onError(String reason) {
        task.onError(reason, null);
    }
}
