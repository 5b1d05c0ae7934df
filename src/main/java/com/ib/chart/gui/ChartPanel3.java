package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.ChartWindowBase;
import com.ib.chart.charting.ChartController;
import com.ib.chart.charting.ChartingPanel;
import com.ib.chart.charting.UndoCategory;
import com.ib.chart.charting.alert.AlertManager;
import com.ib.chart.charting.plot.PlotPanel;
import com.ib.chart.data.DataModel;
import com.ib.chart.trader.ChartTrader;
import com.ib.chart.trader.gui.TraderButtonPanel;

import solleza.ChartDefaults;
import solleza.IndicatorSource;
import solleza.indicator.ArIndicatorDescriptor;
import solleza.misc.ItemObserver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import jclient.Instrument2;
import jclient.OrderCreator;

import jfix.Contract2;

import cybezo.hotkey.HotkeyRegistry;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.SettingsUtils;

import jibtypes.OptionKey;

import ji18n.Language;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.BladeEditableComboMode;
import veldaren.contract.ContractCombo;
import veldaren.contract.ContractEditor;

import jutils.ChangeListener;
import jutils.ChartLogWriter;
import jutils.DebugLog;
import jutils.ChartResources;
import obtator.jutils.Dialogs;
import jutils.ListenerList;
import jutils.Log;

import trader.action.ActionMenu;
import trader.action.ErrorAction;
import trader.common.ComponentFactory;
import feature.messages.Messages;
import trader.common.RowCounter;
import trader.common.data.table.TableModelListener;
import trader.common.hotkey.HotkeyCommand;
import trader.common.quote.QuoteTable;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagButton;
import trader.order.OrderDefaults;

import obtator.jutils.AppState;

public class ChartPanel3 extends ChartPanel2 implements ItemObserver {
  private static final SettingsListener QUOTE_ZONE_FONT_LISTENER = new QuoteZoneFontAction();
  private static final SettingsListener AXIS_LABEL_FONT_LISTENER = new CursorController();
  private static final ContractListener CHART_NOW_LISTENER = new ChartNowAction();
  private static final SettingsListener ALWAYS_CHART_ALL_LISTENER = new AlwaysChartAllAction();
  private final TableModelListener quoteTableListener = new ChartTableListener(this, null);
  private TwsChartSettings lastSettings;
  private final TwsChartSettings initialSettings;
  private boolean quoteTableOnTop;
  private final ChartWindow chartWindow;
  private final LegendPanel legendPanel;
  private final SettingsProvider dataTransferHandler = new SettingsProvider(this);
  private final JPanel mainPanel = new JPanel(new BorderLayout());
  private final JPanel chartArea = new JPanel(new BorderLayout());
  private final QuoteTablePanel quoteTablePanel;
  private final Component buttonSpacer = Box.createVerticalStrut(4);
  private final TraderButtonPanel traderButtonPanel;
  private final ContractCombo contractEditor;
  private final ChartingPanel chartingPanel;
  private final JPanel chartComponent;
  private final JComponent wrappedChartComponent;
  private final JLabel messageLabel = new JLabel("");
  private final JPanel messagePanel = new JPanel(new BorderLayout());
  private final ListenerList listeners = getListeners();
  private final ErrorAction dismissErrorAction = new DismissErrorAction(this, Language.getString("Chart_dismiss_error_msg"), Messages.DISMISS_ERROR);
  private final JComponent dismissErrorButton = ComponentFactory.wrapButton((Component) dismissErrorAction.getButton());
  private final JComponent mdButtons;
  private JPanel extraPanel;
  private ChartSplitPane splitPane;
  private ChartTrader chartTrader;
  private boolean transferEnabled;
  private boolean comboChartForced;

  public int getSplitLocation() {
    if (!ChartPanel2.flowFlag && this.splitPane == null) {
      return 0;
    } else {
      return this.splitPane.getDividerLocation();
    }
  }

  @Override
  public QuoteTable getQuoteTable() {
    return this.quoteTablePanel.getTable();
  }

  public boolean hasChartOrderEnabled() {
    return this.getWindowConfig().isChartOrderEnabled();
  }

  @Override
  public ChartTrader getTradeHandler() {
    return this.chartTrader;
  }

  @Override
  public boolean isTrading() {
    return this.getDataModel().getSettings().isTraderShown();
  }

  @Override
  public boolean supportsOverlay() {
    return true;
  }

  @Override
  public boolean isReadOnly() {
    return true;
  }

  public ChartWindow getChartWindow2() {
    if (!ChartPanel2.flowFlag && this.chartWindow == null) {
      return (ChartWindow) super.getChartWindow();
    } else {
      return this.chartWindow;
    }
  }

  public JComponent getChartComponent2() {
    return this.chartComponent;
  }

  public ChartWindowConfig getChartConfig() {
    return this.getSession().getSettings().getChartSettings().getChartWindowConfig();
  }

