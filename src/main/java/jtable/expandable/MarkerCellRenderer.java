package jtable.expandable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIManager;

import jtable.basic.TableView;

/**
 * Shades every other row of a table a little darker than the table's background, so rows are easy
 * to follow; selected cells keep the selection colors.
 */
public class MarkerCellRenderer {
    private static final int SHADE = 12;

    private MarkerCellRenderer() {
    }

    public static void renderAlternatingRow(TableView view, Component cell, int row, int column, boolean isSelected) {
        // Only odd rows are shaded; selected cells and negative rows are left unchanged.
        if (isSelected || row < 0 || row % 2 == 0)
            return;
        Color background = UIManager.getColor("Table.background");
        // Falls back to white when the look and feel gives no table background.
        if (background == null)
            background = Color.WHITE;
        // Each channel drops by 12 and stops at 0, so white 255 becomes 243.
        cell.setBackground(new Color(Math.max(0, background.getRed() - SHADE),
            Math.max(0, background.getGreen() - SHADE), Math.max(0, background.getBlue() - SHADE)));
    }
}
