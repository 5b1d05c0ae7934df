package jtable.layout;

/**
 * The look of a table a window lays out: its default one.
 */
public enum LayoutStyle {
    /**
     * The only constant, so every table lays out with this look.
     */
    DEFAULT;
}
