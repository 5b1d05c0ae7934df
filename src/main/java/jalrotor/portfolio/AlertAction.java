package jalrotor.portfolio;

import pelbetec.HotkeyAction;

import trader.common.tag.DefaultLocationTag;

/**
 * The Alert button of the rows' menu: the alert command, handled by the current tab as the
 * hotkey commands are.
 */
class AlertAction extends HotkeyAction {
   final PortfolioPopupMenu menu;

   /**
    * The second argument is never read; the tag alone picks the alert command.
    */
   AlertAction( PortfolioPopupMenu menu, Object unused) {
      super( DefaultLocationTag.ALERT);
      this.menu = menu;
   }
}
