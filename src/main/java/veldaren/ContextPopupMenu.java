package veldaren;

/**
 * A popup menu opened on a component's context (right) click, in the program's default font.
 */
public class ContextPopupMenu extends StyledPopupMenu {
}
