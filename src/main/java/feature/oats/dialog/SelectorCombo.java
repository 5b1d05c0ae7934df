package feature.oats.dialog;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.ComboBoxEditor;

import jutils.ArString;

/**
 * An editable combo whose entries are a list of strings kept apart from the combo's model: the
 * list is changed, then refreshModel rebuilds the model from it. The text typed in the editor is
 * handed to the given listener on Enter.
 */
public class SelectorCombo extends JComboBox {

    private final ItemModel itemModel = new ItemModel();

    public SelectorCombo(Component editor, ActionListener editorListener) {
        setEditable(true);
        // Only a JTextField becomes the editor; any other component is ignored and the default
        // editor stays.
        if (editor instanceof JTextField) {
            setEditor(new FieldEditor((JTextField) editor));
        }
        // The listener goes on whichever editor is in place, so Enter in either one reaches it.
        getEditor().addActionListener(editorListener);
    }

    public ItemModel getItemModel() {
        return itemModel;
    }

    /** Rebuilds the model from the items, keeping the selected entry */
    public void refreshModel() {
        Object selected = getSelectedItem();
        // rebuildItems clears the selection through removeAllItems, so the selection is read first
        // and restored afterwards.
        rebuildItems();
        setSelectedItem(selected);
    }

    /** Moves the selected entry to the top of the items and rebuilds the model */
    public void syncSelection() {
        Object selected = getSelectedItem();
        if (selected != null) {
            itemModel.getItems().remove(selected);
            // The selection is stored as its text, so a non-string entry comes back as its
            // toString. A null selection leaves the items as they were.
            itemModel.getItems().add(0, selected.toString());
        }
        refreshModel();
    }

    protected void rebuildItems() {
        removeAllItems();
        for (String item : itemModel.getItems()) {
            addItem(item);
        }
    }

    /** The entries of the combo */
    public static class ItemModel {
        private final ArString items = new ArString();

        public ArString getItems() {
            return items;
        }
    }

    /** Edits the entry in the given text field */
    private static class FieldEditor implements ComboBoxEditor {
        private final JTextField field;

        FieldEditor(JTextField field) {
            this.field = field;
        }

        public Component getEditorComponent() {
            return field;
        }

        public void setItem(Object item) {
            // A null item shows as empty text, so clearing the selection empties the field.
            field.setText(item == null ? "" : item.toString());
        }

        public Object getItem() {
            // Returns the field's text, so an edited value reaches the combo as a String.
            return field.getText();
        }

        public void selectAll() {
            field.selectAll();
        }

        public void addActionListener(ActionListener l) {
            field.addActionListener(l);
        }

        public void removeActionListener(ActionListener l) {
            field.removeActionListener(l);
        }
    }
}
