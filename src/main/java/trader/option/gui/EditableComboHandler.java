package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import jclient.Instrument2;

import veldaren.BladeEditableComboMode;

import trader.option.OptionContext;

/**
 * The underlying field of an option trader page: it shows the underlying's symbol; in its edit mode
 * a symbol typed and Enter becomes the trader's underlying, whose chain is then loaded.
 */
class EditableComboHandler implements ActionListener {
    private final OptionContext model;
    private final JComboBox<String> combo = new JComboBox<String>();
    private BladeEditableComboMode mode = BladeEditableComboMode.VIEW;

    EditableComboHandler(OptionContext model) {
        this.model = model;
        // Starts not editable, matching the VIEW mode.
        combo.setEditable(false);
        combo.addActionListener(this);
    }

    JComboBox<String> getCombo() {
        return combo;
    }

    void setUnderlying(Instrument2 instrument) {
        // The empty contract is ignored.
        if (Instrument2.isEmpty(instrument)) {
            return; // the symbol typed stays shown while its contract is looked up
        }
        // Setting the item fires an action event. Without this, in EDIT mode it would set the
        // underlying and load its chain again.
        combo.removeActionListener(this);
        // The cast holds for the model the no-argument JComboBox makes. Each symbol is listed
        // once.
        if (((javax.swing.DefaultComboBoxModel<String>) combo.getModel()).getIndexOf(instrument.getSymbol()) < 0) {
            combo.addItem(instrument.getSymbol());
        }
        combo.setSelectedItem(instrument.getSymbol());
        combo.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        Object symbol = combo.getSelectedItem();
        // Acts only in EDIT mode on a non-blank symbol that differs from the underlying ignoring
        // case: " xyz " while the underlying is "XYZ" does nothing.
        if (mode == BladeEditableComboMode.EDIT && symbol != null && !symbol.toString().trim().isEmpty()
                && !symbol.toString().trim().equalsIgnoreCase(model.getUnderlying())) {
            model.setUnderlying(symbol.toString().trim().toUpperCase());
            model.getLogic().loadChain();
            // One accepted symbol ends the edit.
            setMode(BladeEditableComboMode.VIEW);
        }
    }

    BladeEditableComboMode getMode() {
        return mode;
    }

    void setMode(BladeEditableComboMode mode) {
        this.mode = mode;
        combo.setEditable(mode == BladeEditableComboMode.EDIT);
    }

    /** Back to showing the underlying. */
    void reset() {
        setMode(BladeEditableComboMode.VIEW);
    }

    void destroy() {
        // Removed first, so clearing the items runs no action.
        combo.removeActionListener(this);
        combo.removeAllItems();
    }
}
