/*
 * Shows the quote-detail fields of the settings' current contract in a sparse multi-column table,
 * with a second card that holds a button for opening the settings. The constructor builds the row
 * model, table model, row view and table, links them to each other, and registers a settings
 * listener whose events reach onModelEvent. That method loads the new contract, freezes or
 * unfreezes the rows and shows or hides the panel. Repaints are queued through scheduleRepaint and
 * scheduleDelayedRepaint, and destroy removes the listeners and disposes the four table objects.
 */
package trader.quotedetails;

import feature.configure.plugins.generic.GenericPlugin;
import feature.mdbuttons.ProviderOverline;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TickerItem;
import jclient.TopView;
import jclient.record.TopViewSupport;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import veldaren.table.sparse.SourceTableModel;
import veldaren.table.sparse.SparseModel;
import veldaren.table.sparse.SparseRowView;
import veldaren.table.sparse.SparseTable;

import jutils.Log;

import trader.action.ActionHandler;
import trader.common.tag.DefaultLocationTag;

import obtator.jutils.AppState;
import obtator.jutils.thread.ThreadMonitor;
import jutils.Destroyable;

public class QuoteDetailsTablePanel extends JPanel
  implements Destroyable
{
  /**
   * The constructor passes this same value as the literal 48, both for the font scale and for the
   * row height.
   */
  public static final int ROW_HEIGHT = 48;
  private static final String TABLE_CARD = "table";
  private static final String BUTTON_CARD = "button";
  public final QuoteDetailsController controller;
  TickerItem tableDelegate;
  private SourceTableModel rowManager;
  private SparseModel tableModel;
  SparseTable table;
  private JScrollPane scrollPane;
  CardLayout cardLayout;
  JPanel cardPanel;
  QuoteDetailsHandler detailsSource;
  private MouseListener mouseListener;
  private final PanelListener modelListener = new ColumnsListener(this);

  private final Runnable refreshTask = new RefreshContentTask(this);

  private final Runnable repaintTask = new ColumnsRefreshTask(this);

  private final Runnable delayedRepaintTask = new TableRefreshTask(this);

  public TickerColumns getColumns()
  {
    return this.tableModel.getLayout().getColumns();
  }

  private QuoteDetailsSettings getConfig() {
    return this.controller.getConfig();
  }

  private ClientContext getApplicationState() {
    return ClientContext.getInstance();
  }

  public QuoteDetailsTablePanel(QuoteDetailsController controller, Font font)
  {
    int flag = QuoteDetailsController.flag;

    setLayout(new BorderLayout());

    this.controller = controller;

    this.rowManager = new SourceTableModel();
    Layout layoutData = getApplicationState().getWorkspace().getLayoutSettings().getQuoteDetailsConfig().getColumnLayout();
    this.tableModel = new SparseModel(layoutData, this.rowManager);
    this.tableDelegate = new SparseRowView(this.tableModel, this.rowManager);
    // Starts on the empty instrument, so the table has a contract before the first settings event
    // arrives.
    this.tableDelegate.setContract(Instrument2.EMPTY);
    // The row manager and the row view refer to each other, and the row manager also holds the
    // table, so all three objects must exist before these setters run.
    this.rowManager.setRowView(this.tableDelegate);
    this.table = new SparseTable(this.tableModel);
    this.rowManager.setTable(this.table);

    this.table.setBackground(Color.BLACK);

    this.table.setFontScale(48);
    this.table.setFont(font);
    this.table.setRowHeight(48);

    this.table.setMultiColumnMode(true);

    this.scrollPane = new JScrollPane(this.table);
    this.scrollPane.getViewport().setOpaque(false);
    this.scrollPane.setBackground(Color.BLACK);
    this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    this.table.updateRowHeight();

    this.cardPanel = new JPanel();

    this.cardPanel.setBackground(Color.black);
    this.cardPanel.setLayout(this.cardLayout = new CardLayout());

    ActionHandler openSettingsAction = new OpenSettingsAction();

    JPanel contentPanel = new JPanel();

    JButton mdButton = ProviderOverline.createButton(DefaultLocationTag.CONFIGURE.text(), contentPanel);
    mdButton.setVisible(true);
    mdButton.addActionListener(openSettingsAction);

    contentPanel.setBackground(mdButton.getBackground());

    contentPanel.add(mdButton);

    // The card names repeat the values of TABLE_CARD and BUTTON_CARD and must stay equal to them.
    this.cardPanel.add(this.scrollPane, "table");
    this.cardPanel.add(contentPanel, "button");

    add(this.cardPanel, "Center");
    this.cardLayout.show(this.cardPanel, "table");

    setOpaque(false);

    this.mouseListener = new TablePanelMouseHandler(this);
    // One handler listens both on the scroll pane and on the panel, so clicks on either one reach
    // it; destroy removes it from both.
    this.scrollPane.addMouseListener(this.mouseListener);
    addMouseListener(this.mouseListener);

    getConfig().addListener(this.modelListener);
    // With the flag set, each new table panel raises AppState.counter, and a non-zero counter
    // makes each later controller constructor raise the flag again.
    if (flag != 0)
    {
      AppState.counter += 1;
    }
  }

  public void setDetailsSource(QuoteDetailsHandler detailsSource)
  {
    this.detailsSource = detailsSource;
    // The same handler also receives the table's events.
    this.table.setEventHandler(detailsSource);
  }

  void onModelEvent(ModelEvent event)
  {
    int flag = QuoteDetailsController.flag;
    // with the flag set, each handled case falls through into the next one
    switch (event.getType()) {
    case QuoteDetailsSettings.CONTRACT_CHANGED:
      // With the flag at zero, the panel is shown only when the settings allow the table and the
      // toolbar is hidden. Example: table allowed and toolbar visible gives false.
      boolean visible = getConfig().isTableVisible();
      if (flag == 0) {
        visible = visible && !this.controller.getTabContent().isToolbarVisible();
      }
      setVisible(visible);
      // The contract is set before the column layout is reset and the data change is fired, and
      // only then are the content refresh and the repaint queued.
      this.tableDelegate.setContract(getConfig().getContract());
      this.table.resetColumnLayout();
      this.tableModel.fireTableDataChanged();
      Log.runLater(this.refreshTask);
      scheduleRepaint();
      if (flag == 0) {
        return;
      }
    case QuoteDetailsSettings.FREEZE_CHANGED:
      // Frozen: the row manager and the row view both freeze and the method ends. Unfrozen: the
      // row view unfreezes, then the row manager below. With the flag set, only the row manager is
      // unfrozen.
      if (flag == 0) {
        if (getConfig().isFrozen()) {
          this.rowManager.setFrozen(true);
          this.tableDelegate.freeze();
          return;
        }
        this.tableDelegate.unfreeze();
      }
      this.rowManager.setFrozen(false);
      if (flag == 0) {
        return;
      }
    case QuoteDetailsSettings.SHOWN:
      // The panel is shown when the regular or the frozen top view is available for the contract;
      // with neither, its visibility is left unchanged. This case never hides it.
      boolean supported = TopViewSupport.isAvailable(getConfig().getContract(), TopView.REGULAR);
      if (flag == 0) {
        if (!supported) {
          supported = TopViewSupport.isAvailable(getConfig().getContract(), TopView.FROZEN);
        }
        if (supported) {
          setVisible(true);
        }
        return;
      }
    // With the flag at zero, HIDDEN only hides the panel; with the flag set, it also schedules the
    // delayed repaint.
    case QuoteDetailsSettings.HIDDEN:
      setVisible(false);
      if (flag == 0) {
        return;
      }
      scheduleDelayedRepaint();
      return;
    // Events of type 4 repaint the columns at once and once more after the delay.
    case 4:
      scheduleDelayedRepaint();
      return;
    // Any other event type is ignored.
    default:
      return;
    }
  }

  public void destroy() {
    this.scrollPane.removeMouseListener(this.mouseListener);
    removeMouseListener(this.mouseListener);
    this.detailsSource = null;

    getConfig().removeListener(this.modelListener);

    this.rowManager.dispose();
    this.tableModel.dispose();
    this.tableDelegate.dispose();
    this.table.dispose();
  }

  public Column getColumnAt(MouseEvent e) {
    // No column lookup is made; callers always get null.
    return null;
  }

  public void addClickListener(MouseListener l) {
    addMouseListener(l);
  }

  public void removeClickListener(MouseListener l) {
    removeMouseListener(l);
  }

  public void setTableFont(Font font) {
    int flag = QuoteDetailsController.flag;

    // With the flag at zero, the font is applied and the configuration notified only when the font
    // differs, so an equal font fires no change event; the rows are laid out again in every case.
    if ((flag == 0) && (!Log.areEqual(this.table.getFont(), font))) {
      this.table.setFont(font);

      getApplicationState().getWorkspace().getLayoutSettings().getQuoteDetailsConfig().fireChanged();
    }

    refreshRows();
  }

  public boolean isOptionActive() {
    // Follows the client's permission for trading actions, not any state of this panel.
    return getApplicationState().getPermissions().allowsTradingAction();
  }

  public void setActive(boolean active)
  {
  }

  public void resetScroll()
  {
    this.table.updateRowHeight();
    // Clearing both preferred sizes lets the layout size the viewport again from the updated row
    // height.
    this.scrollPane.getViewport().setPreferredSize(null);
    this.scrollPane.setPreferredSize(null);
  }

  public void refreshRows()
  {
    this.table.relayoutColumns();
  }

  public void scheduleRepaint() {
    Log.runLater(this.repaintTask);
  }

  public void scheduleDelayedRepaint()
  {
    // Queues the column repaint now and schedules the table refresh task to run after a delay of
    // 300.
    Log.runLater(this.repaintTask);
    ThreadMonitor.schedule(300, this.delayedRepaintTask);
  }
}
