package trader.common.composite;

/**
 * A part of a composite window's structure. The mode switches the parts' flow checks; 0, as the
 * program runs, keeps every check.
 */
public abstract class StructureElement {
    /**
     * This is static and mutable, so a change applies to every part at once.
     */
    public static int mode = 0;
}
