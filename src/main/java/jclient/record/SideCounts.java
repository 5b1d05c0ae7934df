package jclient.record;

/**
 * The sizes quoted on the two sides of a contract, the bid (first) and the ask (second).
 */
public class SideCounts {
    private final int firstCount;
    private final int secondCount;

    /** a count below zero means the side has no quote */
    public SideCounts(int firstCount, int secondCount) {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    public boolean hasFirst() {
        // Zero counts as quoted: a count of 0 gives true, -1 false.
        return firstCount >= 0;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public boolean hasSecond() {
        return secondCount >= 0;
    }

    public int getSecondCount() {
        return secondCount;
    }
}
