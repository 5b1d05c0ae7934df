package trader.common.hotkey;

import pelbetec.HotkeyAction;

/**
 * The hotkey handling of a page or window; each kind of page runs the commands in its own way.
 */
public abstract class HotkeyCommand {
    /**
     * Runs the command against what the page has selected; param is the frame or value the
     * command came with.
     */
    public abstract void execute(HotkeyAction action, Object param);

    /** Adds fundamentals for what the page shows; the page decides how. */
    public abstract void onAddFundamentals();

    /** Opens the selected cell in the way the page does. */
    public abstract void open(jclient.Cell cell);
}
