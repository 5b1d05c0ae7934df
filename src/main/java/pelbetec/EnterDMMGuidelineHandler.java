package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * Enters the DMM guideline for the selected records through the command. OptionChain reaches the
 * caller.
 */
class EnterDMMGuidelineHandler implements SelectionHotkeyCallback {

    EnterDMMGuidelineHandler(EnterDMMGuidelineAction action)
            throws OptionChain {
        this.action = action;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws OptionChain {
        command.enterDmmGuideline(selection);
    }

    final EnterDMMGuidelineAction action;
}
