package trader.common.activity;

import trader.common.hotkey.HotkeyCommand;
import trader.configuration.data.TraderConfig;

/**
 * What a trading activity works in: its configuration, its hotkeys and whether it is modal.
 */
public abstract class ActivityContext {
    public abstract TraderConfig getTraderConfig();

    public abstract HotkeyCommand getHotkeyCommand();

    public abstract boolean isModal();
}
