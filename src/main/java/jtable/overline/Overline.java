package jtable.overline;

/**
 * The panel a table shows above a row for one kind of overline data, with the buttons that act
 * on the row.
 */
public interface Overline {
	OverlineDataType getOverlineType();

	/** Takes the buttons off the panel. */
	void clearButtons();

	/** Told when the panel has been put into the table. */
	void onAddedToTable();

	/** Told the height the table gives the overline. */
	void setOverlineSize(int size);

	void onActivated();

	void onDeactivated();

	/** Releases the panel once its row no longer shows it: its buttons are taken off. */
	default void dispose() {
		clearButtons();
	}
}
