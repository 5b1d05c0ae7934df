/*
 * Action that asks the details window for the next page and passes whether the view must end at
 * the bottom. createMenuAction wraps a default instance, with the flag false, in a
 * HotkeyMenuAction tied to the given manager.
 */
package feature.rss.details;

import pelbetec.HotkeyMgr;

import trader.action.HotkeyMenuAction;
import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

public class NextPageAction extends NewsDetailsAction
{

    public NextPageAction()
    {
        // The default constructor, also used by createMenuAction, does not require the bottom
        // position.
        this(false);
    }

    public NextPageAction(boolean bottomPositionRequired)
    {
        super(DefaultLocationTag.NEXT_PAGE, DefaultLocationTag.NEXT_PAGE_TOOLTIP);
        m_bottomPositionRequired = bottomPositionRequired;
    }

    @Override
    protected void perform(NewsreadWindow window)
    {
        // The flag goes to the window unchanged, so the window decides how positioning is applied.
        window.nextPage(m_bottomPositionRequired);
    }

    public static HotkeyMenuAction createMenuAction(HotkeyMgr hotkeyMgr)
    {
        return new HotkeyMenuAction(hotkeyMgr, new NextPageAction(), DefaultLocationTag.NEXT_PAGE, Resources.NEXT_PAGE);
    }

    private final boolean m_bottomPositionRequired;
}
