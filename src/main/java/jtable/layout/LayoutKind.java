package jtable.layout;

/**
 * Kind of column layout a window uses.
 */
public enum LayoutKind {
    /**
     * The only kind, so every window uses the standard layout.
     */
    STANDARD
}
