/*
 * One boolean query that reports whether a layout auto-resizes its columns.
 */
package jtable.basic;

public interface AutoResizeLayout {
    boolean layoutColumnAutoResize();
}
