package jclient.popup;

/**
 * Marks a class that contributes one section (edit, main, tools...) of a table's context menu.
 */
public interface MenuContributor {
}
