/*
 * Event thread task queued by ExerciseModule: it refreshes the model for the client's accounts,
 * then updates the options panel and the status label.
 */
package trader.exercise;

import jclient.ClientContext;

import trader.exercise.data.ExerciseModel;

class ExerciseRefreshTask implements Runnable {

    ExerciseRefreshTask(ExerciseModule _owner) {
        ExerciseModule l_owner = _owner;
        owner = l_owner;
    }

    public void run() {
        ExerciseModel model = ExerciseModule.modelOf(owner);
        ClientContext client = ExerciseModule.clientOf(owner);
        model.refresh(client.getAccounts());
        OptionsPanel panel = ExerciseModule.windowOf(owner).getOptionsPanel();
        // This runs after the refresh, so the panel reads the new data.
        panel.onOptionSelectionChanged();
        owner.refreshStatus();
    }

    final ExerciseModule owner;
}
