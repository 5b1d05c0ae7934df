package pelbetec.selection;

/**
 * How far a selection reaches beyond its own window.
 */
public enum SelectionScope {
    /** the selection stands for its window alone */
    DEFAULT
}
