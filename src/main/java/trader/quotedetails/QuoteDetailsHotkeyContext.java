package trader.quotedetails;

import java.awt.Component;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.TabHotkeys;

/**
 * The hotkey handling of a quote details tab. The tab has no trading of its own: its commands run
 * with the handling of the main window's tab, the selection being the contract the tab shows.
 */
class QuoteDetailsHotkeyContext extends TabHotkeys {
    private final QuoteDetailsController controller;

    QuoteDetailsHotkeyContext(QuoteDetailsController controller) {
        this.controller = controller;
    }

    protected OrderRecord[] getSelection() {
        // The selection comes from the controller's provider, that is, the contract the tab shows.
        return controller.getSelectionProvider().getSelections();
    }

    protected Component getView() {
        // Hotkeys act for the details tab view, not for this context.
        return controller.getTabContent().getDetailsTab();
    }
}
