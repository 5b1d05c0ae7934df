package veldaren;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jfix.SideCodes;

import jutils.ColorPalette;

/**
 * The combo box of an order's sides; each side is shown in its colours, a buy on blue, a sell on red.
 */
public class SideComboBox extends TsComboBox {
	public SideComboBox() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// A null value, such as an empty selection, counts as no side and keeps the
				// default colours.
				char side = value == null ? SideCodes.NONE : SideCodes.fromText(value.toString());
				// A selected row keeps the list's selection colours so the highlight stays
				// visible; white text is set for both side backgrounds.
				if (!isSelected && side != SideCodes.NONE) {
					c.setForeground(Color.white);
					c.setBackground(side == SideCodes.BUY ? ColorPalette.buyBackground : ColorPalette.sellBackground);
				}
				return c;
			}
		});
	}
}
