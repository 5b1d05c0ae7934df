/*
 * Combo box whose items start as the strings saved in the persistent combo settings, with an empty
 * entry added when the saved list lacks one. saveItems later appends to those settings any entry
 * of the loaded list that has text and is not saved yet. Selecting the empty entry means no
 * selection.
 */
package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jclient.ClientContext;
import belvalio.OrderSettings;
import belvalio.Settings;

import jutils.Log;
import jxmlable.ListOfStrings;

/**
 * a combo box that keeps its entered values in the settings
 */
public class PersistentComboBox extends JComboBox {
    private final static String EMPTY_ITEM = "";
    private final ListOfStrings savedItems;
    private static final String ACTION_EDITED = "comboBoxEdited";

    public ListOfStrings getSavedItems() { return savedItems; }

    public boolean isEmptySelected() { return EMPTY_ITEM.equals(getSelectedItem()); }

    public void clearSelection() { setSelectedItem(EMPTY_ITEM); }

    private static Settings getSettings() { return ClientContext.getInstance().getSettings(); }

    public PersistentComboBox() {
        super();

        savedItems = loadItems();

        setModel(new DefaultComboBoxModel(savedItems.toArray()));

        addActionListener(new PersistentComboActionListener(this));

        // Prevents the combo from being too wide
        this.setPrototypeDisplayValue(OrderSettings.IBKR);
    }

    protected ListOfStrings loadItems() {
        ListOfStrings saved = getSettings().getPersistentComboSettings().getItems();
        ListOfStrings items = new ListOfStrings();
        // The empty entry is added at the top only when the saved list lacks it; when the saved
        // list has it, it keeps its saved position and is not doubled.
        if ((saved == null) || (!saved.contains(EMPTY_ITEM)))
            items.add(EMPTY_ITEM);
        if (saved != null)
            items.addAll(saved);
        return items;
    }

    // Adds the new non-empty items to the saved settings.
    public void saveItems() {

        // Nothing is written, and no settings list is created, when the list is null or empty.
        if ((savedItems) == null || ((savedItems.size()) <= 0)) return;

        ListOfStrings saved = getSettings().getPersistentComboSettings().getItems();
        if (saved == null) {
            saved = new ListOfStrings();
            getSettings().getPersistentComboSettings().setItems(saved);
        }
        List<String> newItems = new ArrayList<String>();
        // Each entry is checked against the saved list as it stood before this call, since the new
        // entries are only appended afterwards.
        for (String o: savedItems)
            if ((Log.hasText(o))
             && (!saved.contains(o)))
                newItems.add(o);

        saved.addAll(newItems);
    }

    @Override
    public void updateUI() {
        // Every look-and-feel update installs this UI, replacing the one the current look and feel
        // would supply.
        setUI(new ShortSellLocationCombo.ShortSellLocationComboUI());
    }

}
