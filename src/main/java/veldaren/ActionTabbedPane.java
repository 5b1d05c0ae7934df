/*
 * A Swing tabbed pane that keeps a trailing "+" tab while the subclass's isAddNewTabAllowed
 * returns true, and reconciles this on every layout pass. Mouse listeners track which tab is under
 * the pointer. A press on the "+" tab either shows a popup of the subclass's actions or runs the
 * single action directly. The selection overrides make sure the "+" tab is never reported as
 * selected and cannot be chosen. The layoutEnabled flag pauses the add/remove logic while tabs are
 * being removed, so doLayout does not touch the tab list mid-removal.
 */
package veldaren;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.selector.SelectionHolder;
import jclient.ClientContext;
import jutils.Log;
import trader.action.BaseAction;
import trader.common.tag.DefaultLocationTag;

public abstract class ActionTabbedPane extends BaseTabbedPane {

  /**
   * Marker for "no ordinary tab hovered". It is also used when the pointer is over the "+" tab.
   */
  private static final int NO_INDEX = -1;
  /**
   * True while the last tab is the "+" placeholder. isNewTabIndex relies on this flag.
   */
  private boolean newTabShown = false;
  private final SelectionHolder selector = new SelectionHolder();
  private boolean hoverNewTab = false;
  /**
   * Cleared by removeAll and removeTabAt, so that a layout triggered during the removal skips
   * inserting or removing the "+" tab.
   */
  private boolean layoutEnabled = true;
  private int hoverIndex = NO_INDEX;

  /**
   * Built on first request and cached. A null result (fewer than two actions) is not cached, so
   * the action list is fetched again on the next call.
   */
  private JPopupMenu rightClickMenu, leftClickMenu;

  // Subclass API
  protected boolean isAddNewTabAllowed() {
    return false;
  }

  /**
   * Elements are cast to BaseAction. Null and empty both mean "no actions", and handleClick then
   * tries the other button's list.
   */
  protected List getRightClickActions() {
    return null;
  }

  protected List getLeftClickActions() {
    return null;
  }

  public boolean isHoverNewTab() {
    return hoverNewTab;
  }

  public boolean isNewTabShown() {
    return newTabShown;
  }

  public JPopupMenu getRightClickMenu() {
    return lazyRightMenu();
  }

  public JPopupMenu getLeftClickMenu() {
    return lazyLeftMenu();
  }

  // Creation
  public ActionTabbedPane() {
    this(TabDisplayMode.DEFAULT);
  }

  public ActionTabbedPane(TabDisplayMode displayMode) {
    super();

    addMouseMotionListener(new MouseMotionHandler());
    addMouseListener(new MouseHandler());
    installTabPaneUI(displayMode, createTabPaneUI(this, displayMode));
  }

  protected TabPaneUI createTabPaneUI(ActionTabbedPane tabPane, TabDisplayMode displayMode) {
    return new NewTabPaneUI(tabPane, displayMode);
  }

  // Overrides
  @Override
  public void doLayout() {
    // When disabled, only the plain layout runs.
    if (layoutEnabled) {
      if (newTabShown) {
        if (!isAddNewTabAllowed()) {
          newTabShown = false;
          hoverNewTab = false;
          // The raw index is read through super, because the override would hide a selected "+"
          // tab. It is restored only when tabs remain after the removal.
          int index = super.getSelectedIndex();
          super.removeTabAt(getTabCount() - 1);
          if (getTabCount() > 0) {
            super.setSelectedIndex(index);
          }
          super.doLayout();
          return;
        }
      }
      if (!newTabShown && isAddNewTabAllowed()) {
        newTabShown = true;
        JComponent cmp = new JLabel();
        cmp.setEnabled(false);
        // Keep the selected index across the insert of the new tab
        int index = super.getSelectedIndex();
        // Inserted at getTabCount(), so the "+" tab is always last. Its content is an empty,
        // disabled label.
        super.insertTab("+", null, cmp, "", getTabCount());
        // Restoring the raw index undoes the automatic selection Swing makes when the first tab is
        // added to an empty pane. For example, with 0 tabs the index -1 is restored, so "+" stays
        // unselected. With 3 tabs and index 1, the "+" tab lands at 3 and tab 1 stays selected.
        super.setSelectedIndex(index);
      }
    }
    super.doLayout();
  }

