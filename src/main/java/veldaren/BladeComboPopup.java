/*
 * Widens the combo's popup so items are not cut off: computePopupBounds measures every item with
 * the combo's renderer and passes on the widest, plus the scroller's insets, but never less than
 * the width it was given.
 */
package veldaren;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo popup at least as wide as its widest item.
 */
public class BladeComboPopup extends BasicComboPopup {
	protected final BladeComboUI owner;

	public BladeComboPopup(BladeComboUI owner, JComboBox combo) {
		super(combo);
		this.owner = owner;
	}

	public BladeComboPopup(JComboBox combo) {
		this(null, combo);
	}

	@Override
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
		int width = pw;
		Insets in = scroller.getInsets();
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			width = Math.max(width, getItemWidth(comboBox.getItemAt(i)) + in.left + in.right);
		}
		return super.computePopupBounds(px, py, width, ph);
	}

	protected int getItemWidth(Object item) {
		// Index -1 with no selection or focus renders the item as outside any list row, so only
		// its content sets the width.
		Component c = comboBox.getRenderer().getListCellRendererComponent(list, item, -1, false, false);
		return c.getPreferredSize().width;
	}
}
