package feature.yieldoptimizer.hotkeys;

import java.awt.Component;

import feature.yieldoptimizer.OptimizerTab;

import jclient.Cell;
import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.OptionChain;
import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * The hotkeys of a yield optimizer tab: the main window's commands, run on the rows selected in
 * the tab's tables. The tool id tells the tab's orders from the others.
 */
public class OptimizerHotkeys extends HotkeyCommand {
    private final OptimizerTab tab;
    private final long toolId;

    public OptimizerHotkeys(OptimizerTab tab, long toolId) {
        this.tab = tab;
        this.toolId = toolId;
    }

    public long getToolId() {
        return toolId;
    }

    private HotkeyCommand getMainCommand() {
        return ClientContext.getInstance().getHotkeys().getCommand();
    }

    private OrderRecord[] getSelection() {
        return tab.getSelectionProvider().getSelections();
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
                parent != null ? parent : tab.getFocusComponent());
    }
}
