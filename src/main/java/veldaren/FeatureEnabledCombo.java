package veldaren;

import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;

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
        // With no feature for any item, isEnabledItem is true for every item until a subclass
        // overrides this.
        return null;
    }

    public boolean isEnabledItem(Object item) {
        SelectionItem feature = getFeature(item);
        // An item that needs no feature is always enabled; otherwise the client context decides.
        return feature == null || ClientContext.getInstance().isSelected(feature);
    }

    /** the look of the combo: the feature combo UI, unless a subclass gives its own */
    protected ComboBoxUI createUi() {
        return new FeatureComboUI();
    }

    /**
     * The JComboBox constructor calls this too, so createUi runs before subclass fields are set
     * and must not rely on them.
     */
    @Override
    public void updateUI() {
        setUI(createUi());
    }

    protected void installUi(ComboBoxUI ui) {
        setUI(ui);
    }

    /** takes the look and feel's combo font again */
    public void refreshUi() {
        setFont(UIManager.getFont("ComboBox.font"));
    }

    /** whether the item is marked in the list; none is unless a subclass says so */
    public boolean isFlaggedItem(Object item) {
        return false;
    }
}
