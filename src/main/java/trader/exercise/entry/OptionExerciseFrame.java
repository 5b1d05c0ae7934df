package trader.exercise.entry;

import jalrotor.defaults.AccountSpec;

import javax.swing.SwingUtilities;

import ji18n.Language;

import jutils.Log;

import talrenex.AllocationList;

import trader.common.ScanException;
import trader.exercise.ExerciseModule;
import trader.exercise.data.ExerciseModel;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OptionExerciseProxy;

/**
 * The form that exercises contracts of an option position, or lets them lapse (the sell side of the
 * form): the user confirms the account and the number of contracts; the request goes to the exercise
 * service (or as an exercise order where the server takes them), and what is accepted is marked on
 * the position.
 */
public class OptionExerciseFrame extends ExerciseEntryFrame {
    private final boolean lapse;

    public OptionExerciseFrame(ExerciseModule module, OptionPosition request, AllocationList allocations, boolean lapse) {
        super(module, Language.getText(lapse ? "Lapse" : "Exercise"), request, allocations);
        this.lapse = lapse;
        setTitle(Language.getText(lapse ? "Lapse" : "Exercise") + " " + request.getSymbol());
        getLabel().setText(Language.getText("OEFrame_Quantity"));
        // The label shows the position's own account when the session names none.
        getAccountCheckBox().setText(Log.format(Language.getText("OEFrame_Account"), target(getAccount()).getId()));
        // OK waits for the account to be confirmed
        getOkButton().setEnabled(false);
    }

    /** the position's own account when the session names none */
    private AccountSpec target(AccountSpec account) {
        // A null account falls back to the position's account.
        return account != null ? account : new AccountSpec(getExerciseData().getAccount());
    }

    /** Sends the request to the exercise service and gives its answer; an accepted one is marked. */
    String formatAccount(AccountSpec account) throws ScanException {
        AccountSpec target = target(account);
        OptionExerciseProxy service = getExerciseConfig();
        int conid = getExerciseData().getConid();
        String response;
        int quantity;
        if (hasAllocations()) {
            // With allocations, the quantity is their total and no single account or user name is
            // sent.
            quantity = getAllocations().getTotalQuantity();
            response = lapse ? service.submitLapses(conid, getAllocations(), null) : service.submitExercises(conid, getAllocations(), null);
        } else {
            quantity = parseQuantity();
            response = lapse ? service.submitLapse(conid, quantity, getUserName(), target) : service.submitExercise(conid, quantity, getUserName(), target);
        }
        // Only a response that is not a failure is marked. The response is returned either way.
        if (!OptionExerciseProxy.isFailure(response)) {
            confirmOrder(target, quantity, true);
        }
        return response;
    }

    /** an advisor names the user the request is for */
    boolean requiresUserName() {
        return getSettings().isAdvisor();
    }

    void rejectOrder(final AccountSpec account, final String message) {
        // The message is shown on the event thread, whatever thread this is called from.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Log.showMessage(getOwner(), target(account).getId() + ": " + message);
            }
        });
    }

    /** Marks the contracts exercised or lapsed on the position of the account. */
    void confirmOrder(final AccountSpec account, final int quantity, boolean onlyInExercise) {
        Log.info((lapse ? "Lapse" : "Exercise") + " of " + quantity + " " + getExerciseData().getSymbol() + " accepted for " + account
                + (onlyInExercise ? " by the exercise service" : ""));
        // The model is updated on the event thread, since marking fires table events.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ExerciseModel model = getDataContext();
                if (lapse) {
                    // target keeps a null account from reaching the model.
                    model.markLapsed(quantity, getExerciseData(), target(account));
                } else {
                    model.markExercised(quantity, getExerciseData(), target(account));
                }
            }
        });
    }

    boolean isSellOrder() {
        return lapse;
    }
}
