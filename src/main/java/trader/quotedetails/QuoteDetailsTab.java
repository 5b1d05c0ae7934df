/*
 * Outer panel of a quote-details tab that exposes the controller to the tab framework: the
 * selection, hotkeys, action target and the tab itself all come from the controller. It installs
 * the controller's transfer handler for drag and drop, and destroy removes it again.
 */
package trader.quotedetails;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;

import javax.swing.JPanel;

import pelbetec.HotkeyAware;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import jutils.Log;

import trader.action.ActionContext;
import trader.action.ActionTarget;
import trader.common.hotkey.HotkeyCommand;
import trader.tab.Tab;
import trader.tab.TabHost;

import jutils.Destroyable;

public class QuoteDetailsTab extends JPanel
  implements TabHost, SelectionSource, HotkeyAware, Destroyable
{
  private final QuoteDetailsController controller;

  public QuoteDetailsController getController()
  {
    return this.controller;
  }

  public QuoteDetailsTab(QuoteDetailsPanel tabContent)
  {
    super(new BorderLayout());

    this.controller = tabContent.getModel();

    setTransferHandler(this.controller.getTransferHandler());

    setBackground(Color.BLACK);
  }

  public void destroy()
  {
    setTransferHandler(null);
  }
  
  public SelectionProvider getSelectionProvider()
  {
    // NONE is the fallback: when checkData throws, the exception is logged and no selection is
    // offered. With the flag set, checkData throws on every call, so NONE is returned.
    SelectionProvider provider = SelectionProvider.NONE;
    try {
      this.controller.checkData();
      provider = this.controller.getSelectionProvider();
    } catch (Exception e) {
      Log.logException(e);
    }

    return provider;
  }

  public HotkeyCommand getHotkeyDescriptor() {
    return this.controller.getHotkeys();
  }

  public ActionTarget getActionTarget() {
    return this.controller;
  }

  public ActionContext getActionContext() {
    return ActionContext.DEFAULT;
  }

  /** the table of the details the tab shows */
  public QuoteDetailsTablePanel getTable() {
    return this.controller.getTabContent().getTable();
  }

  public Tab getTab() {
    return this.controller.getTabContent();
  }

  public List getTabList() {
    // No tab list is kept; callers always get null.
    return null;
  }

  /** Lays the tab's panels out again, after they changed what they show. */
  public void updateLayout() {
    revalidate();
    repaint();
  }
}
