package jalrorio.strategy;

/**
 * Where a value an editor is given goes in its cell's list of values: DEFAULT puts it last.
 */
public enum ComboListEntryPosition {
    DEFAULT;

    /** the index a new entry takes in a list of the size */
    public int indexIn(int size) {
        // The size, so the entry goes after the last: a size of 3 gives index 3.
        return size;
    }
}
