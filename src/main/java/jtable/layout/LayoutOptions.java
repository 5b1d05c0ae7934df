package jtable.layout;

/**
 * The options a page's table takes its layout with.
 */
public class LayoutOptions {
}
