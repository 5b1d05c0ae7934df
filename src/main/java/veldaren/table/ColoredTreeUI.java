/*
 * Paints the route tree with full-width row backgrounds, choosing a color for selected, hidden and
 * favorite rows, and draws separator and expander rows specially. Selected rows that
 * FavoriteRoutes reports as toggleable get a right-aligned marked or unmarked icon. The static
 * colors are shared with TreeNodeRenderer, so the cell label and the row fill painted here use the
 * same choices. Expand controls are suppressed, and the coloring applies only while the shared
 * TextHeaderRow.flag is 0.
 */
package veldaren.table;

import feature.destination.FavoriteRoutes;
import feature.destination.RouteTree;
import feature.destination.SpecialRows;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

import veldaren.BaseComboPopup;
import veldaren.plaf.ColorTheme;
import veldaren.plaf.TriangleIcon;
import obtator.jutils.ColorUtils;

public final class ColoredTreeUI extends BasicTreeUI {
    /**
     * These colors are read once, when the class loads, from ColorTheme.current(), so a later
     * theme switch does not change them.
     */
    public static final Color themeColor = ColorTheme.current().getThemeColor();
    public static final Color selectionColor = ColorTheme.current().getSelectionColor();
    public static final Color lineShadowColor = Color.BLACK;
    public static final Color fillColor = Color.WHITE;

    /**
     * Hidden rows use blends with BaseComboPopup.tint: the light one when unselected, the dark one when
     * selected.
     */
    public static final Color lightSelectionColor = ColorUtils.blend(fillColor, BaseComboPopup.tint);
    public static final Color darkSelectionColor = ColorUtils.blend(selectionColor, BaseComboPopup.tint);
    public static final Color hashLineColor = lineShadowColor;
    public static final Color favoriteColor = FavoriteRoutes.favoriteColor;
    /**
     * Small directional triangle drawn in the centre of the EXPANDER row.
     */
    private final Icon specialIcon = TriangleIcon.createDirectional(5);

    /**
     * Drops the cached row sizes so the next layout asks the renderer again, which matters when
     * something its preferred size depends on, such as the model scale, has changed.
     */
    void invalidateLayout() {
        treeState.invalidateSizes();
    }

    @Override
    protected boolean shouldPaintExpandControl(TreePath path, int row,
                                               boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        // No expand or collapse handles are drawn; expansion state is shown only through the
        // renderer's open and closed icons.
        return false;
    }

    @Override
    protected Color getHashColor() {
        return hashLineColor;
    }

    @Override
    protected void paintHorizontalPartOfLeg(
            Graphics g, Rectangle clipBounds, Insets insets,
            Rectangle bounds, TreePath path, int row, boolean isExpanded,
            boolean hasBeenExpanded, boolean isLeaf) {

        int flag = TextHeaderRow.flag;
        boolean isSelected = tree.isRowSelected(row);

        RowNode node = (RowNode) path.getLastPathComponent();
        boolean isHidden = node.isHidden();
        Color bg = null;
        // Selection wins over hidden, which wins over favorite: a selected hidden row gets
        // darkSelectionColor, and an unselected hidden favorite gets lightSelectionColor.
        if (0 == flag && isSelected) {
            bg = isHidden ? darkSelectionColor : selectionColor;
        } else if (0 == flag && isHidden) {
            bg = lightSelectionColor;
        } else if (0 == flag && node.isFavorite()) {
            bg = favoriteColor;
        }

        // A separator anywhere but row 0 is blanked and crossed by a light line through its
        // middle; for bounds.y 40 and height 10 the line is at y 45. A separator at row 0 gets no
        // fill here.
        if (node == SpecialRows.SEPARATOR && row != 0) {
            g.setColor(fillColor);
            g.fillRect(0, bounds.y, clipBounds.width, bounds.height);
            g.setColor(lineShadowColor.brighter().brighter());
            g.drawLine(0, bounds.y + bounds.height / 2, clipBounds.width, bounds.y + bounds.height / 2);
        } else if (bg != null) {
            Color saveColor = g.getColor();
            g.setColor(bg);
            // The fill runs from x 0 across the whole clip width, so it also covers the
            // indentation to the left of the node.
            g.fillRect(0, bounds.y, clipBounds.width, bounds.height);
            if (0 == flag) {
                // Assumes the tree is a RouteTree.
                if (isSelected && FavoriteRoutes.isToggleable(node, ((RouteTree) tree))) {
                    Icon icon = node.isMarked() ? FavoriteRoutes.markedIcon : FavoriteRoutes.unmarkedIcon;
                    Rectangle saveClip = g.getClipBounds();
                    // The clip is narrowed to this row while the icon is painted and restored
                    // afterwards, so the icon cannot spill into neighbouring rows.
                    Rectangle newClip = new Rectangle(bounds.x, bounds.y, clipBounds.width, bounds.height);
                    g.setClip(newClip);
                    int y = bounds.y + (bounds.height - icon.getIconHeight()) / 2;
                    // Right-aligned: x is the clip width minus the icon width.
                    int x = clipBounds.width - icon.getIconWidth();
                    icon.paintIcon(tree, g, x, y);
                    g.setClip(saveClip);
                }
                g.setColor(saveColor);
            }

            // The fill covers any vertical legs already drawn through this row, so the leg of each
            // ancestor is drawn again on top of it.
            TreePath parentPath = path.getParentPath();
            while (parentPath != null) {
                paintVerticalPartOfLeg(g, g.getClipBounds(), tree.getInsets(), parentPath);
                parentPath = parentPath.getParentPath();
                // When flag is not 0, only the immediate parent's leg is redrawn.
                if (0 != flag) return;
            }
        }

        if (node == SpecialRows.EXPANDER) {
            Rectangle saveClip = g.getClipBounds();
            Rectangle newClip = new Rectangle(bounds.x, bounds.y, clipBounds.width, bounds.height);
            g.setClip(newClip);
            int y = bounds.y + (bounds.height - specialIcon.getIconHeight()) / 2;
            // Centred in the visible width: with a width of 200 and an icon 10 wide, x is 95.
            int x = clipBounds.width / 2 - specialIcon.getIconWidth() / 2;
            specialIcon.paintIcon(tree, g, x, y);
            g.setClip(saveClip);
        }

        // The horizontal leg is drawn last so that it stays visible over the background.
        super.paintHorizontalPartOfLeg(g, clipBounds, insets, bounds, path,
                row, isExpanded, hasBeenExpanded, isLeaf);
    }

    @Override
    protected void paintHorizontalLine(Graphics g, JComponent c, int y, int left, int right) {
        // draw the line 5 pixels further to the right
        super.paintHorizontalLine(g, c, y, left, right + 4 + 1);
    }
}
