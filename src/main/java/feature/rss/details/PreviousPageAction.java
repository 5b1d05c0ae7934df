/*
 * Action that asks the details window for the previous page and passes whether the view must start
 * at the top. createMenuAction wraps a default instance, with the flag false, in a
 * HotkeyMenuAction tied to the given manager.
 */
package feature.rss.details;

import pelbetec.HotkeyMgr;

import trader.action.HotkeyMenuAction;
import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

public class PreviousPageAction extends NewsDetailsAction
{

    public PreviousPageAction()
    {
        // The default constructor, also used by createMenuAction, does not require the top
        // position.
        this(false);
    }

    public PreviousPageAction(boolean topPositionRequired)
    {
        super(DefaultLocationTag.PREVIOUS_PAGE, DefaultLocationTag.PREVIOUS_PAGE_TOOLTIP);
        m_topPositionRequired = topPositionRequired;
    }

    @Override
    protected void perform(NewsreadWindow window)
    {
        // The flag goes to the window unchanged, so the window decides how positioning is applied.
        window.previousPage(m_topPositionRequired);
    }

    public static HotkeyMenuAction createMenuAction(HotkeyMgr hotkeyMgr)
    {
        return new HotkeyMenuAction(hotkeyMgr, new PreviousPageAction(), DefaultLocationTag.PREVIOUS_PAGE, Resources.PREVIOUS_PAGE);
    }

    private final boolean m_topPositionRequired;
}
