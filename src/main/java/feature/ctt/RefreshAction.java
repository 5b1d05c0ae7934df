/*
 * Window action that refreshes the model of its CTT panel when triggered.
 */
package feature.ctt;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class RefreshAction extends WindowAction {
   final CTTPanel panel;

   RefreshAction(CTTPanel panel, Tag tag) {
      super(tag);
      this.panel = panel;
   }

   @Override
   public void onAction(ActionEvent e) {
      CTTPanel.getModel(this.panel).refresh();
   }
}