  public void disposeSelector() {
    selector.destroy();
  }

  // Shows the popup menu or performs the single action for the pressed mouse button
  private void handleClick(MouseEvent e) {
    List actions = null;
    JPopupMenu menu = null;

    if (SwingUtilities.isLeftMouseButton(e)) {
      actions = getLeftClickActions();
      menu = lazyLeftMenu();
      if (actions == null || actions.size() == 0) {
        actions = getRightClickActions();
        menu = lazyRightMenu();
      }
    } else if (SwingUtilities.isRightMouseButton(e)) {
      actions = getRightClickActions();
      menu = lazyRightMenu();
      if (actions == null || actions.size() == 0) {
        actions = getLeftClickActions();
        menu = lazyLeftMenu();
      }
    }

    if (actions != null && menu != null) {
      // Show a popup menu if the list of actions is more than one item.
      if (actions.size() > 1) {
        menu.show(e.getComponent(), e.getX(), e.getY());
        return;
      }
    }

    // Is there anything to do?
    if (actions == null) {
      return;
    }

    // Is there only one action so we can perform it directly
    if (actions.size() != 1) {
      return;
    }

    // This will perform the only available action in the list.
    BaseAction action = (BaseAction) actions.get(0);
    action.perform(e);
  }

  private JPopupMenu lazyRightMenu() {
    if (rightClickMenu == null) {
      rightClickMenu = createPopupMenu(getRightClickActions());
    }
    return rightClickMenu;
  }

  private JPopupMenu lazyLeftMenu() {
    if (leftClickMenu == null) {
      leftClickMenu = createPopupMenu(getLeftClickActions());
    }
    return leftClickMenu;
  }

  private JPopupMenu createPopupMenu(List actions) {
    if (actions == null)
      return null;
    // The popup is attached to the client's handler together with this pane's selector.
    if (actions.size() > 1) {
      ClickPopupMenu popup = new ClickPopupMenu(actions);
      ClientContext.getInstance().getManager().getHandler().attach(popup, selector);
      return popup;
    }

    // A single action or none needs no popup.
    return null;
  }

  @Override
  public void setSelectedComponent(Component comp) {
    // Choosing the "+" tab's component selects the tab before it instead. For example, with 4 tabs
    // and "+" at 3, tab 2 is selected. If "+" is the only tab, the selection becomes -1.
    int index = indexOfComponent(comp);
    if (isNewTabIndex(index)) {
      if (getTabCount() > 1) {
        super.setSelectedIndex(getTabCount() - 2);
      } else {
        super.setSelectedIndex(-1);
      }
    } else {
      super.setSelectedIndex(index);
    }
  }

  @Override
  public void setSelectedIndex(int index) {
    // -1 always passes. The "+" index and indexes at or beyond getTabCount() are ignored without
    // error.
    if (index == -1) {
      super.setSelectedIndex(index);
    } else if (!isNewTabIndex(index) && index < getTabCount()) {
      super.setSelectedIndex(index);
    }
  }

  @Override
  public int getSelectedIndex() {
    int index = super.getSelectedIndex();
    // The "+" tab is reported as "nothing selected".
    if (isNewTabIndex(index)) {
      index = -1;
    }
    return index;
  }

  @Override
  public void removeAll() {
    // The flags are reset so the next doLayout inserts "+" again if it is allowed.
    newTabShown = false;
    hoverNewTab = false;
    hoverIndex = NO_INDEX;
    layoutEnabled = false;

    if (getTabCount() > 0) {
      super.removeAll();
    }
    setSelectedIndex(-1);

    layoutEnabled = true;
  }

  @Override
  public void removeTabAt(int index) {
    // Make sure to reset ui state when removing a tab
    if (hoverIndex == index) {
      hoverIndex = NO_INDEX;
    }
    layoutEnabled = false;
    super.removeTabAt(index);
    layoutEnabled = true;
  }

