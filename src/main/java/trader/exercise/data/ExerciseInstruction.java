package trader.exercise.data;

import ixnorel.ExerciseOption;

/**
 * What an API client asked to do with an option position: exercise (action 1) or lapse
 * (action 2) a number of contracts of an option in an account.
 */
public class ExerciseInstruction implements OptionPosition.Target {
    private final ExerciseOption request;
    /**
     * Starts at 0 and holds only what setState stored.
     */
    private int state;

    public ExerciseInstruction(ExerciseOption request) {
        this.request = request;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** the option's local symbol, else its symbol */
    public String getSymbol() {
        return request.hasLocalSymbol() ? request.getLocalSymbol() : request.getDescription();
    }

    public String getAccountCode() {
        return request.getAccountCode();
    }

    public boolean isExercise() {
        // Any action other than 1 counts as a lapse, here and in toString.
        return request.getExerciseAction() == 1;
    }

    public int getContractCount() {
        return request.getContractCount();
    }

    @Override
    public String toString() {
        // An instruction with action 2, 3 contracts and no account reads "Lapse 3 " followed by
        // the symbol.
        return (isExercise() ? "Exercise " : "Lapse ") + getContractCount() + " " + getSymbol()
                + (getAccountCode() == null ? "" : " in " + getAccountCode());
    }
}
