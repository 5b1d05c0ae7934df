package veldaren;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**

 * A tool collection for spring layout manager. It provides utility function to set up the compact grid.
 */
public class SpringGridLayout {
    /**
     * Aligns the first <code>rows</code> * <code>cols</code> components of <code>parent</code> in a grid. Each
     * column is as wide as its widest component and each row is as tall as its tallest component. The parent is
     * made just big enough to fit them all.
     *
     * @param parent The parent container
     * @param rows   The row number
     * @param cols   The column number
     * @param initialX The initial X value
     * @param initialY The initial Y value
     * @param xPad The horizontal gap
     * @param yPad The vertical gap
     */
    public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY,
            int xPad, int yPad) {
        // Components are taken in row-major order: index = row * cols + column. The parent needs
        // at least rows * cols children, or getComponent throws.
        SpringLayout layout;
        try {
            layout = (SpringLayout) parent.getLayout();
        } catch (ClassCastException exc) {
            System.err.println("The first argument to makeCompactGrid must use SpringLayout.");
            return;
        }

        // Align all cells in each column and make them the same width.
        Spring x = Spring.constant(initialX);
        for (int c = 0; c < cols; c++) {
            Spring width = Spring.constant(0);
            for (int r = 0; r < rows; r++) {
                // Column width is the widest cell in that column; all of its cells get that width
                // and the same x.
                width = Spring.max(width, getConstraintsAt(r, c, parent, cols).getWidth());
            }
            for (int r = 0; r < rows; r++) {
                SpringLayout.Constraints constraints = getConstraintsAt(r, c, parent, cols);
                constraints.setX(x);
                constraints.setWidth(width);
            }
            // The next column starts after this column's width plus xPad, so x ends up as the
            // total width including a trailing pad.
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
        }

        // Align all cells in each row and make them the same height.
        Spring y = Spring.constant(initialY);
        for (int r = 0; r < rows; r++) {
            Spring height = Spring.constant(0);
            for (int c = 0; c < cols; c++) {
                height = Spring.max(height, getConstraintsAt(r, c, parent, cols).getHeight());
            }
            for (int c = 0; c < cols; c++) {
                SpringLayout.Constraints constraints =
                        getConstraintsAt(r, c, parent, cols);
                constraints.setY(y);
                constraints.setHeight(height);
            }
            // y grows the same way as x, so the parent's bottom edge includes one trailing yPad.
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }

        // Set the parent's size.
        SpringLayout.Constraints pCons = layout.getConstraints(parent);
        // Pinning the parent's SOUTH and EAST edges to the running totals makes its preferred size
        // fit the grid exactly.
        pCons.setConstraint(SpringLayout.SOUTH, y);
        pCons.setConstraint(SpringLayout.EAST, x);
    }

    /**
     * Here x is the row and y is the column, not pixel coordinates.
     */
    private static SpringLayout.Constraints getConstraintsAt(int x, int y, Container parent, int cols) {
        SpringLayout layout = (SpringLayout) parent.getLayout();
        Component c = parent.getComponent(x * cols + y);
        return layout.getConstraints(c);
    }
}
