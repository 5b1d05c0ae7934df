package jcolumn;

import javax.swing.JLabel;

import trader.common.IconResource;

/**
 * A cell renderer that cell decorations are added to: it shows the cell text and takes
 * further pieces of text, each with an optional icon and tooltip.
 */
public interface DecoratedRenderer {
	/** The cell's text. */
	String getText();

	/** Appends a piece of text and returns the label showing it. */
	JLabel addText(String text);

	/** Appends a piece of text with an icon and the icon's tooltip. */
	JLabel addText(String text, IconResource icon, String tooltip);

	/** Whether the cell shows fields the user chose instead of the default text. */
	boolean hasCustomFields();
}
