/*
 * Paints a three-row, three-column TreeTable into an image and checks, through a recording
 * renderer, the width each cell is painted at. SpanningRow rows are CellPainters whose
 * getRowPriority and getMaxPriority return the first and last spanned column; the plain string row
 * has no span. The expected list is in paint order, row by row and column by column.
 */
package veldaren.table.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.Test;

import jtable.basic.Config;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

import veldaren.table.CellPainter;

/**
 * A row that paints itself is painted over the columns it spans, up to the last where it names none;
 * the other cells keep their own width.
 */
class TreeTableSpanTest {
    @Test
    void aRowPaintingItselfSpansItsColumns() throws Exception {
        List<String> painted = new ArrayList<String>();
        // each column paints its cells with a renderer that records the cell and its width
        TableCellRenderer capture = new TableCellRenderer() {
            // Each call returns a new label whose paint records the row, the column and its own
            // width instead of drawing, so the recorded width is the one the table gave it.
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int col) {
                return new JLabel() {
                    public void paint(Graphics g) {
                        painted.add(row + ":" + col + ":" + getWidth());
                    }
                };
            }
        };
        Config config = new Config();
        for (int i = 0; i < 3; i++) {
            // Three identical 50-pixel columns, all painted by the recording renderer.
            config.add(new NonEditableColumn() {
                public TableCellRenderer getCellRenderer(TableView view) {
                    return capture;
                }

                public String getHeaderText() {
                    return "C";
                }

                public int getWidth() {
                    return 50;
                }

                public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
                }
            });
        }
        TreeTableModel model = new TreeTableModel(config);
        model.getRows().addIndexed(new SpanningRow(0, 1));
        // A last column of -1 makes this row span from column 1 up to the last column, 2.
        model.getRows().addIndexed(new SpanningRow(1, -1));
        model.getRows().addIndexed("plain");
        SwingUtilities.invokeAndWait(() -> {
            TreeTable table = new TreeTable(model);
            // 150 is the width of the three 50-pixel columns together, so no column is cut off;
            // the height holds exactly the three rows.
            table.setSize(150, table.getRowHeight() * 3);
            BufferedImage image = new BufferedImage(150, table.getRowHeight() * 3, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            // The clip covers the whole table so that every cell gets painted.
            g.setClip(0, 0, 150, table.getRowHeight() * 3);
            table.paint(g);
            g.dispose();
        });
        // A cell paints one pixel narrower than its column, 49, and a two-column span paints at
        // 100 - 1 = 99. Each spanned column's renderer is called at the span's width, so row 0
        // gives 99, 99, 49 and row 1 gives 49, 99, 99.
        int cell = 50 - 1;
        int span = 2 * 50 - 1;
        assertEquals(List.of("0:0:" + span, "0:1:" + span, "0:2:" + cell, "1:0:" + cell, "1:1:" + span, "1:2:" + span,
                "2:0:" + cell, "2:1:" + cell, "2:2:" + cell), painted);
    }

    /** spans the columns from first to last */
    private static class SpanningRow implements CellPainter {
        private final int first;
        private final int last;

        SpanningRow(int first, int last) {
            this.first = first;
            this.last = last;
        }

        public boolean isImportant() {
            return false;
        }

        public boolean isClickable() {
            return false;
        }

        public boolean isDraggable() {
            return false;
        }

        public int getRowPriority(TableView view) {
            return first;
        }

        public int getMaxPriority(JTable table, Point point, int rowIndex) {
            return last;
        }

        public void decorate(Component component, int column) {
        }

        public void applyLayout(Component c, Container row, Font font) {
        }

        public void paintDivider(Component c, int rowIndex) {
        }
    }
}
