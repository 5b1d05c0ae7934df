/*
 * Selection hotkey callback that asks the command to move the selected records to the next
 * contract. It passes its action and the offset NextContractAction.getOffset() returns at call
 * time, and exceptions from the command reach the caller.
 */
package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

class NextContractHandler implements SelectionHotkeyCallback {
    final NextContractAction action;

    NextContractHandler(final NextContractAction pNextContractAction)
            throws InvalidSelectionException {
        this.action = pNextContractAction;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws InvalidSelectionException {
        command.nextContract(this.action, selection, NextContractAction.getOffset());
    }
}
