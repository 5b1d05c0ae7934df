package jtoolbar;

/**
 * A toolbar item that opens a new window; its button carries the new-window arrow
 * (NewWindowToolbarButton).
 */
public class NewWindowToolbarItem extends ToolbarItem {
}
