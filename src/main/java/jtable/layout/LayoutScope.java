package jtable.layout;

/**
 * Where a layout is looked up: the layout the table itself shows.
 */
public enum LayoutScope {
    /**
     * The only scope; TableLayouts.withLayout asks the target for a layout only under it.
     */
    TABLE
}
