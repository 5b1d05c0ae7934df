/*
 * Normal and selected colors, row height and a component decorate step.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

public interface ColorScheme {
	Color getNormalColor(); 
	Color getSelectedColor();
	int getRowHeight();
	void decorate(Component component);
}
