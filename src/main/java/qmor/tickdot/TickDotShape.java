package qmor.tickdot;

/**
 * The shape of a tick dot: a round orb, or a diamond for an up or down tick.
 */
public enum TickDotShape {
    /**
     * Declaration order sets the ordinals; keep it if anything maps by them.
     */
    ORB, DIAMOND
}
