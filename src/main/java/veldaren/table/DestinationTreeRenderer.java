/*
 * Renders destination tree nodes by their label rather than toString, and sets bold on each node
 * contained in the path given by setSelectedPath.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws each destination by its label; the nodes on the path to the chosen destination are bold.
 */
class DestinationTreeRenderer extends DefaultTreeCellRenderer {
    private List selectedPath = new ArrayList();

    void setSelectedPath(List path) {
        // Null means an empty path, so no node is bold.
        selectedPath = path == null ? new ArrayList() : path;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        String text = value instanceof DestinationNode ? ((DestinationNode) value).getLabel() : String.valueOf(value);
        super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
        Font font = tree.getFont();
        // The font is derived from the tree's font on each call, so a node off the path goes back
        // to plain.
        setFont(selectedPath.contains(value) ? font.deriveFont(Font.BOLD) : font);
        return this;
    }
}
