package veldaren;

import javax.swing.JComboBox;

import feature.selector.SelectionItem;

import jclient.ClientContext;

/**
 * A combo whose items may need a feature: an item whose feature is not selected is shown but
 * cannot be chosen, and the keys that move the selection pass over it.
 */
public class FeatureEnabledCombo extends JComboBox {
    /** the combo actions the feature combo UI replaces with its own (FeatureComboAction) */
    private static final String[] ACTION_KEYS = { "selectNext", "selectPrevious", "togglePopup", "hidePopup" };

    static String[] getActionKeys() {
        return ACTION_KEYS;
    }

    /** the feature the item needs; null for one that needs none */
    public SelectionItem getFeature(Object item) {
        return null;
    }

    public boolean isEnabledItem(Object item) {
        SelectionItem feature = getFeature(item);
        return feature == null || ClientContext.getInstance().isSelected(feature);
    }
}
