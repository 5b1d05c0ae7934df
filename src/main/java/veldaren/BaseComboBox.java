package veldaren;

import javax.swing.JComboBox;

/**
 * Plain combo box of the program's panels; subclasses fill the model and renderer, then call
 * initialize.
 */
public class BaseComboBox extends JComboBox {

	/**
	 * Shows every item in the popup without scrolling and keeps the combo at its preferred size in
	 * box layouts.
	 */
	protected void initialize() {
		// Never lowers the row count. Example: with the default of 8, 12 items gives 12, and 5
		// items keeps 8.
		setMaximumRowCount(Math.max(getMaximumRowCount(), getItemCount()));
		// Fixed at the size measured now, so items added after initialize do not widen it.
		setMaximumSize(getPreferredSize());
	}
}
