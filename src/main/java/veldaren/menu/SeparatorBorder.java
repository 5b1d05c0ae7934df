/*
 * Draws a separator line beside a JLabel's text, for the title rows of menus. A short stub goes
 * left of the border's origin, and a longer line runs from just past the text to near the right
 * edge. Both lines sit at about half the height.
 */
package veldaren.menu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import obtator.jutils.AppState;

class SeparatorBorder extends AbstractBorder {
    @Override
    public void paintBorder(Component c, Graphics graphics, int offsetX, int offsetY, int width, int height) {
		// The flag is shared through TitledMenuItem. When it is set, each paint adds one to
		// AppState.counter.
		boolean menuItemFlag = TitledMenuItem.debugFlag;
        Color temp = graphics.getColor();
        // Translating first lets every coordinate below be relative to the border's own rectangle.
        // The translation and colour are undone before returning.
        graphics.translate(offsetX, offsetY);
        // Example: with a height of 20, lheight is 11 and the long line is drawn at y = 12.
        int lheight = height/2 + 1;
        int indent = 2;
        // The cast requires the bordered component to be a JLabel; any other component throws
        // ClassCastException.
        JLabel label = (JLabel)c;
        // Example: text 50 pixels wide with an indent of 2 gives lstart 52, so the line starts at
        // x = 53.
        int lstart = label.getFontMetrics(label.getFont()).stringWidth(label.getText()) + indent;
        // Example: a width of 200 gives lend 188, so the long line ends at x = 190.
        int lend = width - indent - 10;
        graphics.setColor(UIManager.getColor("Separator.foreground"));
        graphics.drawLine(-10, lheight, -4, lheight);
        graphics.drawLine(lstart + 1, lheight + 1, lend + 2, lheight + 1);
        graphics.translate(-offsetX, -offsetY);
        graphics.setColor(temp);
        if (menuItemFlag) {
        	AppState.counter++;
        }
    }
}
