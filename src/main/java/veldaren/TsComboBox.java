package veldaren;

import javax.swing.JComboBox;

/**
 * A combo box of texts the user picks by typing: a key selects the next item that starts with it.
 */
public class TsComboBox extends JComboBox {
	public TsComboBox() {
		setKeySelectionManager(new JComboBox.KeySelectionManager() {
			public int selectionForKey(char key, javax.swing.ComboBoxModel model) {
				// With an empty model the loop never runs, so -1 comes back and there is no modulo
				// by zero.
				int size = model.getSize();
				// With no selection (-1) the search starts at index 0.
				int from = getSelectedIndex();
				// Starts after the current item and wraps around, so repeated presses of one key
				// cycle through its matches; the current item is checked last.
				for (int i = 1; i <= size; i++) {
					int index = (from + i) % size;
					Object item = model.getElementAt(index);
					if (item != null && item.toString().length() > 0
							&& Character.toUpperCase(item.toString().charAt(0)) == Character.toUpperCase(key)) {
						return index;
					}
				}
				return -1;
			}
		});
	}
}
