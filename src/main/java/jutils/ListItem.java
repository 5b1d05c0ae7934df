package jutils;

/**
 * An item of a list, which the list's entries are matched against.
 */
public interface ListItem {
}
