package trader.tab;

import belvalio.AbstractContent;

import trader.common.activity.ActivityContext;
import trader.common.hotkey.HotkeyCommand;

/**
 * A tab that a TabPanel hosts alone; it also gives the panel its hotkeys and its activity.
 */
public abstract class TabState extends Tab {
    protected TabState(AbstractContent content) {
        super(content);
    }

    /**
     * The hosting panel reads its hotkeys here and its activity below.
     */
    public abstract HotkeyCommand getHotkeyCommand();

    public abstract ActivityContext getActivityContext();
}
