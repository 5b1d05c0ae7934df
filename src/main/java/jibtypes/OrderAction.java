package jibtypes;

/**
 * The action of an order as FIX codes it (tag 54): the side, or the exercise of an option position.
 */
public final class OrderAction {
    /** an exercise or lapse of options held; which of the two the order's exercise-or-lapse id says */
    public static final char EXERCISE = 'X';

    /**
     * No instances. EXERCISE is a tag 54 code beside the usual side codes.
     */
    private OrderAction() {
    }
}
