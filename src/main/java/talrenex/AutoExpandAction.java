/*
 * Window action that, when triggered, calls the auto-expand handler of the execution table
 * controller it was built with.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class AutoExpandAction extends trader.action.WindowAction {
  final ExecTableController window;
  
  AutoExpandAction(ExecTableController window, String idstring) {
    super(idstring);
    this.window = window;
  }

  @Override
  public void onAction(ActionEvent evt) {
    this.window.onAutoExpand();
  }
}
