package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import trader.configuration.data.HotkeyScope;

/**
 * The hotkeys of the main window, also read by the application-wide key handler.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {
    public MainWinHotkeyMgr() {
        super(HotkeyScope.MAIN_WINDOW);
    }

    /**
     * The main window's keys to start with: Ctrl+B buys and Ctrl+S sells the selected ticker row (an order row
     * under it), Ctrl+T transmits and Ctrl+M checks the margin of the selected order; a click on an order's
     * Transmit button transmits it; Ctrl+H shows the hotkey menu; Ctrl+Alt+Shift+S shows the QA simulations where the
     * settings allow them.
     */
    @Override
    public void addDefaultHotkeys() {
        // The buy and sell keys use shared instances; the other key actions get new ones.
        addHotkey(new Hotkey(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK, DefaultBuyAction.INSTANCE));
        addHotkey(new Hotkey(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK, DefaultSellAction.INSTANCE));
        addHotkey(new Hotkey(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, new TransmitAction()));
        addHotkey(new Hotkey(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK, new CheckMarginAction()));
        // A plain left click with no modifiers; its TransmitAction is a separate instance from the
        // Ctrl+T one.
        addHotkey(Hotkey.mouse(MouseEvent.BUTTON1, 0, new TransmitAction()));
        addHotkey(new Hotkey(KeyEvent.VK_H, InputEvent.CTRL_DOWN_MASK, HotkeyMenuFactory.INSTANCE));
        // Shares VK_S with Ctrl+S; only the modifier masks keep the two hotkeys apart.
        addHotkey(new Hotkey(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK,
                new pelbetec.privatehk.SimulationHotkeyAction()));
    }

    /**
     * Beside the commands of its keys, the main window's commands that act on its selected orders and rows, each
     * handled by its hotkey handler: the margin and risk checks, updating the working orders' prices, the order
     * wizard, the blotter, the Greek portfolio, the next contract, the portfolio calendar, the CUSIP and DMM
     * guideline entries, the fundamentals and the contract's detailed description.
     */
    @Override
    public java.util.List getCommands() {
        java.util.List commands = super.getCommands();
        HotkeyAction[] more = { new CheckMarginAction(), new CheckRiskAction(), new UpdatePricesAction(),
                new ShowOrderWizardAction(), OpenBlotterAction.INSTANCE, new GreekPortfolioAction(),
                new NextContractAction(), new ShowPortfolioCalendarAction(), EnterCusipAction.INSTANCE,
                new EnterDMMGuidelineAction(), ShowFundamentalsAction.INSTANCE, new ShowDescriptionAction() };
        // A command whose class the list already holds is skipped, so it is never listed twice,
        // even as another instance.
        for (HotkeyAction command : more) {
            boolean listed = false;
            for (Object other : commands) {
                // Exact classes are compared: a subclass of a command counts as a different
                // command.
                listed |= other.getClass() == command.getClass();
            }
            if (!listed) {
                commands.add(command);
            }
        }
        return commands;
    }
}
