package jclient;

import java.awt.Font;

import javax.swing.JTable;

import jtable.basic.TableVisitor;

/**
 * Gives a table the new base font and a row height that fits it.
 */
class FontRefresh implements TableVisitor {
    private final FontManager manager;

    FontRefresh(FontManager manager) {
        this.manager = manager;
    }

    public void visit(JTable table) {
        // Loaded on each visit, so every table gets the font current at that moment.
        Font font = manager.loadBaseFont();
        table.setFont(font);
        // The row height follows the font: its line height plus two pixels.
        table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
        table.repaint();
    }
}
