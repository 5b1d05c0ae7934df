/*
 * Hotkey manager for the NEWS_DETAILS scope. Its defaults bind next-page and previous-page
 * actions, each with two bindings: one passes false and the other true as the action's positioning
 * flag. It adds no custom hotkeys.
 */
package feature.rss.details;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import trader.configuration.data.HotkeyScope;

public class NewsreadHotkeyMgr extends HotkeyMgr
{

    public NewsreadHotkeyMgr()
    {
        super(HotkeyScope.NEWS_DETAILS);
    }

    @Override
    public void addDefaultHotkeys()
    {
        // Each Hotkey pairs two numeric values with an action; the false and true variants of the
        // same direction use different values.
        addHotkey(new Hotkey(39, 8, new NextPageAction(false)));
        addHotkey(new Hotkey(34, 0, new NextPageAction(true)));
        addHotkey(new Hotkey(37, 8, new PreviousPageAction(false)));
        addHotkey(new Hotkey(33, 0, new PreviousPageAction(true)));
    }

    @Override
    public void addCustomHotkeys()
    {
    }
}
