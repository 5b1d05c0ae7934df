package jutils;

/**
 * Measures how long a named step takes.
 */
public class StopWatch {
    private final String name;
    private final long start;

    private StopWatch(String name) {
        this.name = name;
        // Wall-clock time, so a change to the system clock during the step shifts the result.
        this.start = System.currentTimeMillis();
    }

    public static StopWatch start(String name) {
        return new StopWatch(name);
    }

    /** the milliseconds since the start */
    public long elapsed() {
        return System.currentTimeMillis() - start;
    }

    @Override
    public String toString() {
        // For example "load: 120 ms"; each call measures again up to now.
        return name + ": " + elapsed() + " ms";
    }
}