  /**
   * Builds the chart area, the optional split pane with the chart trader, the message strip, the
   * legend and the contract editor. The quote model is handed to the controller and to the trader
   * before any layout, so both read the same table model.
   */
  public ChartPanel3(TwsChartSettings settings, ChartWindow window) {
    super(settings, window, null);
    boolean flag = ChartPanel2.flowFlag;
    this.chartWindow = window;
    this.initialSettings = settings;
    this.chartTrader = new ChartTrader(this.session, this, this.getOrderHandler(), this.getExecutionManager());
    QuoteTableHandler quoteTableHandler = new QuoteTableHandler(this);
    this.quoteTablePanel = new QuoteTablePanel(this.session, this.getController(), this.getChartWindow2(), this.getTradeHandler().getOrderEntry(), quoteTableHandler, this.quoteTableListener, this.getHotkeyBinder(), this.getOrderHandler(), null);
    this.getController().setQuoteModel(this.quoteTablePanel.getModel());
    this.chartTrader.setQuoteModel(this.quoteTablePanel.getModel());
    this.getContentPanel().setBackground(this.getBackgroundColor());
    this.chartArea.add(this.getContentPanel(), "Center");
    // The quote table must already be in chartArea before chartArea is placed in the split pane or
    // the main panel.
    this.updateQuoteTablePlacement();
    if (!flag) {
      if (this.getDataModel().getSettings().isTraderShown()) {
        this.createSplitPane();
        this.mainPanel.add(this.splitPane, "Center");
        if (flag) {
          this.mainPanel.add(this.chartArea, "Center");
        }
      } else {
        this.mainPanel.add(this.chartArea, "Center");
      }
    } else {
      this.add(this.chartArea, "Center");
    }

    this.traderButtonPanel = new TraderButtonPanel(this.chartTrader.getOrderEntry(), this.chartTrader.getOrderEntry().getAccount(), this.chartTrader.getOrderSettings());
    this.messageLabel.setVisible(false);
    this.messageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
    this.messageLabel.setOpaque(true);
    this.messagePanel.setBackground(this.getBackgroundColor());
    this.messagePanel.setOpaque(true);
    this.messagePanel.setBackground(this.getBackgroundColor());
    this.messagePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
    this.messagePanel.add(this.messageLabel, "West");
    this.dismissErrorButton.setOpaque(false);
    this.mdButtons = this.getMdButtons().getComponent();
    this.mdButtons.setBackground(this.getBackgroundColor());
    this.mdButtons.setOpaque(true);
    this.mdButtons.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    this.messagePanel.add(this.mdButtons, "South");
    this.mainPanel.add(this.messagePanel, "North");
    this.add(this.mainPanel, "Center");
    this.legendPanel = this.getDataModel().getLegendModel().createPanel();
    this.legendPanel.setBackground(this.getBackgroundColor());
    this.registerListener(settings.getKey());

    ContractCombo editor;
    if (!flag && !this.getChartSettings().isLocked()) {
      editor = new ChartContractEditor(this, null);
      editor.init();
      editor.addEditorActionListener(new ContractChangeListener(this, editor));
      editor.addActionListener(new ContractEditorListener(this, null));
      // Thumbnail windows give the editor a different id from full chart windows.
      editor.setEditorId(this.chartWindow.isThumbnail() ? ContractEditor.ID.THUMB_CHART : ContractEditor.ID.CHART);
      if (flag) {
        editor = null;
      }
    } else {
      editor = null;
    }
    this.contractEditor = editor;

    // Thumbnail windows show only the scaled contract editor, without a charting panel
    ChartingPanel charting;
    JPanel component;
    if (!flag && this.chartWindow.isThumbnail()) {
      charting = null;
      component = ContractCombo.wrapScaled(this.contractEditor, 300);
    } else {
      if (!flag) {
        charting = new ChartingPanelImpl(this, this.chartWindow, new OrganizerContext(this));
        charting.init();
        charting.refresh();
      } else {
        charting = null;
      }

      if (!flag && this.contractEditor != null) {
        component = new ContractAndChartingPanel(this.contractEditor, charting);
      } else {
        component = charting;
      }
    }
    this.chartingPanel = charting;
    this.chartComponent = component;

    // The wrapped component is built from whatever chartComponent turned out to be, including null
    // when no charting panel or editor exists.
    this.wrappedChartComponent = ContractCombo.wrapFixed(this.chartComponent);
    this.getGraphSettingsRegistry().addListener(graphListener);
    // The snapshot is the baseline that handleContractChange compares against to find instrument,
    // period and bar size changes.
    this.lastSettings = this.getChartSettings().copy();
    if (AppState.launchMode != 0) {
      ChartPanel2.flowFlag = !flag;
    }
  }

  @Override
  protected void addScrollPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    if (!ChartPanel2.flowFlag) {
      if (this.isLegendShown()) {
        panel.add(this.getScrollPanel(), "North");
      }

      panel.add(this.buttonSpacer, "Center");
      panel.add(this.traderButtonPanel, "South");
      this.getContentPanel().add(panel, "South");
    }

