package trader.exercise.data;

/**
 * How far one exercise or lapse request has gone, for the status shown and the messages logged.
 */
public class ExerciseProgress {
    /**
     * A new progress starts as SENT.
     */
    public static final int SENT = 1;
    public static final int SUCCEEDED = 6;
    public static final int FAILED = 7;

    private final String description;
    private int status = SENT;

    public ExerciseProgress(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return description;
    }
}
