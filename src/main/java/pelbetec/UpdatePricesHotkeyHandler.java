/*
 * Selection hotkey callback that passes the selected records to the command's price update, along
 * with the price update settings given at construction. Exceptions from the command reach the
 * caller.
 */
package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;
import trader.order.PriceUpdateSettings;

class UpdatePricesHotkeyHandler implements SelectionHotkeyCallback {

    UpdatePricesHotkeyHandler(UpdatePricesAction action, PriceUpdateSettings priceUpdate)
            throws InvalidSelectionException {
        this.action = action;
        this.order = priceUpdate;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws InvalidSelectionException {
        command.updatePrices(selection, this.order);
    }

    /**
     * Settings passed to every price update this handler issues.
     */
    final PriceUpdateSettings order;
    final UpdatePricesAction action;
}
