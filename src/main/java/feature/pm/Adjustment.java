package feature.pm;

/**
 * A correction of a contract's book sides: for each side, where its quote comes from, how many
 * quotes it counts, at what level and in what state.
 */
public class Adjustment {
    /**
     * Each field keeps its default until its setter runs: null sources and zero counts, levels and
     * states.
     */
    private String firstSource;
    private int firstCount;
    private double firstLevel;
    private int firstState;
    private String secondSource;
    private int secondCount;
    private double secondLevel;
    private int secondState;

    public void setFirstSource(String source) {
        firstSource = source;
    }

    public void setFirstCount(int count) {
        firstCount = count;
    }

    public void setFirstLevel(double level) {
        firstLevel = level;
    }

    public void setFirstState(int state) {
        firstState = state;
    }

    public void setSecondSource(String source) {
        secondSource = source;
    }

    public void setSecondCount(int count) {
        secondCount = count;
    }

    public void setSecondLevel(double level) {
        secondLevel = level;
    }

    public void setSecondState(int state) {
        secondState = state;
    }

    @Override
    public String toString() {
        // Example: both sides with source A, count 2, level 1.5 and state 0 print "first A x2 @1.5
        // (0), second A x2 @1.5 (0)".
        return "first " + firstSource + " x" + firstCount + " @" + firstLevel + " (" + firstState + "), second " + secondSource + " x"
                + secondCount + " @" + secondLevel + " (" + secondState + ")";
    }
}
