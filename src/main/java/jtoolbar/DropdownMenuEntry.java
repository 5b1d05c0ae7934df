package jtoolbar;

import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * An entry of a toolbar button's drop-down menu; the menu item is made when the button is built.
 */
public interface DropdownMenuEntry {

	/**
	 * The item is made with the widget's font; a null item is left out of the menu.
	 */
	JMenuItem createMenuItem(Font font);
}
