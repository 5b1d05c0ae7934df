package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;

/**
 * Lays components out on a grid bag, row by row: the constraints of a row are the templates, one
 * per column, and each component added takes the next cell. finish() adds a last row that takes
 * the spare height, so the rows stay at the top.
 */
public class GridBagBuilder {
    private final Container container;
    private final GridBagConstraints[] templates;
    private int row;
    private int column;

    /**
     * The container's layout is replaced with a grid bag. At least one template is needed, or add
     * fails.
     */
    public GridBagBuilder(Container container, GridBagConstraints[] templates) {
        this.container = container;
        this.templates = templates;
        container.setLayout(new GridBagLayout());
    }

    public void add(Component component) {
        // A copy per cell, so setting gridx and gridy never changes the template.
        GridBagConstraints c = (GridBagConstraints) templates[column].clone();
        c.gridx = column;
        c.gridy = row;
        container.add(component, c);
        if (++column == templates.length) {
            column = 0;
            row++;
        }
    }

    public void finish() {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // A partly filled row pushes the glue one row down. With 3 columns and 4 components added,
        // row is 1 and column is 1, so the glue goes to gridy 2.
        c.gridy = column == 0 ? row : row + 1;
        c.gridwidth = templates.length;
        // The glue takes all the spare height, which keeps the rows at the top.
        c.weighty = 1.0;
        c.fill = GridBagConstraints.VERTICAL;
        container.add(Box.createGlue(), c);
    }
}
