/*
 * Runnable that ExerciseManager queues with invokeLater to show the choose dialog on the event
 * thread.
 */
package trader.exercise;

import trader.exercise.choose.ExerciseChooseDialog;

class ShowWindowTask implements Runnable {

    ShowWindowTask(ExerciseManager _manager, ExerciseChooseDialog _dialog) {
        super();
        this.owner = _manager;
        this.dialog = _dialog;
    }

    public void run() {
        dialog.setVisible(true);
    }

    final ExerciseChooseDialog dialog;
    final ExerciseManager owner;
}
