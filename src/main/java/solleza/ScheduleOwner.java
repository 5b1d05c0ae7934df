package solleza;

/**
 * Holds the trading window a chart's data keeps to: set from its contract's next trading session,
 * in regular or liquid hours as its state chooses, and cleared when the schedule could not be had.
 */
class ScheduleOwner {
    /** the days searched for the next session, from today on through a week */
    private static final int[] PERIODS = {0, 1, 2, 3, 4, 5, 6};

    private final State state;
    private long start;
    private long end;

    ScheduleOwner(boolean useLiquidHours) {
        this.state = new State(useLiquidHours);
    }

    /**
     * Returns the array itself, not a copy, so callers must not change it.
     */
    static int[] getPeriods() {
        return PERIODS;
    }

    static State getState(ScheduleOwner owner) {
        return owner.state;
    }

    static synchronized void applySchedule(ScheduleOwner owner, long start, long end) {
        owner.start = start;
        owner.end = end;
    }

    /** no window: the chart keeps to none */
    static synchronized void clearSchedule(ScheduleOwner owner) {
        // A start and end of 0 mean there is no window.
        owner.start = 0;
        owner.end = 0;
    }

    /** whether the window is the liquid hours rather than the regular ones */
    static class State {
        private final boolean liquidHours;

        State(boolean liquidHours) {
            this.liquidHours = liquidHours;
        }

        boolean useLiquidHours() {
            return liquidHours;
        }
    }
}
