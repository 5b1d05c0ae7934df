package jtable.basic;

/**
 * Prepares an editor component for the row it is about to edit.
 */
public interface EditorHelper {
	/**
	 * row is the whole row object the editor is about to edit.
	 */
	void setRow(Object row);
}