    this.onShowButtonPanel();
  }

  @Override
  public void setTransferHandler(TransferHandler handler) {
    this.getContentPanel().setTransferHandler(handler);
  }

  @Override
  public ItemObserver getInfo() {
    return !ChartPanel2.flowFlag && !this.transferEnabled ? null : this;
  }

  public void setExtraPanel(JPanel panel) {
    boolean flag = ChartPanel2.flowFlag;
    JPanel current = this.extraPanel;
    if (!flag) {
      if (current != null) {
        this.remove(this.extraPanel);
      }

      this.extraPanel = panel;
      if (flag) {
        this.add(this.extraPanel, "North");
        return;
      }

      current = this.extraPanel;
    }

    if (current == null) {
      return;
    }

    this.add(this.extraPanel, "North");
  }

  public void addListener(Object key, ChangeListener listener) {
    this.listeners.add(key, listener);
  }

  public void removeListener(Object key, ChangeListener listener) {
    this.listeners.remove(key, listener);
  }

  public void setTransferEnabled(boolean enabled) {
    this.transferEnabled = enabled;
    this.setTransferHandler(enabled ? this.dataTransferHandler : null);
  }

  /**
   * Re-adding to a BorderLayout replaces the component in that region, so callers remove the panel
   * first when it moves. The flag records the placement for refreshSplitPane.
   */
  private void updateQuoteTablePlacement() {
    boolean onTop = this.getChartWindow2().getLayoutSettings().isQuoteTableOnTop();
    this.chartArea.add(this.quoteTablePanel, onTop ? "North" : "South");
    this.quoteTableOnTop = onTop;
  }

  /**
   * Stores the trader flag. When trading is turned off, any trading overlay is cleared, but only
   * if the controller reports one.
   */
  private void setTradingEnabled(boolean enabled) {
    boolean flag = ChartPanel2.flowFlag;
    this.getDataModel().getSettings().setTraderShown(enabled);
    boolean check = enabled;
    ChartController controller;
    if (!flag) {
      if (check) {
        return;
      }

      controller = this.getController();
      if (flag) {
        controller.clearTradingOverlay();
        return;
      }

      check = controller.hasTradingOverlay();
    }

    if (!check) {
      return;
    }

    controller = this.getController();
    controller.clearTradingOverlay();
  }

  @Override
  public boolean isPrintable() {
    return true;
  }

  public void saveSplitLocation() {
    this.chartTrader.saveState();
    if (!ChartPanel2.flowFlag) {
      if (this.splitPane == null) {
        return;
      }
    }

    this.initialSettings.setDividerLocation(this.splitPane.getDividerLocation());
  }

  @Override
  public void onCleanup() {
    this.chartTrader.cleanup();
    this.quoteTablePanel.setVisible(this.shouldShowButtonPanel());
  }

  @Override
  public void setMessage(String message, Color color) {
    boolean flag = ChartPanel2.flowFlag;
    boolean empty = Log.isEmpty(message);
    boolean dismissed = false;
    if (!flag) {
      // Identity check: only this exact empty literal counts as a dismissal
      if (message == "") {
        empty = true;
        dismissed = true;
      }
    } else {
      dismissed = true;
    }

    boolean check = empty;
    if (!flag) {
      if (!check) {
        DebugLog.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, this.getChartName(), new Object[]{message});
      }

      check = empty;
    }

    if (!flag) {
      if (!check) {
        check = this.isCreated();
        if (!flag) {
          if (!check) {
            return;
          }

          check = empty;
        }
      } else {
        check = empty;
      }
    }

    // Non-empty message: the dismiss button goes into the message panel. If the label is hidden
    // and already holds this same text, the method returns early with no relayout.
    show: {
      if (!flag) {
        if (!check) {
          JPanel target;
          if (!flag) {
            if (!this.messageLabel.isVisible()) {
              if (!flag) {
                if (Log.equal(this.messageLabel.getText(), message)) {
                  return;
                }

                target = this.messagePanel;
              } else {
                target = this;
              }
            } else {
              target = this.messagePanel;
            }
          } else {
            target = this;
          }

          target.add(this.dismissErrorButton, "Center");
          if (!flag) {
            break show;
          }
        }

        // Empty message: the dismiss button comes out of the message panel. If this is not a
        // dismissal and the market data buttons are visible, the method returns and the label
        // stays as it is.
        check = dismissed;
      }

      JPanel target;
      removeFrom: {
        checkVisible: {
          if (!flag) {
            if (check) {
              break checkVisible;
            }

            target = this;
            if (flag) {
              break removeFrom;
            }

            check = this.mdButtons.isVisible();
          }

          if (check) {
            return;
          }
        }

        target = this.messagePanel;
      }

      target.remove(this.dismissErrorButton);
    }

    this.messageLabel.setText(message);
    this.messageLabel.setToolTipText(message);
    JLabel label = this.messageLabel;
    Color background = color;
    if (!flag) {
      // A null color falls back to the panel background, so the label never keeps the previous
      // message's color.
      background = background != null ? color : this.getBackgroundColor();
    }

    label.setBackground(background);
    JLabel visibleLabel = this.messageLabel;
    // The label is visible only when the message is non-empty. The top margin is recomputed
    // afterwards, because it depends on whether the label is visible.
    boolean visible = empty;
    if (!flag) {
      visible = !visible;
    }

    visibleLabel.setVisible(visible);
    this.updateLayoutState();
    this.revalidate();
    this.repaint();
  }

  /**
   * Sets the plot's top margin. The margin is 6 pixels only when no message label and no market
   * data buttons are showing and the window's state asks for the gap. In every other case it is 0.
   */
  public void updateLayoutState() {
    boolean flag = ChartPanel2.flowFlag;
    int showing = this.messageLabel.isVisible() ? 1 : 0;
    if (!flag) {
      if (showing == 0) {
        showing = this.mdButtons.isVisible() ? 1 : 0;
      } else {
        showing = 1;
      }
    }

    int result = showing;
    int value = result;
    compute: {
      if (!flag) {
        if (value != 0) {
          break compute;
        }

        // With exactly one sub chart, "single" is 1. Two or more sub charts give 0, because the
        // gap is only added for a lone chart.
        value = this.getChartWindow2().getSubCharts().size();
      }

      if (!flag) {
        value = value == 1 ? 1 : 0;
      }

      int single = value;
      int multi = this.getChartWindow2().getDisplayMode().isMultiChart() ? 1 : 0;
      int toolbar = this.getChartWindow2().getToolbarSettings().isVisible() ? 1 : 0;
      int selected = multi;
      if (!flag) {
        // In multi chart mode, this chart's own selection decides. Otherwise the window's
        // selection decides.
        selected = selected != 0 ? (this.getController().isSelected() ? 1 : 0) : (this.getChartWindow2().hasSelection() ? 1 : 0);
      }

      int margin = toolbar;
      decide: {
        if (!flag) {
          if (margin == 0) {
            margin = selected;
            if (!flag) {
              if (margin == 0) {
                margin = 0;
                break decide;
              }

              margin = single;
            }
          } else {
            margin = single;
          }
        }

        if (!flag) {
          if (margin == 0) {
            margin = multi;
          } else {
            margin = 1;
          }
        }
      }

      result = margin;
    }

    PlotPanel plotPanel = this.getController().getPlotPanel();
    int topMargin = result;
    if (!flag) {
      // Any reason for a margin found above removes the 6 pixel gap, and no reason at all keeps
      // it.
      topMargin = topMargin != 0 ? 0 : 6;
    }

    plotPanel.setTopMargin(topMargin);
    this.getController().getPlotPanel().refresh();
  }

  @Override
  public HotkeyCommand getHotkeyBinder() {
    return this.chartTrader.getHotkeys();
  }

  @Override
  public ActionMenu getActionMenu() {
    return this.chartTrader.getActionProvider().getMenu();
  }

  public void placeOrder(char side, OptionKey optionKey, Instrument2 instrument) {
    OrderCreator creator = new OrderCreator(OrderDefaults.CHART_SOURCE);
    creator.setSide(side);
    creator.setOptionKey(optionKey);
    this.session.getOrderManager().submit(instrument, creator);
  }

  public Point getPopupLocation() {
    int x = this.getX() - (int) Math.round(0.025 * this.getWidth());
    int y = this.getY() + (int) Math.round(0.15 * this.getHeight());
    return new Point(x, y);
  }

  public void onConfigureChartColors() {
    this.showConfiguration("Charts", DefaultLocationTag.CHART_COLORS.getName());
  }

  public void onConfigureToolBar() {
    this.showConfiguration("Charts", DefaultLocationTag.TOOLBAR.getName());
  }

  /**
   * Toggles the chart trader. Locked settings block opening it. Closing it saves the divider
   * location into initialSettings before the split pane is dropped, so reopening restores the same
   * split.
   */
  @Override
  public void onOpenChartTrader() {
    boolean flag = ChartPanel2.flowFlag;
    boolean open = this.getDataModel().getSettings().isTraderShown();
    if (!flag) {
      open = !open;
    }

    boolean check = open;
    if (!flag) {
      if (check) {
        check = this.getChartSettings().isLocked();
        if (!flag) {
          if (check) {
            return;
          }

          check = open;
        }
      } else {
        check = open;
      }
    }

    if (!check) {
      this.mainPanel.remove(this.splitPane);
      this.initialSettings.setDividerLocation(this.splitPane.getDividerLocation());
      this.splitPane = null;
      this.mainPanel.add(this.chartArea, "Center");
      if (flag) {
        this.mainPanel.remove(this.chartArea);
        this.createSplitPane();
        this.mainPanel.add(this.splitPane, "Center");
      }
    } else {
      this.mainPanel.remove(this.chartArea);
      this.createSplitPane();
      this.mainPanel.add(this.splitPane, "Center");
    }

    this.setTradingEnabled(open);
    this.relayout();
  }

  private void createSplitPane() {
    this.splitPane = new ChartSplitPane(this.getChartWindow2(), this.initialSettings, this.getTradeHandler(), this.chartArea);
  }

  @Override
  public void onLayoutDone() {
    this.chartTrader.layoutDone();
    this.revalidate();
    this.refreshSplitPane();
  }

  /**
   * Moves the quote table only when the layout setting differs from the placement recorded last
   * time.
   */
  private void refreshSplitPane() {
    boolean flag = ChartPanel2.flowFlag;
    if (!flag) {
      if (this.quoteTableOnTop != this.getChartWindow2().getLayoutSettings().isQuoteTableOnTop()) {
        this.chartArea.remove(this.quoteTablePanel);
        this.updateQuoteTablePlacement();
        this.chartArea.revalidate();
      }
    }

    ChartSplitPane pane = this.splitPane;
    if (!flag) {
      if (pane == null) {
        return;
      }

      pane = this.splitPane;
    }

    pane.refresh();
  }

  @Override
  protected void rebuildPanel() {
    super.rebuildPanel();
    JPanel panel = this;
    if (!ChartPanel2.flowFlag) {
      if (!this.isLegendShown()) {
        return;
      }

      panel = this.getContentPanel();
    }

    panel.add(this.legendPanel, "West");
  }

  @Override
  public void redraw() {
    if (!ChartPanel2.flowFlag) {
      if (!this.isSubChartAllowed()) {
        this.showComboPrompt();
        return;
      }

      super.redraw();
      this.refreshLegend();
      this.revalidate();
    }

    this.repaint();
  }

  /**
   * The settings hold a "hidden" flag, so it is inverted here.
   */
  private boolean isLegendShown() {
    boolean shown = this.getChartSettings().isLegendHidden();
    if (!ChartPanel2.flowFlag) {
      shown = !shown;
    }

    return shown;
  }

  @Override
  public void refreshLegend() {
    if (!ChartPanel2.flowFlag) {
      if (!this.isLegendShown()) {
        return;
      }
    }

    this.legendPanel.refresh();
  }

  @Override
  public boolean supportsDrawing() {
    return true;
  }

  @Override
  public boolean supportsUndo() {
    return true;
  }

  @Override
  public boolean supportsLinking() {
    return true;
  }

  public void onUndo() {
    this.getController().getUndoManager().undo();
  }

  public void onRedo() {
    this.getController().getUndoManager().redo();
  }

  public void onToggleLegend() {
    this.getController().toggleLegend();
  }

  public static ArIndicatorDescriptor getIndicatorDescriptor(IndicatorSource source) {
    return source.getDescriptor();
  }

  /**
   * A null or invalid argument shows an error and leaves the current settings untouched. If the
   * restore throws, the previous settings are put back and the new ones are tried again once, if
   * they are valid. A second failure shows the load failed dialog.
   */
  public void loadSettings(TwsChartSettings settings) {
    boolean flag = ChartPanel2.flowFlag;
    TwsChartSettings current = settings;
    if (!flag) {
      if (current == null) {
        Log.showError(this, Language.getString("Chart_could_not_be_loaded"));
        return;
      }

      current = settings;
    }

    if (!flag) {
      if (!current.isValid()) {
        Log.showError(this, Language.getString("Chart_could_not_be_loaded"));
        return;
      }

      current = this.getChartSettings();
    }

    TwsChartSettings previous = current;
    this.getDataModel().setSettings(settings);
    load: {
      try {
        this.restore();
      } catch (ChartSettingsException e) {
        // Fall back to the settings that were active before
        this.getDataModel().setSettings(previous);
        Log.error(e);
        try {
          TwsChartSettings fallback = previous;
          if (!flag) {
            if (fallback == null) {
              break load;
            }

            fallback = settings;
          }

          if (fallback.isValid()) {
            this.restore();
          }
        } catch (ChartSettingsException e2) {
          Dialogs.showError(this, DefaultLocationTag.CHART_LOAD_FAILED);
          Log.error(e2);
        }
      }
    }

    if (!flag) {
      return;
    }

    Log.showError(this, Language.getString("Chart_could_not_be_loaded"));
  }

  @Override
  protected void tryRedraw() {
    boolean flag = ChartPanel2.flowFlag;
    boolean check = this.isDestroyed();
    if (!flag) {
      if (check) {
        return;
      }

      if (flag) {
        this.fireChanged(SubChartContentPanel.ObservableProperty.CONTRACT);
        return;
      }

      check = this.getPresenter().isEmpty();
    }

    if (check) {
      this.focusContractEditor();
      if (!flag) {
        return;
      }
    }

    this.lastSettings = this.getChartSettings().copy();
    super.tryRedraw();
    this.fireChanged(SubChartContentPanel.ObservableProperty.CONTRACT);
  }

  @Override
  public void subscribeFeatures() {
    this.updateContractEditor();
    super.subscribeFeatures();
  }

  /**
   * Skips destroyed panels, and shows the combo prompt instead when the instrument may not be
   * charted. In multi chart mode, creation waits until the window allows this sub chart. An
   * already created chart is never created twice.
   */
  @Override
  protected void initChart() {
    boolean flag = ChartPanel2.flowFlag;
    boolean check = this.isDestroyed();
    if (!flag) {
      if (check) {
        return;
      }

      this.updateChartingPanel();
      check = this.isSubChartAllowed();
    }

    if (!flag) {
      if (!check) {
        this.showComboPrompt();
        if (!flag) {
          return;
        }
      }

      check = this.getChartWindow2().getDisplayMode().isMultiChart();
    }

    create: {
      checkDuplicate: {
        if (!flag) {
          if (check) {
            check = this.getChartWindow2().canCreateSubChart(this);
            if (flag) {
              break checkDuplicate;
            }

            if (!check) {
              DebugLog.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, this.getChartName(),
                  new Object[]{"postpone creating subchart", this.getState(), this.getChartSettings()});
              if (!flag) {
                return;
              }
            }
          }

          if (flag) {
            break create;
          }

          check = this.isCreated();
        }
      }

      if (check) {
        DebugLog.log(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this.getChartName(),
            new Object[]{"ignore duplicate subchart creation", this.getState(), this.getChartSettings()});
        return;
      }

      DebugLog.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, this.getChartName(),
          new Object[]{"creating subchart", this.getState(), this.getChartSettings()});
    }

    super.initChart();
    if (!flag) {
      return;
    }

    DebugLog.log(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this.getChartName(),
        new Object[]{"ignore duplicate subchart creation", this.getState(), this.getChartSettings()});
  }

  @Override
  public boolean canRefresh() {
    boolean flag = ChartPanel2.flowFlag;
    boolean result = super.canRefresh();
    if (!flag) {
      if (!result) {
        return false;
      }

      result = this.isSubChartAllowed();
    }

    return flag ? result : (result ? true : false);
  }

  /**
   * Locked settings or a forced combo always allow charting. An empty or non-combo instrument is
   * allowed. A combo is allowed only when the config marks it as always charted.
   */
  private boolean isSubChartAllowed() {
    boolean flag = ChartPanel2.flowFlag;
    boolean allowed = this.getChartSettings().isLocked();
    if (!flag) {
      forced: {
        if (!allowed) {
          if (!flag) {
            if (this.comboChartForced) {
              break forced;
            }
          }

          Instrument2 instrument = this.getPresenter().getInstrument();
          boolean result = Instrument2.isEmpty(instrument);
          if (!flag) {
            if (!result) {
              result = instrument.isCombo();
              if (flag) {
                return result;
              }

              if (result) {
                result = this.getChartConfig().isAlwaysCharted(instrument);
                if (flag) {
                  return result;
                }

                if (!result) {
                  return false;
                }
              }
            }

            result = true;
          }

          return result;
        }
      }

      allowed = true;
    }

    return allowed;
  }

  private void onChartNow() {
    CHART_NOW_LISTENER.apply(this);
  }

  private void alwaysChartCombo(Instrument2 instrument) {
    SettingsUtils.updateCombos(new SyntheticClassAdaptor(this, instrument), CHART_NOW_LISTENER);
    this.getChartConfig().setAlwaysCharted(instrument, true);
  }

  private void onAlwaysChartAll() {
    SettingsUtils.updateCombos(ALWAYS_CHART_ALL_LISTENER, CHART_NOW_LISTENER);
    this.getChartConfig().setAlwaysChartAll(true);
  }

  /**
   * Restores when the settings are valid, or when the instrument is NONE. Null or invalid settings
   * on a real instrument show the error dialog and throw.
   */
  public void checkSubChartSettings() throws ChartSettingsException {
    boolean flag = ChartPanel2.flowFlag;
    if (!flag) {
      invalid: {
        if (this.getChartSettings() != null) {
          if (!flag) {
            if (!this.getChartSettings().isValid() && !Instrument2.NONE.equals(this.getPresenter().getInstrument())) {
              break invalid;
            }
          }

          this.restore();
          if (!flag) {
            return;
          }
        }
      }
    }

    Dialogs.showError(this.getChartWindow2(), DefaultLocationTag.CHART_LOAD_FAILED);
    throw new ChartSettingsException(DefaultLocationTag.CHART_LOAD_FAILED.getName());
  }

  @Override
  public void restartChart() {
    super.restartChart();
    this.handleContractChange();
  }

  @Override
  public void updateChart() {
    boolean flag = ChartPanel2.flowFlag;
    boolean check = this.isDestroyed();
    if (!flag) {
      if (check) {
        return;
      }

      check = this.getChartConfig().isAlwaysChartAll();
    }

    // Decide whether a not yet created combo chart should be charted right away
    decide: {
      if (!flag) {
        if (!check) {
          check = false;
          break decide;
        }

        check = this.isCreated();
      }

      if (!flag) {
        if (check) {
          check = false;
          break decide;
        }

        check = this.getChartSettings().isValid();
      }

      if (!flag) {
        if (!check) {
          check = false;
          break decide;
        }

        check = Instrument2.isEmpty(this.getPresenter().getInstrument());
      }

      if (!flag) {
        if (check) {
          check = false;
          break decide;
        }

        check = this.getPresenter().getInstrument().isCombo();
      }
    }

    boolean chartNow = check;
    this.prepareLayout();
    boolean next = chartNow;
    if (!flag) {
      if (next) {
        this.onChartNow();
        return;
      }

      if (flag) {
        this.onShowButtonPanel();
        return;
      }

      next = this.isCreated();
    }

    if (!next) {
      return;
    }

    super.updateChart();
    this.refreshState();
    this.quoteTablePanel.setVisible(this.shouldShowButtonPanel());
    QuoteTablePanel.refresh(this.quoteTablePanel);
    this.onShowButtonPanel();
  }

  /**
   * Syncs the execution display and the trader visibility with the window config, and only when
   * those config entries report a change.
   */
  @Override
  protected void prepareLayout() {
    boolean flag = ChartPanel2.flowFlag;
    boolean changed = this.getWindowConfig().isChanged(DefaultLocationTag.EXECUTIONS);
    executions: {
      if (!flag) {
        if (changed) {
          changed = this.getChartSettings().isShowExecutions();
          if (flag) {
            break executions;
          }

          if (changed != this.getWindowConfig().isShowExecutions()) {
            this.getExecutionManager().setShowExecutions(this.getWindowConfig().isShowExecutions());
          }
        }

        if (flag) {
          super.prepareLayout();
          return;
        }

        changed = this.getWindowConfig().isChanged(DefaultLocationTag.CHART_TRADER);
      }
    }

    if (changed) {
      if (!flag) {
        if (this.getChartSettings().isTraderShown() != this.getWindowConfig().isTraderShown()) {
          this.onOpenChartTrader();
        }
      }
    }

    super.prepareLayout();
  }

  /**
   * The quote table shows only when it is enabled and the settings are not locked.
   */
  private boolean shouldShowButtonPanel() {
    boolean flag = ChartPanel2.flowFlag;
    boolean shown = this.getChartSettings().isQuoteTableShown();
    if (!flag) {
      if (!shown) {
        return false;
      }

      shown = this.getChartSettings().isLocked();
    }

    if (flag) {
      return shown;
    }

    if (!shown) {
      return true;
    }

    return false;
  }

  @Override
  public void onPanelUpdate() {
    boolean flag = ChartPanel2.flowFlag;
    if (!flag) {
      if (this.isDestroyed()) {
        return;
      }
    }

    String title = this.getDataModel().getSettings().getTitle();
    DataModel model = this.getDataModel();
    if (!flag) {
      if (model.hasData()) {
        model = this.getDataModel();
        if (!flag) {
          if (!model.isLoading()) {
            // Example title: "<title> - <period> <bar size>". The period is added only when data
            // exists and is not loading. While loading, " - Loading..." is appended.
            title = title + " - " + this.getPeriodText();
          }

          model = this.getDataModel();
        }
      } else {
        model = this.getDataModel();
      }
    }

    TwsGraphSettings graph = model.getSettings().getPrimaryGraph();
    if (graph != null) {
      title = title + " " + graph.getBarSize();
    }

    if (!flag) {
      if (this.getDataModel().isLoading()) {
        title = title + " - " + Language.getString("Loading") + "...";
      }

      this.getController().setTitle(title);
    }

    this.fireChanged(SubChartContentPanel.ObservableProperty.TITLE);
  }

  @Override
  public void updateTitle() {
    super.updateTitle();
    this.fireChanged(SubChartContentPanel.ObservableProperty.TITLE);
  }

  @Override
  public void showGraph(GraphKey key) {
    this.getOrganizer().showGraph(key);
  }

  @Override
  public boolean isTimeSalesShown() {
    return true;
  }

  @Override
  public void onConfigure() {
    this.showConfiguration("Charts", "Settings");
  }

  @Override
  public void onAddAnotherChart() {
    this.getOrganizer().addChart((Instrument2) null);
  }

  @Override
  public void onResume() {
    boolean flag = ChartPanel2.flowFlag;
    if (!flag) {
      if (this.getChartSettings().isValid()) {
        super.onResume();
        if (!flag) {
          return;
        }
      }
    }

    this.focusContractEditor();
  }

  public void focusContractEditor() {
    ContractCombo editor = this.contractEditor;
    if (!ChartPanel2.flowFlag) {
      if (editor == null) {
        return;
      }

      this.contractEditor.setQuote(Instrument2.NONE);
      editor = this.contractEditor;
    }

    editor.enterMode(BladeEditableComboMode.EDIT);
  }

  /**
   * The first graph decides persistence: intraday bar sizes make the chart non-persistent. When
   * the settings are not locked and the quote list has rows, the first table row is selected if
   * the table has columns.
   */
  @Override
  protected void resetState() {
    boolean flag = ChartPanel2.flowFlag;
    int count = this.canRefresh() ? 1 : 0;
    if (!flag) {
      if (count == 0) {
        return;
      }

      super.resetState();
      count = this.getGraphKeys().size();
    }

    graphs: {
      if (!flag) {
        if (count != 0) {
          TwsGraphSettings graph = this.getGraphSettingsRegistry().getSettings((GraphKey) this.getGraphKeys().get(0));
          count = graph.isDefined() ? 1 : 0;
          if (flag) {
            break graphs;
          }

          if (count != 0) {
            boolean persistent = graph.getBarSize().isIntraday();
            if (!flag) {
              persistent = !persistent;
            }

            this.setPersistent(persistent);
            this.getChartWindow2().updateState();
          }
        }

        if (flag) {
          this.handleContractChange();
          return;
        }

        count = this.getChartSettings().isLocked() ? 1 : 0;
      }
    }

    if (count == 0) {
      RowCounter counter = new RowCounter(this.getChartSettings().getQuotes());
      this.quoteTablePanel.countRows(counter);
      if (flag) {
        return;
      }

      if (counter.count() > 0) {
        if (!flag) {
          if (this.quoteTablePanel.getTable().getColumnCount() > 0) {
            this.quoteTablePanel.getTable().getSelectionModel().setSelectionInterval(0, 0);
          }
        }
      }
    }

    this.handleContractChange();
  }

  @Override
  protected void refreshTrading() {
    super.refreshTrading();
    this.chartTrader.refresh();
    this.traderButtonPanel.updateState();
  }

  @Override
  public void onShowButtonPanel() {
    this.traderButtonPanel.rebuild();
    this.traderButtonPanel.updateState();
    boolean shown = this.getChartSettings().isButtonPanelShown();
    this.traderButtonPanel.setVisible(shown);
    this.buttonSpacer.setVisible(shown);
  }

  @Override
  public void onEdit() {
    boolean flag = ChartPanel2.flowFlag;
    if (!flag) {
      if (this.contractEditor != null) {
        ContractCombo editor = this.contractEditor;
        if (!flag) {
          if (editor.isPopupVisible()) {
            this.contractEditor.hidePopup();
          }

          editor = this.contractEditor;
        }

        editor.setMode(BladeEditableComboMode.VIEW);
      }
    }

    if (!flag) {
      if (this.chartingPanel != null) {
        this.chartingPanel.stopEditing();
      }
    }

    super.onEdit();
  }

  /**
   * Axis label font size is limited to the range 8..16. At a limit nothing changes, but all charts
   * are still refreshed.
   */
  public void onIncreaseAxisLabelFont() {
    int size = this.getWindowConfig().getAxisLabelFontSize();
    if (!ChartPanel2.flowFlag) {
      if (size >= 16) {
        return;
      }

      this.getWindowConfig().setAxisLabelFontSize(size + 1);
    }

    SettingsUtils.updateAllCharts(AXIS_LABEL_FONT_LISTENER);
  }

  public void onDecreaseAxisLabelFont() {
    int size = this.getWindowConfig().getAxisLabelFontSize();
    if (!ChartPanel2.flowFlag) {
      if (size <= 8) {
        return;
      }

      this.getWindowConfig().setAxisLabelFontSize(size - 1);
    }

    SettingsUtils.updateAllCharts(AXIS_LABEL_FONT_LISTENER);
  }

  /**
   * Quote zone font size is limited to the range 9..16, one point per step.
   */
  public void onIncreaseQuoteZoneFont() {
    int size = this.getWindowConfig().getQuoteZoneFontSize();
    if (!ChartPanel2.flowFlag) {
      if (size >= 16) {
        return;
      }

      this.getWindowConfig().setQuoteZoneFontSize(size + 1);
    }

    SettingsUtils.updateAllCharts(QUOTE_ZONE_FONT_LISTENER);
  }

  public void onDecreaseQuoteZoneFont() {
    int size = this.getWindowConfig().getQuoteZoneFontSize();
    if (!ChartPanel2.flowFlag) {
      if (size <= 9) {
        return;
      }

      this.getWindowConfig().setQuoteZoneFontSize(size - 1);
    }

    SettingsUtils.updateAllCharts(QUOTE_ZONE_FONT_LISTENER);
  }

  /**
   * Compares the current settings with the last snapshot. An instrument change clears drawings
   * (unless drawings are kept per contract, in which case the user may choose to remove alerts),
   * the selection and all undo entries. A period or bar size change clears only chart data undo
   * entries, and a period change also reloads the chart. The snapshot is refreshed only when
   * something changed.
   */
  private void handleContractChange() {
    boolean flag = ChartPanel2.flowFlag;
    boolean changed = true;
    Instrument2 oldInstrument = this.lastSettings.getInstrument(this.getSession());
    Instrument2 newInstrument = this.getChartSettings().getInstrument(this.getSession());
    boolean primaryChanged = Log.equal(oldInstrument, newInstrument);
    if (!flag) {
      primaryChanged = !primaryChanged;
    }

    boolean periodChanged = Log.equal(this.lastSettings.getTimePeriod(), this.getChartSettings().getTimePeriod());
    if (!flag) {
      periodChanged = !periodChanged;
    }

    boolean barSizeChanged = Log.equal(this.lastSettings.getPrimaryGraph().getBarSize(), this.getChartSettings().getPrimaryGraph().getBarSize());
    if (!flag) {
      barSizeChanged = !barSizeChanged;
    }

    boolean check = primaryChanged;
    compare: {
      if (!flag) {
        if (check) {
          DebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this.getChartName(),
              new Object[]{"Primary changed, clearing trendlines and undo"});
          boolean keepDrawings = this.getWindowConfig().keepsDrawingsPerContract();
          notify: {
            clearDrawings: {
              if (!flag) {
                if (!keepDrawings) {
                  this.getController().getDrawings().removeAll(false);
                  if (!flag) {
                    break clearDrawings;
                  }
                }

                if (flag) {
                  break notify;
                }

                keepDrawings = this.shouldRemoveAlerts(this.lastSettings);
              }

              if (keepDrawings) {
                this.removeAlerts(this.lastSettings);
              }
            }

            this.getController().getDrawings().clearSelection(false);
            this.getController().getUndoManager().clear();
            SettingsUtils.storeInstrument(newInstrument, this.getChartSettings());
          }

          this.fireChanged(SubChartContentPanel.ObservableProperty.CONTRACT);
          if (!flag) {
            check = changed;
            break compare;
          }
        }

        check = periodChanged;
      }

      if (!flag) {
        if (!check) {
          boolean barSize = barSizeChanged;
          if (flag) {
            changed = barSize;
            check = changed;
            break compare;
          }

          if (!barSize) {
            changed = false;
            check = changed;
            break compare;
          }
        }

        DebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this.getChartName(),
            new Object[]{"Time period or bar size changed, clearing undo"});
        this.getController().getUndoManager().clearCategory(UndoCategory.CHART_DATA);
        check = periodChanged;
      }

      if (!flag) {
        if (check) {
          this.getController().reload();
          if (flag) {
            changed = false;
          }
        }

        check = changed;
      }
    }

    if (check) {
      this.lastSettings = this.getChartSettings().copy();
    }
  }

  @Override
  public void onEnabled() {
    this.getOrganizer().update();
  }

  public void onRefreshPanel() {
    this.getOrganizer().refresh();
  }

  @Override
  protected void onReset() {
    this.chartTrader.reset();
  }

  public void dispose(boolean keepSettings) {
    this.setTransferHandler(null);
    ChartResources.cleanup();
    this.quoteTablePanel.destroy();
    this.disposeSettings(keepSettings);
    this.destroy();
  }

  @Override
  public void destroy() {
    boolean flag = ChartPanel2.flowFlag;
    this.traderButtonPanel.dispose();
    if (!flag) {
      if (this.contractEditor != null) {
        this.contractEditor.destroy();
      }
    }

    if (!flag) {
      if (this.chartingPanel != null) {
        this.chartingPanel.dispose();
      }

      this.listeners.clear();
    }

    super.destroy();
  }

  /**
   * Releases the chart's settings unless keepSettings is set. When drawings are kept per contract,
   * the user is first asked whether to remove this instrument's alerts.
   */
  private void disposeSettings(boolean keepSettings) {
    boolean flag = ChartPanel2.flowFlag;
    boolean check = keepSettings;
    if (!flag) {
      if (check) {
        return;
      }

      if (flag) {
        this.getChartSettings().release();
        return;
      }

      check = this.getWindowConfig().keepsDrawingsPerContract();
    }

    if (check) {
      if (!flag) {
        if (this.shouldRemoveAlerts(this.getChartSettings())) {
          this.removeAlerts(this.getChartSettings());
        }
      }
    }

    this.getChartSettings().release();
  }

  public boolean isAutoChartable() {
    return true;
  }

  @Override
  public HotkeyRegistry getHotkeyCommander() {
    return this.chartTrader.getHotkeys();
  }

  public boolean isActive() {
    return this.getController().isActive();
  }

  public void onItemAdded(Instrument2 instrument) {
    boolean flag = ChartPanel2.flowFlag;
    boolean check = Instrument2.isEmpty(instrument);
    if (!flag) {
      if (check) {
        return;
      }

      check = Contract2.UNSUPPORTED.equals(instrument.getKind());
    }

    if (!flag) {
      if (check) {
        return;
      }

      if (flag) {
        this.getOrganizer().addChart(instrument);
        return;
      }

      check = this.isActive();
    }

    if (!check) {
      return;
    }

    this.getOrganizer().addChart(instrument);
  }

  /**
   * Non-empty instruments only: true if the instrument is this chart's own instrument or one the
   * window already contains.
   */
  public boolean canShowContract(Instrument2 instrument) {
    boolean flag = ChartPanel2.flowFlag;
    boolean result = Instrument2.isEmpty(instrument);
    if (!flag) {
      if (result) {
        return false;
      }

      result = Log.equal(this.getPresenter().getInstrument(), instrument);
    }

    if (flag) {
      return result;
    }

    if (result) {
      return true;
    }

    result = this.getChartWindow2().containsInstrument(instrument);
    if (flag) {
      return result;
    }

    if (result) {
      return true;
    }

    return false;
  }

  /**
   * Sets the instrument with the forced flag cleared. If the instrument did not change, the
   * previous forced state is restored.
   */
  public void onItemRemoved(Instrument2 instrument) {
    boolean flag = ChartPanel2.flowFlag;
    boolean check = this.canShowContract(instrument);
    if (!flag) {
      if (!check) {
        return;
      }

      check = this.comboChartForced;
    }

    boolean forced = check;
    this.comboChartForced = false;
    boolean changed = this.getPresenter().setInstrument(instrument);
    if (!flag) {
      if (changed) {
        this.updateContractEditor();
        this.fireChanged(SubChartContentPanel.ObservableProperty.CONTRACT);
        if (!flag) {
          return;
        }
      }

      this.comboChartForced = forced;
    }

    this.updateContractEditor();
  }

  /**
   * Locked settings disable and hide the editor. It always shows the presenter's current
   * instrument.
   */
  public void updateContractEditor() {
    boolean flag = ChartPanel2.flowFlag;
    if (!flag) {
      if (this.contractEditor == null) {
        return;
      }
    }

    boolean locked = this.getChartSettings().isLocked();
    ContractCombo editor = this.contractEditor;
    boolean enabled = locked;
    if (!flag) {
      enabled = !enabled;
    }

    editor.setEnabled(enabled);
    ContractCombo shownEditor = this.contractEditor;
    boolean visible = locked;
    if (!flag) {
      visible = !visible;
    }

    shownEditor.setVisible(visible);
    this.contractEditor.setQuote(this.getPresenter().getInstrument());
  }

  public void updateChartingPanel() {
    ChartingPanel panel = this.chartingPanel;
    if (!ChartPanel2.flowFlag) {
      if (panel == null) {
        return;
      }

      this.chartingPanel.setDefaults(ChartDefaults.from(this.getChartSettings()));
      panel = this.chartingPanel;
    }

    panel.refresh();
  }

  private void registerListener(Object key) {
    this.listeners.add(key, this);
  }

  private boolean shouldRemoveAlerts(TwsChartSettings settings) {
    return SettingsUtils.confirmRemoveAlerts(this, settings.getAlertIds());
  }

  private void removeAlerts(TwsChartSettings settings) {
    AlertManager.removeAlerts(settings.getInstrument(this.session));
  }

  /**
   * Stops updates and replaces the chart with a prompt to chart this combo once, always chart it,
   * or show the combo.
   */
  private void showComboPrompt() {
    DebugLog.log(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this.getChartName(), new Object[]{"combos not automatic"});
    this.stopUpdates();
    this.clearContent();
    JPanel panel = ComponentFactory.createVerticalPanel();
    TagButton chartNowButton = new TagButton("Chart_this_combo_now");
    chartNowButton.setAlignmentX(0.5F);
    chartNowButton.addActionListener(new ChartNowButtonAction(this));
    TagButton alwaysChartButton = new TagButton("Always_chart_this_combo");
    alwaysChartButton.setAlignmentX(0.5F);
    alwaysChartButton.addActionListener(new AlwaysChartButtonAction(this));
    TagButton showComboButton = new TagButton(DefaultLocationTag.SHOW_COMBO);
    showComboButton.setAlignmentX(0.5F);
    showComboButton.addActionListener(new ShowComboAction(this));
    panel.add(this.createMessageLabel(Language.getString("Combos_not_charted_automatically")));
    panel.add(ComponentFactory.createSectionGap());
    panel.add(chartNowButton);
    panel.add(ComponentFactory.createGap());
    panel.add(alwaysChartButton);
    panel.add(ComponentFactory.createGap());
    panel.add(showComboButton);
    this.showOverlay(panel);
  }

  @Override
  public ChartWindowBase getChartWindow() {
    return this.getChartWindow2();
  }

  /**
   * Static accessors for nested listener and action classes that need private state; each one only
   * reads or writes the named field or calls the named private method.
   */
  static boolean setComboChartForced(ChartPanel3 panel, boolean forced) {
    panel.comboChartForced = forced;
    return forced;
  }

  static boolean checkSubChartAllowed(ChartPanel3 panel) {
    return panel.isSubChartAllowed();
  }

  static JLabel getMessageLabel(ChartPanel3 panel) {
    return panel.messageLabel;
  }

  static TwsChartSettings getInitialSettings(ChartPanel3 panel) {
    return panel.initialSettings;
  }

  static void chartNow(ChartPanel3 panel) {
    panel.onChartNow();
  }

  static void chartComboAlways(ChartPanel3 panel, Instrument2 instrument) {
    panel.alwaysChartCombo(instrument);
  }

  static void alwaysChartAll(ChartPanel3 panel) {
    panel.onAlwaysChartAll();
  }

  static ChartTrader getChartTrader(ChartPanel3 panel) {
    return panel.chartTrader;
  }

  static QuoteTablePanel getQuoteTablePanel(ChartPanel3 panel) {
    return panel.quoteTablePanel;
  }

  static ChartWindow getWindow(ChartPanel3 panel) {
    return panel.chartWindow;
  }

  static JComponent getWrappedChartComponent(ChartPanel3 panel) {
    return panel.wrappedChartComponent;
  }

  static ContractCombo getContractEditor(ChartPanel3 panel) {
    return panel.contractEditor;
  }
}
