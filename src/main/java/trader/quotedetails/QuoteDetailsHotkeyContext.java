package trader.quotedetails;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.OptionChain;
import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * The hotkey handling of a quote details tab. The tab has no trading of its own: its commands run
 * with the handling of the main window's tab, the selection being the contract the tab shows.
 */
class QuoteDetailsHotkeyContext extends HotkeyCommand {
    private final QuoteDetailsController controller;

    QuoteDetailsHotkeyContext(QuoteDetailsController controller) {
        this.controller = controller;
    }

    private HotkeyCommand getMainCommand() {
        return ClientContext.getInstance().getHotkeys().getCommand();
    }

    private OrderRecord[] getSelection() {
        return controller.getSelectionProvider().getSelections();
    }

    public void execute(HotkeyAction action, Object param) {
        getMainCommand().execute(action, param);
    }

    public void onAddFundamentals() {
        getMainCommand().onAddFundamentals();
    }

    public void open(Cell cell) {
        getMainCommand().open(cell);
    }

    public void showGreekPortfolio(OrderRecord[] selection) throws OptionChain {
        getMainCommand().showGreekPortfolio(selection.length > 0 ? selection : getSelection());
    }

    public void openBlotter(OrderRecord[] selection) throws OptionChain {
        getMainCommand().openBlotter(selection.length > 0 ? selection : getSelection());
    }

    public void enterDmmGuideline(OrderRecord[] selection) throws OptionChain {
        getMainCommand().enterDmmGuideline(selection.length > 0 ? selection : getSelection());
    }

    public void showOrderWizard(OrderRecord[] selection, Component parent) throws OptionChain {
        getMainCommand().showOrderWizard(selection.length > 0 ? selection : getSelection(),
                parent != null ? parent : controller.getTabContent().getContent4());
    }
}
