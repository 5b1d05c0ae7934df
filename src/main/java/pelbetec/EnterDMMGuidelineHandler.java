package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * Enters the DMM guideline for the selected records through the command. InvalidSelectionException reaches the
 * caller.
 */
class EnterDMMGuidelineHandler implements SelectionHotkeyCallback {

    EnterDMMGuidelineHandler(EnterDMMGuidelineAction action)
            throws InvalidSelectionException {
        this.action = action;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws InvalidSelectionException {
        command.enterDmmGuideline(selection);
    }

    final EnterDMMGuidelineAction action;
}
