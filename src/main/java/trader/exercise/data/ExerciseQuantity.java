package trader.exercise.data;

/**
 * A number of option contracts requested for exercise or lapse; requests for the same account
 * and contract add up.
 */
public class ExerciseQuantity {
    private int value;

    public ExerciseQuantity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void add(int quantity) {
        // A negative quantity lowers the total.
        value += quantity;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
