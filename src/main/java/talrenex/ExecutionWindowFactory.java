package talrenex;

import javax.swing.WindowConstants;

import belvalio.ExecutionContent;

import jclient.ClientContext;

import jutils.Log;

import talrenex.trigger.WindowTrigger;

import jfix.ExecutionFilter;

import trader.common.factory.BaseWindowFactory;

import veldaren.ManagedWindow;

import trader.common.factory.WindowOpener;

/**
 * Holds at most one window. The field is null until the first show and again after onWindowClosed,
 * so every accessor checks it for null first.
 */
public class ExecutionWindowFactory extends BaseWindowFactory {
  private ExecTableController window = null;
  private WindowTrigger trigger;

  public ExecTableController getWindow() {
    return window;
  }
  public ExecutionWindowFactory(ClientContext client) {
    super(client,"Execution Window");

    Log.info("EXEC Creating execution window factory");
  }

  public ExecTableColumnMgr getColumnManager() {
    ExecutionContent exc = (ExecutionContent) this.getClient()
        .getSettings().getWindowsSettings().getWindow("Execution Window").getContentOfType(ExecutionContent.class);
    exc.setWinType(ExecTableColumnCollection.WinType.MAIN_WIN);
    return exc.getColumnManager();
  }

  private final WindowOpener windowListener = new WindowLifecycleHandler(this);
  
  @Override
  public ManagedWindow getManagedWindow() {
    return window;
  }

  /**
   * Shows the execution window
   */
  @Override
  public void openWindow() {
    this.show((String) null);
  }

  /**
   * Shows the execution window (creating it if necessary)
   */
  public void show(final String key) {
    if (this.window == null) {
      this.window = new ExecTableController(getClient());
      // Swing neither hides nor disposes the frame on close. The window listener added next
      // decides what closing does.
      this.window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      this.window.addWindowListener(new StrikeNode(this));
      // Runs after the window exists because attachListeners does nothing while window is null. A
      // trigger set earlier is attached here.
      attachListeners();

      // The key is selected before the window is prepared and made visible.
      if (key != null) this.window.select(key);
      this.window.prepareToShow();
      this.window.setVisible(true);
    } else {
      if (key != null) this.window.select(key);
      this.window.toFront();
      // An existing window is only raised and restored, never rebuilt.
      this.window.restoreState();
    }

    if (Log.shouldRefreshTables()) {
      this.window.getTableModel().fireTableDataChanged();
    }
  }

  void hide() {
    if (this.window == null) return;
    this.window.setWindowShown(false);
  }

  /**
   * The window is released before the reference is dropped, so the next show builds a fresh one.
   */
  void onWindowClosed() {
    if (this.window == null) return;
    this.window.release();
    this.window = null;
  }

  @Override
  public WindowOpener getOpener() {
    return this.windowListener; 
  }

  public void onComboDisplayModeChange() {
    if (this.window == null) return;
    this.window.onComboDisplayModeChange();
  }

  /**
   * Applies a new filter to this window. If the window doesn't
   * exist then noop.
   *
   * @param filter the filter to apply
   */
  public void applyFilter(ExecutionFilter filter) {
    if (this.window == null) return;
    this.window.getFilterModel().applyFilter(filter);
  }

  public boolean isWindowVisible() {
    return this.window!=null && this.window.isVisible();
  }

  public boolean hasData() {
    return this.window!=null && this.window.hasData();
  }

  public boolean isWindowActive() {
    return this.window!=null && this.window.isActive();
  }

  /**
   * May be called before or after the window exists. The listeners are attached now, or when the
   * window is created.
   */
  public void setTrigger(WindowTrigger trigger) {
    this.trigger = trigger;
    this.attachListeners();
  }

  public void attachListeners() {
    if (this.window == null) return;
    if (this.trigger == null) return;
    this.window.addComponentListener(this.trigger);
    this.window.addWindowStateListener(trigger);
    this.window.addWindowFocusListener(trigger);
  }
}
