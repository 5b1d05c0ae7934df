/*
 * Hotkey callback that gathers the orders held by the selected records and passes them to the
 * command's risk check as one list. A selection that yields no orders is rejected. The parent
 * component is used only to name the source when a null record is logged.
 */
package pelbetec;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

import pelbetec.selection.OrderRecord;

import ji18n.Language;

import jutils.Log;

import trader.common.hotkey.HotkeyCommand;

class CheckRiskHandler implements SelectionHotkeyCallback {
    final CheckRiskAction action;
    final Component parent;

    CheckRiskHandler(CheckRiskAction action,
                     Component parent)
            throws InvalidSelectionException {
        this.action = action;
        this.parent = parent;
    }

    @Override
    public void execute(HotkeyCommand commands, OrderRecord[] selection)
            throws InvalidSelectionException {
        int selectedCount = 0;
        if (selection != null) {
            // Records without an order are skipped silently, and null records are logged and
            // skipped, so the list can be shorter than the selection.
            Object orders = new LinkedList();
            int i = 0;
            while (true) {
                if (i < selection.length) {
                    // in the alternate mode the collected list is never submitted
                    if (HotkeyAction.altMode) break;
                    if (selection[i] != null) {
                        if (selection[i].hasOrder())
                            ((List) orders).add(selection[i].getOrder());
                    } else
                        Log.error("selection can't be null, source [" + this.parent + "]");
                    i++;
                    continue;
                }
                // Reached once every record has been visited. The risk check runs even on an empty
                // list, before the count test below rejects it.
                commands.checkRisk((List) orders);
                break;
            }
            selectedCount = ((List) orders).size();
            // Only zero versus non-zero matters here. For example, two collected orders give 2,
            // then 1, so nothing is thrown.
            if (!HotkeyAction.altMode) selectedCount = selectedCount > 0 ? 1 : 0;
        }
        // A null selection, or one with no orders, shows a prompt and throws InvalidSelectionException to the
        // caller.
        if (selectedCount == 0) {
            commands.showMessage(Language.get("Please_select_an_order"));
            throw InvalidSelectionException.create();
        }
    }
}
