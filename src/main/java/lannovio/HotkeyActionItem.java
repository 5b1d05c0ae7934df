package lannovio;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import jclient.ApplicationMode;
import jclient.ClientContext;

import pelbetec.HotkeyMgr;

import trader.action.ActionItem;
import trader.action.ActionTarget;
import trader.common.tag.Tag;

/**
 * A command of the deep book window that is also a hotkey command: its menu item shows the key
 * bound to the hotkey action, and a trading command is offered only in a session that may trade.
 */
class HotkeyActionItem extends ActionItem
{
  private final Class hotkeyAction;
  private final ApplicationMode mode;

  HotkeyActionItem(ActionTarget target, String id, Tag label, String methodName, Class hotkeyAction,
      ApplicationMode mode, Icon icon)
  {
    super(target, id, label, methodName);
    this.hotkeyAction = hotkeyAction;
    this.mode = mode;
    // Without an icon, the action keeps whatever small icon it already has.
    if (icon != null)
      putValue(SMALL_ICON, icon);
  }

  @Override
  public JMenuItem createMenuItem(HotkeyMgr menuContext, boolean enabled)
  {
    // A command whose mode allows trading is enabled only when the session's mode allows trading
    // too. Other commands keep the enabled state given.
    boolean allowed = !mode.allowsTradingAction() || ClientContext.getInstance().getApplicationMode().allowsTradingAction();
    return super.createMenuItem(menuContext, enabled && allowed);
  }

  @Override
  protected KeyStroke getKeyStroke(HotkeyMgr hotkeys)
  {
    // Without a hotkey manager the menu item shows no key.
    return hotkeys == null ? null : hotkeys.getKeyStroke(hotkeyAction);
  }
}
