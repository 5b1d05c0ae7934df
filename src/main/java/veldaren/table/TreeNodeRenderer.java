/*
 * Renders tree rows as a CellPanel that holds this label and, on the last node of the list given
 * to setNodes, a trailing label. It picks background colors by selection, hidden and favorite
 * state to match ColoredTreeUI's row fill, renders separators as thin struts, and resizes hidden
 * and expander rows by the model's scale. Creating it increments the shared TextHeaderRow.flag
 * when AppState.mode is not 0, which changes the path taken by the other classes that read the
 * flag.
 */
package veldaren.table;

import feature.destination.SpecialRows;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import trader.common.Resources;
import obtator.jutils.AppState;

class TreeNodeRenderer extends DefaultTreeCellRenderer {
    /**
     * A separator at row 0 collapses to the 0 px strut; separators on other rows use the 1 px
     * strut.
     */
    private static final Component topStrut = Box.createVerticalStrut(1);
    private static final Component bottomStrut = Box.createVerticalStrut(0);
    private static final ImageIcon openIcon = new PlusIcon(null);
    public static final ImageIcon closedIcon = new MinusIcon(null);

    private final JLabel trailingLabel;
    /**
     * The list whose last element gets the trailing label; when it is null or empty, the label is
     * never shown.
     */
    private List nodes;
    private final JPanel cellPanel = new CellPanel(this);

    public void setNodes(List nodes) {
        this.nodes = nodes;
    }

    TreeNodeRenderer() {
        super();
        int flag = TextHeaderRow.flag;
        setBackgroundNonSelectionColor(ColoredTreeUI.fillColor);
        setTextNonSelectionColor(ColoredTreeUI.lineShadowColor);
        setLeafIcon(null);

        // These icons are the only sign of expansion state, because ColoredTreeUI paints no expand
        // controls.
        setClosedIcon(closedIcon);
        setOpenIcon(openIcon);

        cellPanel.setLayout(new BoxLayout(cellPanel, BoxLayout.LINE_AXIS));
        cellPanel.add(this);
        cellPanel.setOpaque(true);
        trailingLabel = new JLabel(Resources.TRAILING_LABEL.getText());
        trailingLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        trailingLabel.setOpaque(false);
        setOpaque(false);
        // Each construction with AppState.mode not 0 raises the shared flag by one.
        if (0 != AppState.mode) {
            flag++;
            TextHeaderRow.flag = flag;
        }
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree1, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        int flag = TextHeaderRow.flag;
        RowNode node = (RowNode) value;
        if (0 == flag) {
            if (node == SpecialRows.SEPARATOR) {
                return row == 0 ? bottomStrut : topStrut;
            }
            // The panel is shared by all rows, so the trailing label is removed first and re-added
            // only for the last node.
            cellPanel.remove(trailingLabel);
        }
        // the trailing label is only shown on the last node of the list
        boolean showTrailingIcon = (node.hasTrailingLabel()) && (nodes != null) &&
                (nodes.size() > 0) && ((RowNode) nodes.get(nodes.size() - 1)).equals(value);
        if (showTrailingIcon) {
            cellPanel.add(trailingLabel);
        }

        // Same precedence as ColoredTreeUI: selection, then hidden, then favorite.
        if (!selected) {
            if (node.isHidden()) {
                setBackgroundNonSelectionColor(ColoredTreeUI.lightSelectionColor);
                cellPanel.setBackground(ColoredTreeUI.lightSelectionColor);
            } else if (node.isFavorite()) {
                setBackgroundNonSelectionColor(ColoredTreeUI.favoriteColor);
                cellPanel.setBackground(ColoredTreeUI.favoriteColor);
            } else {
                setBackgroundNonSelectionColor(ColoredTreeUI.fillColor);
                cellPanel.setBackground(ColoredTreeUI.fillColor);
            }
        } else if (node.isHidden()) {
            setBackgroundSelectionColor(ColoredTreeUI.darkSelectionColor);
            cellPanel.setBackground(ColoredTreeUI.darkSelectionColor);
        } else {
            setBackgroundSelectionColor(ColoredTreeUI.selectionColor);
            cellPanel.setBackground(ColoredTreeUI.selectionColor);
        }

        // Favorites show their label and other nodes their name; the expander renders a single
        // space, so it keeps text height but shows no text.
        String nodeName = node == SpecialRows.EXPANDER ? " " : (node.isFavorite() ? node.getLabel() : node.getName());
        // hasFocus is passed as false, so no focus border is drawn.
        super.getTreeCellRendererComponent(tree1, nodeName, selected, expanded, leaf, row, false);
        double scale = ((ItemTreeModel) tree1.getModel()).getScale();
        cellPanel.setPreferredSize(null);
        if (scale != 1) {
            Dimension d = cellPanel.getPreferredSize();
            // With a natural height of 20 and a scale of 0.25, a hidden row becomes 5 px high and
            // the expander 20 - 5 = 15 px; other rows keep their natural height.
            int height = (int) (d.height * scale);
            if (node == SpecialRows.EXPANDER) {
                height = d.height - height;
                cellPanel.setPreferredSize(new Dimension(d.width, height));
            } else if (node.isHidden()) {
                cellPanel.setPreferredSize(new Dimension(d.width, height));
            }
        }
        return cellPanel;
    }

    static JLabel getTrailingLabel(TreeNodeRenderer renderer) {
        return renderer.trailingLabel;
    }
}
