/*
 * Combo box that flattens the children of one selected destination into an indented list of
 * ComboEntry rows and selects among them. setDestination and setFavorite both go through
 * updateDestination, which swaps the root, rebuilds the items with action events silenced by the
 * updating flag, reopens an open popup and can reselect the earlier entry. Whether a row is
 * enabled, and the feature it reports, come from its destination's selection item checked against
 * the client's selector rules.
 */
package veldaren.table;

import feature.destination.DestinationManager;
import feature.destination.FavoriteRoutes;
import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import java.util.List;

import javax.swing.plaf.ComboBoxUI;

import jclient.ClientContext;

import veldaren.FeatureComboUI;
import veldaren.FeatureEnabledCombo;

public class PlainTreeCombo extends FeatureEnabledCombo implements DestinationChooser, DestinationEditor {
    private final static int PREFERRED_WIDTH = 10 + FavoriteRoutes.MARGIN;

    /**
     * Indent prefix by depth: levels 0 and 1 get none, level 2 two spaces, level 3 four, and
     * levels 4 and deeper fall back to the bare name.
     */
    private static final String[] INDENTS = new String[] { "", "", "  ", "    ", };
    private DestinationNode selectedDestination;

    private FeatureComboUI ui;
    private RouteListPopup popupHandler;

    private boolean updating;

    public PlainTreeCombo() {
        updateUI();
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        installUi(ui);
    }

    @Override
    public boolean isEnabledItem(final Object anObject) {
        boolean isItemEnabled = true;
        if (anObject instanceof ComboEntry) {
            SelectionItem feature = ((ComboEntry) anObject).getDestination().getSelectionItem();
            isItemEnabled = ClientContext.getInstance().getSelectorRules().allows(feature);
        }
        return isItemEnabled;
    }

    @Override
    public SelectionItem getFeature(final Object anObject) {
        return !(anObject instanceof ComboEntry) ? SelectorTypes.DEFAULT
                : ((ComboEntry) anObject).getDestination().getSelectionItem();
    }

    @Override
    public boolean isFlaggedItem(final Object value) {
        if (value instanceof ComboEntry) {
            return ((ComboEntry) value).isFlagged();
        }
        return super.isFlaggedItem(value);
    }

    @Override
    protected ComboBoxUI createUi() {
        if (ui == null) {
            ui = new PlainTreeComboUI(this);
        }
        return this.ui;
    }

    public String getSelectedText() {
        final Object selected = getSelectedItem();
        final ComboEntry s = selected instanceof ComboEntry ? (ComboEntry) selected : null;
        return s == null ? null : s.toString();
    }

    public DestinationNode getSelectedDestination() {
        final Object selected = getSelectedItem();
        final ComboEntry s = selected instanceof ComboEntry ? (ComboEntry) selected : null;
        return s == null ? null : s.getDestination();
    }

    public void setSelectedDestination(final DestinationNode o) {
        if (o == null) {
            setSelectedItem(null);
            return;
        }
        // Linear scan for the first entry whose destination equals o; if none matches, the current
        // selection is left as it was.
        for (int i = 0; i < getItemCount(); i++) {
            final Object item = getItemAt(i);
            if (!(item instanceof ComboEntry)) {
                continue;
            }
            final ComboEntry s = (ComboEntry) item;
            if (o.equals(s.getDestination())) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    @Override
    protected void fireActionEvent() {
        // Suppressed while updateDestination rebuilds the list, so removeAllItems and each addItem
        // stay silent toward listeners.
        if (updating) {
            return;
        }
        super.fireActionEvent();
    }

    public void setFavorite(final boolean f) {
        final DestinationManager destinationManager = ClientContext.getInstance().getDestinationServices()
                .getDestinationManager();
        // The favourite state is written as the negation of f, then the list is rebuilt with the
        // current row reselected.
        destinationManager.setFavorite(selectedDestination, !f);
        updateDestination(selectedDestination, true);
    }

    /** Selects the chosen destination among the listed routes. */
    public void applyDestination(final feature.destination.DestinationSelection selection) {
        setSelectedDestination(selection.getDestination());
    }

    public void setDestination(final DestinationNode destination) {
        updateDestination(destination, false);
    }

    private void updateDestination(final DestinationNode destination, final boolean sameDestination) {
        // The old root is kept only to tell an open popup whether the destination actually
        // changed.
        final DestinationNode current = selectedDestination;
        selectedDestination = destination;
        updating = true;
        if (isPopupVisible()) {
            popupHandler.setFavorite(!DestinationManager.sameDestination(current, selectedDestination));
        }
        // Read before rebuildItems clears the list, so the same destination can be reselected
        // afterwards when sameDestination is true.
        final DestinationNode d = getSelectedDestination();
        rebuildItems();
        // reopen the popup so it picks up the rebuilt item list
        if (isPopupVisible()) {
            hidePopup();
            showPopup();
        }
        // Only setFavorite passes true; setDestination leaves whatever selection adding the new
        // items produced.
        if (sameDestination) {
            setSelectedDestination(d);
        }
        updating = false;
    }

    private void rebuildItems() {
        removeAllItems();
        if (selectedDestination == null) {
            return;
        }
        addItems(selectedDestination, 0);
    }

    /**
     * Depth-first walk: a child whose getLevel() is above zero becomes a row and its own children
     * follow one level deeper; other children become rows without recursion. Example: root with
     * group G (level 1) holding L (level 0) gives G at level 0, then L at level 1, both
     * unindented.
     */
    private void addItems(final DestinationNode destination, final int level) {
        for (final DestinationNode kid : (Iterable<DestinationNode>) destination.getChildren()) {
            if (kid.getLevel() > 0) {
                final DestinationNode d = kid;
                boolean flagged = false;
                // Only top-level group rows can be flagged, when not a favourite; nested groups
                // are never flagged, while rows for level-0 children are flagged at any depth when
                // not favourites.
                if (level == 0) {
                    d.getName();
                    flagged = !d.isFavorite();
                }
                final String text = level < INDENTS.length ? INDENTS[level] + kid.getName() : kid.getName();
                addItem(new ComboEntry(kid, text, flagged));
                addItems(d, level + 1);
            } else {
                final String s = level > 0 && level < INDENTS.length ? INDENTS[level] + kid.getName()
                        : kid.getName();
                final boolean flagged = !kid.isFavorite();
                addItem(new ComboEntry(kid, s, flagged));
            }
        }
    }

    public void setDestinations(final List destinations) {
        // Null or empty lists clear the selection; otherwise the last destination is selected
        // among the existing rows without rebuilding them.
        if (destinations == null) {
            setSelectedDestination((DestinationNode) null);
            return;
        }
        if (destinations.size() > 0) {
            setSelectedDestination((DestinationNode) destinations.get(destinations.size() - 1));
        } else {
            setSelectedDestination((DestinationNode) null);
        }
    }

    // accessors used by PlainTreeComboUI
    static RouteListPopup setPopupHandler(final PlainTreeCombo combo, final RouteListPopup handler) {
        // Stores the handler that updateDestination tells about favourite changes while the popup
        // is open, and hands it back to the caller.
        combo.popupHandler = handler;
        return handler;
    }

    static int getPreferredWidth() {
        return PREFERRED_WIDTH;
    }

    static RouteListPopup getPopupHandler(final PlainTreeCombo combo) {
        return combo.popupHandler;
    }
}
