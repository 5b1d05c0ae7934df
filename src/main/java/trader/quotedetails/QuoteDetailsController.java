/*
 * Central object of one quote-details view: it owns the shared settings, the tab panel, the
 * selection and hotkey handlers and the contract binding, and the other classes reach each other
 * through its getters. Contract changes enter through setContract, group events or the binding,
 * and all land in the settings. Their contract-change events come back here to refresh the
 * selection and the detached window's title. The detached window is not stored but found each time
 * from the tab's window ancestor. dispose undoes the registrations the constructor makes.
 */
package trader.quotedetails;

import feature.group.GroupContractEvent;
import feature.group.GroupManager;
import feature.group.GroupMember;

import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeListener;

import jclient.ClientContext;
import jclient.Instrument2;

import jfix.Contract2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.WindowGroup;

import jtable.basic.ClickTarget;

import trader.action.ActionException;
import trader.action.ActionTarget;
import trader.common.hotkey.HotkeyCommand;
import trader.tab.DetachedPage;

import obtator.jutils.AppState;
import jutils.Destroyable;

public class QuoteDetailsController
  implements ActionTarget, IContentProvider, GroupMember
{
  private final QuoteDetailsContent content;
  private final QuoteDetailsActions view;
  private final HotkeyCommand hotkeys;
  private final QuoteDetailsTransferHandler transferHandler;
  private final SelectionHandler selectionHandler;
  private final QuoteDetailsLinker linker;
  private final QuoteDetailsSettings config;
  private final QuoteDetailsBinding delegate;
  private final QuoteDetailsPanel tabContent;
  /**
   * Destroyable parts that dispose destroys; it holds only the linker.
   */
  private final List children;
  private final PanelListener modelListener = new ControllerEventListener(this);

  private final ChangeListener stateListener = new TabChangeListener(this);
  /**
   * Static, so shared by every controller and by the panels of this package; many branches act
   * differently once it is non-zero.
   */
  public static int flag;

  public QuoteDetailsPanel getTabContent()
  {
    return this.tabContent;
  }

  public QuoteDetailsSettings getConfig() {
    return this.config;
  }

  public QuoteDetailsActions getMainView() {
    return this.view;
  }

  public QuoteDetailsBinding getDelegate() {
    return this.delegate;
  }

  public HotkeyCommand getHotkeys() {
    return this.hotkeys;
  }

  public QuoteDetailsConfig getDetailsConfig()
  {
    return getApplicationState().getWorkspace().getLayoutSettings().getQuoteDetailsConfig();
  }

  public HotkeyMgr getHotkeyMgr() {
    return getDetailsConfig().getHotkeyMgr();
  }

  public QuoteDetailsWindowManager getSettingsData()
  {
    return QuoteDetailsWindowManager.getInstance();
  }

  public TransferHandler getTransferHandler() {
    return this.transferHandler;
  }

  public SelectionProvider getSelectionProvider() {
    return this.selectionHandler;
  }

  private ClientContext getApplicationState() {
    return ClientContext.getInstance();
  }

  public QuoteDetailsController(QuoteDetailsContent content, QuoteDetailsTransferHandler transferHandler)
  {
    int flag = QuoteDetailsController.flag;

    // With the flag at zero, a null content is replaced by an empty one so this.content is never
    // null; with the flag set, a null content is kept.
    QuoteDetailsContent initialContent = content;
    if (flag == 0) {
      initialContent = (content != null ? content : 
        new QuoteDetailsContent());
    }
    this.content = initialContent;

    this.transferHandler = transferHandler;

    this.config = new QuoteDetailsSettings();
    this.delegate = new QuoteDetailsBinding(this);
    this.hotkeys = new QuoteDetailsHotkeyContext(this);

    this.view = new QuoteDetailsActions(this);
    this.tabContent = new QuoteDetailsPanel(this);
    this.selectionHandler = new SelectionHandler(this);

    // The linker takes the hotkey manager from the workspace configuration and the details tab, so
    // it must be built after tabContent.
    this.linker = new QuoteDetailsLinker(getHotkeyMgr(), 
      this.tabContent.getDetailsTab());

    this.children = new ArrayList();
    this.children.add(this.linker);

    QuoteDetailsHandler handler = new QuoteDetailsHandler(this);
    // The handler is applied before the settings listener is added, so settings events fired
    // during applyConfig do not reach onModelContractUpdated.
    this.tabContent.applyConfig(handler);
    this.config.addListener(this.modelListener);
    setVisibleState(getApplicationState().isVisibleState());

    if (flag == 0) {
      // Non-empty content first syncs the window visibility and then resolves its contract into
      // the settings; empty content leaves the contract unset.
      if (!this.content.isEmpty()) {
        syncWindowState();
        this.delegate.bindContent(this.content);
      }

      this.selectionHandler.attach(GroupManager.getInstance());
      GroupManager.getInstance().register(this);
    }

    getDetailsConfig().addChangeListener(this.stateListener);
    // When AppState.counter is non-zero, the shared flag becomes the value read at the start plus
    // one, which changes the later behaviour of every controller.
    if (AppState.counter != 0)
    {
      flag += 1; QuoteDetailsController.flag = flag;
    }
  }

  public DetachedPage getDetailsWindow()
  {
    Window window = SwingUtilities.getWindowAncestor(getTabContent().getDetailsTab());

    // With the flag at zero, a tab that is not inside a detached window yields null; with the flag
    // set, the cast runs on any window.
    if ((flag == 0) && (!(window instanceof DetachedPage))) {
      return null;
    }

    return (DetachedPage)window;
  }

  public void setFont(Font font)
  {
    getTabContent().setFont(font);
  }

  public void setVisibleState(boolean state) {
    this.tabContent.setVisibleState(state);
  }

  public void dispose()
  {
    int flag = QuoteDetailsController.flag;

    GroupManager.getInstance().unregister(this);
    this.selectionHandler.detach(GroupManager.getInstance());

    this.config.removeListener(this.modelListener);
    this.config.destroy();

    // With the flag set, the loop stops after the first child and the configuration change
    // listener stays registered.
    for (Destroyable child : (List<Destroyable>) this.children) {
      child.destroy();
      if (flag != 0) {
        return;
      }
    }

    getDetailsConfig().removeChangeListener(this.stateListener);
  }

  public void syncWindowState()
  {
    int flag = QuoteDetailsController.flag;

    // The settings' window visibility mirrors the detached window: false when there is none or the
    // flag is set, otherwise the window's own visibility.
    DetachedPage dw = getDetailsWindow();
    if (flag == 0) {
      if (dw == null) {
        this.config.setWindowVisible(false);
        return;
      }
      this.config.setWindowVisible(dw.isVisible());
      return;
    }
    this.config.setWindowVisible(false);
  }

  public void setWindowVisible(boolean visibleState) {
    this.config.setWindowVisible(visibleState);
  }

  public void setContract(Instrument2 quote) {
    this.config.setContract(quote);
  }

  void onModelContractUpdated()
  {
    this.selectionHandler.refresh();

    // The selection is always refreshed; the title only when the tab sits in a detached window.
    if ((flag == 0) && (getDetailsWindow() == null)) return;

    getDetailsWindow().refreshTitle();
  }

  public void onGroupContractChanged(GroupContractEvent event) {
    Instrument2 quote = event.getContract();
    this.config.setContract(quote);
  }

  public boolean isDetailsAvailable(Instrument2 instr)
  {
    // With the flag at zero an empty instrument is rejected first; any other instrument counts as
    // available when its kind is not UNKNOWN.
    if ((flag == 0) && 
      (Instrument2.isEmpty(instr))) {
      return false;
    }
    return instr.getKind() != Contract2.UNKNOWN;
  }

  public Window getWindow()
  {
    return getDetailsWindow();
  }

  public WindowGroup getWindowGroup()
  {
    DetachedPage dw = getDetailsWindow();
    // With the flag at zero, a tab outside a detached window belongs to no group.
    if ((flag == 0) && (dw == null)) return WindowGroup.GROUP_NONE;

    return dw.getWindowGroup();
  }

  public AbstractContent getContent()
  {
    return this.content;
  }

  public void checkData() throws ActionException {
    // Trace: checkFailed is cleared first, so data starts false; with the flag at zero it is
    // inverted to true and the check passes, while with the flag set it stays false and the
    // exception is thrown. The field is cleared again before either outcome.
    ClickTarget.checkFailed = false;
    boolean data = ClickTarget.checkFailed;

    if (flag == 0) data = !data;

    ClickTarget.checkFailed = false;

    if (!data)
      throw new ActionException("data check failed");
  }

  /** A tab linked in a window group offers to minimize the group. */
  public boolean isGroupMinimizable() {
    return getWindowGroup() != WindowGroup.GROUP_NONE;
  }
}
