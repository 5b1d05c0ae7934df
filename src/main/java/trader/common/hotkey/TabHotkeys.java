package trader.common.hotkey;

import java.awt.Component;

import pelbetec.InvalidSelectionException;
import pelbetec.selection.OrderRecord;

/**
 * The hotkey handling of a tab that has no trading of its own: its commands run with the handling
 * of the main window's tab, on the tab's selection when they come with none, and the order wizard
 * opens over the tab's view.
 */
public abstract class TabHotkeys extends HotkeyCommand {

    /** the records selected in the tab */
    protected abstract OrderRecord[] getSelection();

    /** the component the order wizard opens over when the command names none */
    protected abstract Component getView();

    public void showGreekPortfolio(OrderRecord[] selection) throws InvalidSelectionException {
        // An empty selection falls back to the tab's own selection. A null one throws
        // NullPointerException.
        super.showGreekPortfolio(selection.length > 0 ? selection : getSelection());
    }

    public void openBlotter(OrderRecord[] selection) throws InvalidSelectionException {
        super.openBlotter(selection.length > 0 ? selection : getSelection());
    }

    public void enterDmmGuideline(OrderRecord[] selection) throws InvalidSelectionException {
        super.enterDmmGuideline(selection.length > 0 ? selection : getSelection());
    }

    public void showOrderWizard(OrderRecord[] selection, Component parent) throws InvalidSelectionException {
        // Without a parent, the wizard opens over the tab's view, on the tab's selection when none
        // is given.
        super.showOrderWizard(selection.length > 0 ? selection : getSelection(), parent != null ? parent : getView());
    }
}
