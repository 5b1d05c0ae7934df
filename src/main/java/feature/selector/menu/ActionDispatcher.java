package feature.selector.menu;

import java.awt.event.ActionEvent;

/**
 * Runs the command a menu item's event names, once the menu is out of the way.
 */
public interface ActionDispatcher {
   /**
    * The command may run after this returns, once the menu has closed.
    */
   void dispatch(ActionEvent event);
}
