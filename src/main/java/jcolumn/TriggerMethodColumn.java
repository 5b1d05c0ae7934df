/*
 * Enum column for the trigger method attribute, whose combo box choices are rebuilt from the
 * edited cell's value each time editing starts.
 */
package jcolumn;

import norrivio.attribs.TriggerMethod;

import java.awt.Component;

import jclient.Row;

import jfix.FixTriggerMethod;
import jfix.TwsEnum;

import ji18n.Language;

import jtable.basic.TableView;

public class TriggerMethodColumn extends EnumColumn {


    public TriggerMethodColumn() {
        super(TriggerMethod.ATTRIBUTE, ColumnGroups.ORDER_ATTRIBUTES);
        this.tooltip = Language.get("TriggerMethod_Tip");
    }

    @Override
    public void prepareEditor(TableView tableView, Object value, Component c, boolean info) {
        // Clearing first stops choices from the previously edited row from piling up. The list is
        // then limited to what FixTriggerMethod.allowedFor permits for the current cell's value,
        // before the superclass sets up the editor.
        getComboBox().removeAllItems();
        TwsEnum.fillComboBox(FixTriggerMethod.allowedFor(((Row) value).getCell().getTriggerMethod()), getComboBox());
        super.prepareEditor(tableView, value, c, info);
    }
}
