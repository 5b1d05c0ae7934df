/*
 * Editing panel that pairs a price text field offering suggested prices with a combo for the price
 * unit, laid out in one row. setValue loads a UnitValue for a given cell, fills the price
 * suggestions and rebuilds the list of allowed units. getValue builds a new UnitValue from the
 * typed text and the chosen unit. Action, click and focus listeners send events back to the owning
 * PriceUnitCell, which ends editing.
 */
package jcolumn.unit;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Cell;

import jcolumn.ValueFormatter;

import veldaren.SearchTextField;

import jutils.Log;

import trader.common.ContractRules;
import trader.common.document.DocumentFactory;
import trader.common.tag.DefaultLocationTag;
import trader.order.Unit;

import obtator.jutils.AppState;

public class PriceUnitEditor extends JPanel {

    private final SearchTextField textField = new SearchTextField();
    /**
     * The combo starts with every unit; setValue replaces the list with the units allowed for the
     * cell's contract.
     */
    private final JComboBox unitCombo = new JComboBox<>(Unit.ALL);
    private final Runnable repaintTask = new RepaintTask(this);
    final PriceUnitCell cell;

    public PriceUnitEditor(PriceUnitCell cell) {
        this.cell = cell;
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(textField);
        add(unitCombo);
        EditorActionListener listener = new EditorActionListener(this, cell);
        textField.addActionListener(listener);
        unitCombo.addActionListener(listener);
        textField.setListener(new EditorClickHandler(this, cell));
        textField.setDocument(DocumentFactory.create(4, false));
        textField.addFocusListener(new EditorFocusListener(this, cell));
    }

    public Object getValue() {
        return new UnitValue(textField.getText(), (Unit)unitCombo.getSelectedItem());
    }

    public void setValue(UnitValue aValue, Cell aCell) {
        int mode = PriceUnitCell.mode;
        String currentValue = aValue.getText();
        // Empty text uses Double.MAX_VALUE as the starting value for suggestions; otherwise the
        // text is parsed with the cell's price formatter.
        double initialValue = Log.isEmpty(currentValue) ? Double.MAX_VALUE : aCell.getPriceFormatter().parse(currentValue, aCell, true);
        // Suggested prices are built from the initial value, the cell's formatter and the
        // contract's minimum tick.
        textField.setItems(ValueFormatter.createItems(aCell, aCell.getPriceFormatter(), initialValue, aCell.getContract().getMinTick(), false), currentValue);
        textField.setText(currentValue);
        // The list is rebuilt on every call because the panel is reused across cells whose
        // contracts allow different units. DEFAULT is always added first.
        unitCombo.removeAllItems();
        unitCombo.addItem(Unit.DEFAULT);
        // RESTRICTED is added only when the contract type allows it.
        boolean checkUnit = ContractRules.RESTRICTED_UNIT.allows(aCell.getContractType());
        if (mode == 0) {
            if (checkUnit) {
                unitCombo.addItem(Unit.RESTRICTED);
            }
            checkUnit = aValue.hasUnit();
        }
        if (!checkUnit) {
            unitCombo.setSelectedItem(aValue.getUnit());
        } else if (aValue.getUnit() == Unit.RESTRICTED && !ContractRules.RESTRICTED_UNIT.allows(aCell.getContractType())) {
            Log.showError(this, DefaultLocationTag.UNIT_NOT_SUPPORTED.format(new String[]{aCell.getDisplayName()}));
            if (mode != 0) {
                AppState.counter++;
                unitCombo.setSelectedItem(aValue.getUnit());
            }
        } else {
            unitCombo.setSelectedItem(aValue.getUnit());
        }

        // The combo is shown only for values that carry a unit and only when there is a choice.
        // With DEFAULT as the only item, it stays hidden.
        unitCombo.setVisible(aValue.hasUnit() && (mode != 0 || unitCombo.getItemCount() > 1));
        // The repaint is queued on the event thread to run after this update returns, so the panel
        // redraws with the new items and visibility.
        SwingUtilities.invokeLater(repaintTask);
    }

    @Override
    public void requestFocus() {
        textField.requestFocus();
    }

    @Override
    public void setFont(Font aFont) {
        int mode = PriceUnitCell.mode;
        // may run before the fields are initialized
        if (mode == 0 && textField != null) {
            textField.setFont(aFont);
        }
        if (mode == 0 && unitCombo != null) {
            unitCombo.setFont(aFont);
        }
        super.setFont(aFont);
    }

    @Override
    public void setNextFocusableComponent(Component aComponent) {
        // Both inputs hand focus to the same next component, so tabbing out of either the field or
        // the combo leaves the whole editor.
        textField.setNextFocusableComponent(aComponent);
        unitCombo.setNextFocusableComponent(aComponent);
        super.setNextFocusableComponent(aComponent);
    }

    /**
     * Gives package access to the field for the listeners and for PriceUnitCell.combo.
     */
    static SearchTextField getTextField(PriceUnitEditor aEditor) {
        return aEditor.textField;
    }

}
