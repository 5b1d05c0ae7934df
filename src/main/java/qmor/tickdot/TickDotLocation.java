package qmor.tickdot;

/**
 * Where a price cell draws its tick dot: not at all, left of the text, or right of it.
 */
public enum TickDotLocation {
    NONE, LEFT, RIGHT;

    /** The control flag the tick dot helpers read; 0 is the normal path. */
    public static int guard = 0;
}
