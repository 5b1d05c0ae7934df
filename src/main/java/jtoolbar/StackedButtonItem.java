package jtoolbar;

/**
 * A toolbar item whose button shows its icon above its label (StackedToolbarButton).
 */
public class StackedButtonItem extends ToolbarItem {
}
