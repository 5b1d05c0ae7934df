package pelbetec.selection;

/**
 * A command that decides from the selection whether it is offered (applicable) and whether it can
 * run on it now (enabled).
 */
public interface SelectionRule {
    /**
     * Whether the command is offered for the selection at all.
     */
    boolean isApplicable(SelectionEvent event);

    boolean isEnabled(SelectionEvent event);
}
