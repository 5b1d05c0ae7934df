package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

/**
 * An action that dispatches to the tabbed pane UI depending on the tab placement
 */
class TabPlacementAction extends AbstractAction {

  private TabPlacementAction() {
  }

  public void actionPerformed(ActionEvent e) {
    JTabbedPane pane = (JTabbedPane) e.getSource();
    // Requires the source to be a JTabbedPane whose UI is a TabPaneUI.
    TabPaneUI ui = (TabPaneUI) pane.getUI();
    int currentTabPlacement = pane.getTabPlacement();
    // TOP and BOTTOM placements navigate horizontally. LEFT and RIGHT navigate vertically.
    if (currentTabPlacement == JTabbedPane.TOP || currentTabPlacement == JTabbedPane.BOTTOM) {
      TabPaneUI.navigateHorizontal(ui, 3);
    } else {
      TabPaneUI.navigateVertical(ui, 5);
    }
  }
}
