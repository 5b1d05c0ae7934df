package jsecdef;

/**
 * Decides which security definitions a list takes.
 */
public interface SecDefFilter {
    /**
     * True keeps sec in the list, false leaves it out.
     */
    boolean accept(SecDef sec);
}
