package feature.liquidhours;

/**
 * Told the trading schedules of a contract once they arrive, or that the request failed.
 */
public interface ScheduleListener {
    /**
     * Given the arrived schedules; onFailure is called instead when the request failed.
     */
    void onSchedule(ScheduleSource scheduleSource);

    void onFailure();
}
