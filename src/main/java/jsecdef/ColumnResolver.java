package jsecdef;

/**
 * The choice made in one column of the strategy builder: which definitions it lets through.
 */
public interface ColumnResolver {
    /**
     * This returns true when the definition passes this column's choice.
     */
    boolean accepts(SecDef sd);
}
