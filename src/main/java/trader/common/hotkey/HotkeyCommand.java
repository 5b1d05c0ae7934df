package trader.common.hotkey;

import pelbetec.HotkeyAction;

/**
 * The hotkey handling of a page or window; each kind of page runs the commands in its own way.
 */
public abstract class HotkeyCommand {
    /** for a page that handles no hotkeys: every command is ignored */
    public static final HotkeyCommand NONE = new HotkeyCommand() {
        public void execute(HotkeyAction action, Object param) {
        }
    };

    /**
     * Runs the command against what the page has selected; param is the frame or value the
     * command came with.
     */
    public abstract void execute(HotkeyAction action, Object param);
}
