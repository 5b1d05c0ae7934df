package jalrotor.defaults;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.configure.AccountItem;

/**
 * Choosing an account in the panel's combo ticks the panel, so the account becomes the default.
 */
class AccountComboListener implements ActionListener {
   final DefaultAccountPanel panel;

   AccountComboListener(DefaultAccountPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      // Only an account choice ticks the box. A box already ticked is left alone, so its setter is
      // not called again.
      if( DefaultAccountPanel.comboOf( panel ).getSelectedItem() instanceof AccountItem && !panel.isSelected2() )
      {
         panel.setSelected2( true );
      }
   }
}
