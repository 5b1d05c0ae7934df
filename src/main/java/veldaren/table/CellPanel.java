package veldaren.table;

import javax.swing.JPanel;

/**
 * The component a route tree row is drawn with: the renderer's label and its trailing label.
 */
class CellPanel extends JPanel {
    /**
     * Set once by the renderer that creates the panel.
     */
    final TreeNodeRenderer owner;

    CellPanel(TreeNodeRenderer owner) {
        this.owner = owner;
    }
}
