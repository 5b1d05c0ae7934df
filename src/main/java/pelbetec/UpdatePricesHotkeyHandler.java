package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;
import trader.order.PriceUpdate;

/**
 * Applies the price update given at construction to the selected records through the hotkey
 * command.
 */
class UpdatePricesHotkeyHandler implements SelectionHotkeyCallback {

    UpdatePricesHotkeyHandler(UpdatePricesAction paramUpdatePricesAction, PriceUpdate paramPriceUpdate)
            throws OptionChain {
        this.action = paramUpdatePricesAction;
        this.order = paramPriceUpdate;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws OptionChain {
        command.updatePrices(selection, this.order);
    }

    final PriceUpdate order;
    final UpdatePricesAction action;
}
