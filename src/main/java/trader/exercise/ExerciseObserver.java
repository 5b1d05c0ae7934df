/*
 * Observer on a submitted exercise or lapse order cell that updates the model and the progress
 * status when the order reaches a final state. With ctrlFlag 0, SUCCEEDED marks the position
 * exercised or lapsed and sets status 6. REJECTED or CANCELLED sets status 7 and raises a
 * RequestException, which is caught in the same method. With any other ctrlFlag value, only
 * SUCCEEDED takes that failure path. In both cases the observer detaches itself when it acts, and
 * any other state leaves it attached for later updates.
 */
package trader.exercise;

import jalrotor.defaults.AccountSpec;

import java.util.Observable;
import java.util.Observer;

import jclient.Cell;

import ixnorel.ExerciseOption;
import ixnorel.RequestException;

import jfix.FixOrderState;

import jutils.Log;

import trader.exercise.data.ExerciseProgress;
import trader.exercise.data.OptionPosition;

class ExerciseObserver implements Observer {

    ExerciseObserver(OptionsPanel _owner, boolean _isExercise, int _quantity, OptionPosition _request, AccountSpec _account, ExerciseProgress _prog, ExerciseOption _sc) {
        owner = _owner;
        boolean l_isExercise = _isExercise;
        isExercise = l_isExercise;
        quantity = _quantity;
        request = _request;
        account = _account;
        ExerciseProgress l_prog = _prog;
        progress = l_prog;
        ExerciseOption l_sc = _sc;
        callback = l_sc;
    }

    public void update(Observable o, Object arg) {
        boolean bDebug = trader.exercise.ExerciseManager.ctrlFlag != 0;

        try {
            // arg must be a Cell; the cast sits outside the RequestException catch, so a different
            // type propagates.
            Cell rksVar = ((Cell) (arg));
            FixOrderState state = rksVar.getState();
            if (!bDebug) {
                if (state == FixOrderState.SUCCEEDED) {
                    rksVar.removeObserver(ExerciseObserver.this);
                    // isExercise picks the model call; quantity, request and account are passed
                    // unchanged.
                    if (isExercise)
                        OptionsPanel.moduleOf(owner).getModel().markExercised(quantity, request, account);
                    else
                        OptionsPanel.moduleOf(owner).getModel().markLapsed(quantity, request, account);
                    progress.setStatus(6);
                    return;
                }
                if (state != FixOrderState.REJECTED && state != FixOrderState.CANCELLED) {
                    return;
                }
            } else if (state != FixOrderState.SUCCEEDED) {
                return;
            }
            rksVar.removeObserver(ExerciseObserver.this);
            progress.setStatus(7);
            // This exception exists only to reach the catch below, which reports the failure.
            throw new RequestException(progress.toString() + " failed.");
        } catch (RequestException re) {
            // With ctrlFlag 0, the error goes to the callback if there is one and is only logged
            // otherwise. With any other value, it is reported to the callback and then logged.
            if (!bDebug && callback == null) {
                Log.logException(re);
                return;
            }
            callback.reportError(re);
            if (!bDebug) return;
            Log.logException(re);
        }
    }

    final OptionsPanel owner;
    final boolean isExercise;
    final int quantity;
    final OptionPosition request;
    final AccountSpec account;
    final ExerciseProgress progress;
    final ExerciseOption callback;
}
