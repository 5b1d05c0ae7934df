package jalrotor.base;

/**
 * The styles of the title borders: regular, and compact with smaller gaps.
 */
public enum UiStyles {
    /**
     * The compact gap is half the regular one.
     */
    REGULAR(6),
    COMPACT(3);

    private final int gap;

    UiStyles(int gap) {
        this.gap = gap;
    }

    /** the gap between the controls of a border in this style */
    public int getGap() {
        return gap;
    }
}
