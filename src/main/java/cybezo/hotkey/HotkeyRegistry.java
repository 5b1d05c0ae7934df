package cybezo.hotkey;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import jclient.Cell;

import pelbetec.HotkeyAction;
import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * The hotkeys of a window that has no selected orders, such as a chart: each hotkey action runs the
 * command registered for it; commands on selected records do not apply.
 */
public class HotkeyRegistry extends HotkeyCommand {
    /**
     * One command per action: registering again for an action replaces the command registered
     * before.
     */
    private final Map<HotkeyAction, Runnable> commands = new HashMap<HotkeyAction, Runnable>();

    public void register(HotkeyAction action, Runnable command) {
        commands.put(action, command);
    }

    public void execute(HotkeyAction action, Object param) {
        // An action with no registered command does nothing, and the param never reaches the
        // command.
        Runnable command = commands.get(action);
        if (command != null) {
            command.run();
        }
    }

    /* The commands below act on selected records or cells, which such a window does not have. */

    public void onAddFundamentals() {
    }

    public void open(Cell cell) {
    }

    public void showGreekPortfolio(OrderRecord[] selection) {
    }

    public void openBlotter(OrderRecord[] selection) {
    }

    public void enterDmmGuideline(OrderRecord[] selection) {
    }

    public void showOrderWizard(OrderRecord[] selection, Component parent) {
    }
}
