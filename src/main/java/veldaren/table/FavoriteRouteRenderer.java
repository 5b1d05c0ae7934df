/*
 * Renders route list cells by placing the base label in a RowPanel, with an icon label on its east
 * side. For ordinary rows it shows the favorite toggle icon on selected toggleable rows and a
 * favorite background on plain unselected rows. It pins the panel height to the label's height. A
 * separator row is replaced by a thin label, and other special rows fall back to the base
 * component.
 */
package veldaren.table;

import feature.destination.FavoriteRoutes;
import feature.destination.SpecialRows;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import veldaren.BaseListRenderer;

class FavoriteRouteRenderer extends BaseListRenderer {
    private final JLabel separatorLabel = new RouteSeparatorLabel(this);
    private JLabel iconLabel = new JLabel();
    /**
     * The panel and icon label are reused for every cell, so each call must reset the icon, the
     * background and the size.
     */
    private RowPanel rowPanel = new RowPanel(this,null); // JPanel having FavoriteRouteRenderer as label

    final RouteListView owner;

    FavoriteRouteRenderer(final RouteListView owner) {
        super();

        this.owner = owner;
        rowPanel.setLayout(new BorderLayout());
        rowPanel.add(this, BorderLayout.CENTER);
        rowPanel.add(iconLabel, BorderLayout.EAST);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        int flag = TextHeaderRow.flag;
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // While flag is 0, a value that is not a RowValue gets the plain base component.
        if ((0 == flag) && (!(value instanceof RowValue))) return component;

        RowValue rowValue = (RowValue) value;
        RowNode node = rowValue.getNode();
        boolean special = rowValue.isSpecial();
        if (!special) {
            if (isSelected && FavoriteRoutes.isToggleable(node, owner)) {
                Icon icon = node.isMarked() ? FavoriteRoutes.markedIcon : FavoriteRoutes.unmarkedIcon;
                iconLabel.setIcon(icon);
            } else {
                iconLabel.setIcon(null);
            }

            RowPanel.applyStriped(rowPanel, isStriped());
            // Favorite color is applied only when the row is neither selected nor striped, so
            // those backgrounds take precedence.
            if (!isSelected && !isStriped() && node.isFavorite()) {
                component.setBackground(FavoriteRoutes.favoriteColor);
            }
            // The old preferred size is cleared so the panel reports its natural width. The height
            // is then fixed to the label's, so a taller icon cannot enlarge the row.
            rowPanel.setPreferredSize(null);
            Dimension prefDim = new Dimension(rowPanel.getPreferredSize().width, component.getPreferredSize().height);
            rowPanel.setPreferredSize(prefDim);
            rowPanel.setBackground(component.getBackground());
            return rowPanel;
        }

        if (node == SpecialRows.SEPARATOR) {
            // separator row
            separatorLabel.setForeground(component.getForeground());
            // With flag 0, a separator is 0 px high at index 0 and 1 px elsewhere, so a leading
            // separator takes no space.
            int height = 0 == flag ? (index == 0 ? 0 : 1) : index;
            separatorLabel.setPreferredSize(new Dimension(2, height));
            component = separatorLabel;
        }

        return component;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
}
