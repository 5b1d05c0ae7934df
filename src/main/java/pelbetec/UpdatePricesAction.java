package pelbetec;

import trader.common.tag.Tag;

/**
 * Sends the selected working orders again with updated prices; handled by the current tab.
 */
public class UpdatePricesAction extends HotkeyAction {
    public UpdatePricesAction() {
        super(new Tag("Update_Prices")); //$NON-NLS-1$
    }

    /** hands the window's selected records to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // stored settings are reused when valid
        trader.order.PriceUpdateSettings settings =
                jclient.ClientContext.getInstance().getSettings().getPriceUpdateStore().load();
        // A missing or invalid stored set falls back to defaults, so the handler is never given
        // null settings.
        if (settings == null || !settings.isValid()) {
            settings = new trader.order.PriceUpdateSettings();
        }
        runOnSelection(frame, new UpdatePricesHotkeyHandler(this, settings));
    }
}
