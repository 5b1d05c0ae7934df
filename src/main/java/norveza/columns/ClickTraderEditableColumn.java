package norveza.columns;

import java.awt.Component;

/**
 * A ladder column whose cells the user edits in place (an order's size or price); the column
 * controller starts and stops their editing together.
 */
public abstract class ClickTraderEditableColumn extends ClickTraderBaseColumn {
	protected ClickTraderEditableColumn(int type) {
		super(type);
	}

	/**
	 * Starts in-place editing of the cell; the controller calls it for all editable columns
	 * together.
	 */
	public abstract void startEditing();

	/**
	 * Ends the editing begun by startEditing.
	 */
	public abstract void stopEditing();

	/** the component that edits the column's cell, null while none is made */
	public abstract Component getEditorComponent();
}
