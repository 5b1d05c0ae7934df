package jtable.inline;

/**
 * Handles the inline editors of a table.
 */
public interface InlineEditorHandler {
}
