/*
 * Holds the model and the window of the exercise feature, and fills the model once the
 * construction is done.
 */
package trader.exercise;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import ji18n.Language;

import jutils.DateTime;

import trader.exercise.data.ExerciseModel;

/**
 * Holds the model and the window of the Exercise feature.
 */
public class ExerciseModule {
    public ExerciseModule(final ClientContext client) {
        this.client = client;
        // The model is created before the window, so the window can reach it through this module
        // while it is built.
        model = new ExerciseModel(this.client, this);
        window = new ExerciseWindow(ExerciseModule.this);
        final Runnable task = new ExerciseRefreshTask(this);
        // The first refresh is queued on the event thread, so it runs after the constructor
        // returns and the window field is set.
        SwingUtilities.invokeLater(task);
    }

    public ExerciseModel getModel() {
        return model;
    }

    public ClientContext getClient() {
        return client;
    }

    public ExerciseWindow getWindow() {
        return window;
    }

    public void refreshStatus() {
        // The status shows the localized refreshed text followed by the current time.
        window.getStatusLabel().setText(Language.getString("In_The_Money_refreshed") + " " + DateTime.currentTime());
    }

    /**
     * Package accessors used by ExerciseRefreshTask.
     */
    static ClientContext clientOf(ExerciseModule _owner) {
        return _owner.client;
    }

    static ExerciseModel modelOf(ExerciseModule _owner) {
        return _owner.model;
    }

    static ExerciseWindow windowOf(ExerciseModule _owner) {
        return _owner.window;
    }

    private final ClientContext client;
    private final ExerciseModel model;
    private final ExerciseWindow window;

}
