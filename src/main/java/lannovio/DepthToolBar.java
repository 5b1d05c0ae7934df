package lannovio;

import javax.swing.JToolBar;

import trader.action.ActionItem;
import trader.common.Resources;
import trader.common.tag.LocationTag;
import trader.common.tag.Tag;

/**
 * The deep book window's toolbar: cancel the window's orders, clear its log, pause the books
 * (pressed again, they show the depth again).
 */
@SuppressWarnings("serial")
class DepthToolBar extends JToolBar
{
  DepthToolBar(MarketDepthWindow owner, LocationTag tag)
  {
    // The toolbar is named by the tag's key and can be found by that name.
    setName(tag.getKey());
    // The toolbar stays fixed in the window.
    setFloatable(false);
    // Each item runs the window's method named last in its arguments.
    add(new ActionItem(owner, "Cancel_All", Resources.CANCEL_ALL_LABEL, "onCancelAll"));
    add(new ActionItem(owner, "Clear_Log", Resources.CLEAR_LOG_LABEL, "onClearLog"));
    add(new ActionItem(owner, "Pause", new Tag("Pause_Books"), "pauseBooks"));
  }
}
