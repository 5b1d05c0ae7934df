package feature.integratedticket.hotkey;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.OptionChain;
import pelbetec.selection.Context;
import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;
import trader.common.hotkey.HotkeyTarget;

/**
 * The hotkey handling of the integrated ticket: its commands are those of the main window's page,
 * run for the ticket's selection.
 */
public class HotkeyHandler extends HotkeyCommand implements HotkeyTarget {

    private static HotkeyCommand main() {
        return ClientContext.getInstance().getHotkeys().getCommand();
    }

    public void execute(HotkeyAction action, Object param) {
        main().execute(action, param);
    }

    public void onAddFundamentals() {
        main().onAddFundamentals();
    }

    public void open(Cell cell) {
        main().open(cell);
    }

    public void showGreekPortfolio(OrderRecord[] selection) throws OptionChain {
        main().showGreekPortfolio(selection);
    }

    public void openBlotter(OrderRecord[] selection) throws OptionChain {
        main().openBlotter(selection);
    }

    public void enterDmmGuideline(OrderRecord[] selection) throws OptionChain {
        main().enterDmmGuideline(selection);
    }

    public void showOrderWizard(OrderRecord[] selection, Component parent) throws OptionChain {
        main().showOrderWizard(selection, parent);
    }

    @Override
    public Context getContext() {
        return Context.TRADING_PAGE;
    }
}
