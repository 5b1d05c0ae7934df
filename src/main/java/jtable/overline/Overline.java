package jtable.overline;

import jtable.jtsrow.JtsRow;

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

	/** An overline acts on the rows that show something for it: the active ones. */
	default boolean matches(JtsRow row) {
		// A null row never matches, so apply deactivates over it.
		return row != null && row.isActive();
	}

	/** Shows the overline for the row: activated over a row it acts on, deactivated over any other. */
	default void apply(JtsRow row) {
		if (matches(row)) {
			onActivated();
		} else {
			onDeactivated();
		}
	}

	/** The row is shown with the overline (checked) or without it. */
	default void setRow(JtsRow row, boolean checked) {
		// Unchecked deactivates without asking matches, even over an active row.
		if (checked) {
			apply(row);
		} else {
			onDeactivated();
		}
	}

	/** The overline stands at the row of the index, put into the table when create is set; a negative index shows it nowhere. */
	default void setIndex(int index, boolean create) {
		// A negative index deactivates even with create set; a non-negative index without create
		// changes nothing.
		if (index < 0) {
			onDeactivated();
		} else if (create) {
			onAddedToTable();
		}
	}

	/** Releases the panel once its row no longer shows it: its buttons are taken off. */
	default void dispose() {
		clearButtons();
	}
}
