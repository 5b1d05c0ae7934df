/*
 * Menu action whose event source must be a CheckMenuItem; its checked state is written straight
 * into the IA settings.
 */
package portfolio.core;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext;

import jutils.CheckMenuItem;

class ToggleAction extends AbstractAction {
  final RiskNavMenu owner;
  ToggleAction(RiskNavMenu _owner, String t) {
    super(t);
    owner = _owner;
  }
  
  public void actionPerformed(ActionEvent e) {
    CheckMenuItem cb = (CheckMenuItem)e.getSource();
    ClientContext.getInstance().getSettings().getIaSettings().setSelected(cb.isSelected());
  }
}