  public String getTooltipText() {
    // If there is exactly one left action, its trimmed label is used with a trailing "..." dropped
    // (for example, "Open..." becomes "Open"). The more-actions hint is appended when right
    // actions exist. If that action is unavailable, the tooltip falls back to EMPTY_TOOLTIP.
    // Otherwise, an absent or empty right list gives NO_ACTIONS, and anything else goes through
    // buildTooltipText.
    List leftActions = getLeftClickActions();
    String tooltip = null;
    if (leftActions != null && leftActions.size() == 1) {
      BaseAction action = (BaseAction) leftActions.get(0);
      if (action.isAvailable()) {
        tooltip = action.getLabel().trim();
        if (tooltip.endsWith("...")) {
          tooltip = tooltip.substring(0, tooltip.length() - 3);
        }
        List rightActions = getRightClickActions();
        if (rightActions != null && rightActions.size() > 0) {
          tooltip += "<br>" + DefaultLocationTag.MORE_ACTIONS_HINT.getText();
        }
      }
    } else {
      List rightActions = getRightClickActions();
      if (rightActions == null) {
        tooltip = DefaultLocationTag.NO_ACTIONS.getText();
      } else if (rightActions.size() > 0) {
        tooltip = buildTooltipText();
      } else {
        tooltip = DefaultLocationTag.NO_ACTIONS.getText();
      }
    }
    if (Log.isBlank(tooltip)) {
      tooltip = DefaultLocationTag.EMPTY_TOOLTIP.getText();
    }
    tooltip = Log.toHtml(tooltip);
    return tooltip;
  }

  private String buildTooltipText() {
    // The header is added when the left list is null or non-empty. An action line is added only
    // for exactly one available right action. The result is null if nothing was appended.
    List leftActions = getLeftClickActions();
    List rightActions = getRightClickActions();
    StringBuilder sb = new StringBuilder();
    if (leftActions == null || leftActions.size() > 0) {
      sb.append(DefaultLocationTag.ACTIONS_HEADER.getText());
    }
    if (rightActions != null && rightActions.size() == 1) {
      BaseAction action = (BaseAction) rightActions.get(0);
      boolean available = action.isAvailable();
      if (available) {
        String tooltip = ((BaseAction) rightActions.get(0)).getLabel().trim();
        if (tooltip.endsWith("...")) {
          tooltip = tooltip.substring(0, tooltip.length() - 3);
        }
        sb.append("<br>");
        sb.append(DefaultLocationTag.ACTION_PREFIX.getText());
        sb.append(" ");
        sb.append(tooltip);
      }
    }
    if (sb.length() > 0) {
      return sb.toString();
    } else {
      return null;
    }
  }

  /** the tooltip of the "+" tab's actions when the mouse is over it, else null */
  public String getTooltipText(java.awt.event.MouseEvent event) {
    return isNewTabIndex(indexAtLocation(event.getX(), event.getY())) ? getTooltipText() : null;
  }

  public boolean isNewTabIndex(int index) {
    // Since "+" is always the last tab, its index is getTabCount() - 1 while it is shown.
    return newTabShown && index == getTabCount() - 1;
  }

  public void updateHover(int x, int y) {
    // hoverIndex stays NO_INDEX over the "+" tab, so the two hover states never point at the same
    // tab.
    int index = indexAtLocation(x, y);
    hoverNewTab = isNewTabIndex(index);
    hoverIndex = hoverNewTab ? NO_INDEX : index;
  }

  //
  // Mouse handling inner classes
  //

  private class MouseMotionHandler extends MouseMotionAdapter {

    @Override
    public void mouseMoved(MouseEvent e) {
      updateHover(e.getX(), e.getY());
      repaint();
    }
  }

  private class MouseHandler extends MouseAdapter {

    @Override
    public void mouseExited(MouseEvent event) {
      // Nothing is hovered once the mouse leaves the pane
      hoverNewTab = false;
      hoverIndex = NO_INDEX;
      repaint();
    }

    @Override
    public void mousePressed(MouseEvent event) {
      // hoverNewTab comes from the last mouseMoved, so only presses on the "+" tab open menus or
      // run actions.
      if (hoverNewTab) {
        handleClick(event); // Common handler for left and right mouse button events
      }
    }
  }


  /** a drag that starts on the "+" tab moves no tab (MouseMotionHandler) */
  static boolean shouldConsumeDrag(ActionTabbedPane pane) {
    return pane.hoverNewTab;
  }
}
