package veldaren.table;

import java.awt.Color;

import javax.swing.BorderFactory;

import feature.destination.FavoriteRoutes;

import veldaren.FeatureListPopup;

/**
 * The list of a plain route combo; while it is open it is framed in the favourite colour when the
 * chosen route changed.
 */
class RouteListPopup extends FeatureListPopup {

    RouteListPopup(PlainTreeCombo combo, int margin) {
        super(combo, margin);
    }

    void setFavorite(boolean favorite) {
        // Darker favourite colour when true, gray otherwise; repainted so an open list shows the
        // change at once.
        setBorder(BorderFactory.createLineBorder(favorite ? FavoriteRoutes.favoriteColor.darker() : Color.GRAY));
        repaint();
    }
}
