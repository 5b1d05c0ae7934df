package jfix;

/**
 * The action of a combo's leg, and the side it is ordered on as FIX codes it.
 */
public enum LegAction {
    BUY('1'),
    SELL('2'),
    SSHORT('5');

    private final char side;

    LegAction(char side) {
        this.side = side;
    }

    public char side() {
        return side;
    }

    /** the action of its name, in any case; an unknown name throws IllegalArgumentException */
    public static LegAction parse(String name) {
        // Trimmed and upper-cased, so " sshort" gives SSHORT. A null name throws
        // NullPointerException.
        return valueOf(name.trim().toUpperCase());
    }
}
