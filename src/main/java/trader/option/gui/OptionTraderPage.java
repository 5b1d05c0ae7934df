/*
 * Builds and runs one option-trading page: a Swing tab that lays out quote tables, a button panel,
 * an optional account panel, an activity area with a combo tab, a side order panel and a chain
 * panel, all around one OptionContext. The constructor creates every component, wires transfer
 * handlers, popups, selection and hotkeys, fills the quotes from the model's underlying group, and
 * then subscribes to configuration, content, account and underlying changes. Those notifications
 * come back through listener and task objects that reach the page's private state through the
 * package-level static accessors near the end. Configuration changes re-run
 * onActiveConfigurationDataChanged and underlying changes re-run updateRows. onRemoved undoes the
 * subscriptions and disposes the components, with the model disposed last.
 */
package trader.option.gui;

import feature.messages.Messages;
import feature.selector.SelectionHolder;
import feature.group.GroupRegistry;
import feature.ui.DetailPanel;
import feature.ui.PanelLayout;

import jalrotor.AccountListener;
import jalrotor.AccountSelectionPanel;
import jalrotor.defaults.AccountSpec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.JTableHeader;

import jclient.ApplicationMode;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.RowArrayList;
import jclient.TablePage;
import jclient.TradingFrame;
import jclient.popup.PopupMenuBuilder;

import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.SelectionManager;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IExtraContentProvider;
import belvalio.ISettingsAware;
import belvalio.OptionTraderContent;

import jtable.basic.HeaderRenderer;

import veldaren.ActivityViewOptions;
import veldaren.BladeEditableComboMode;
import veldaren.BladeMenu;
import veldaren.BladeModeMenu;
import veldaren.BladePopupMenu;
import veldaren.BladeTagMenu;
import veldaren.TradingMenuBar;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.GroupMoveManager;
import veldaren.plaf.BladeTitlePane;

import jutils.CheckMenuItem;
import jutils.Log;

import optionmodel.OptionModelHub;

import trader.action.LayoutModeAction;
import trader.action.PageAction;
import trader.action.TradingAction;
import trader.common.LayoutMode;
import trader.common.LayoutUtils;
import jclient.page.PageType;
import trader.common.PageTypes;
import trader.common.QuoteBatch;
import trader.common.activity.ActivityControls;
import trader.common.activity.ActivityHost;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonPanel;
import trader.common.data.table.QuoteTableRow;
import trader.common.quote.EditableQuoteTable;
import trader.common.quote.QuotePanel;
import trader.common.quote.QuoteTable;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagCheckBox;
import trader.option.OptionContext;
import trader.option.OptionPageTheme;
import trader.option.combo.OptionComboPanel;
import trader.option.data.OptionTraderConfig;
import trader.option.logic.MarketMenuSet;
import trader.option.logic.TradingMenuSet;
import trader.tab.DetachedPage;
import trader.tab.PagePanel;
import trader.tab.Tab;
import trader.tab.TabContainer;
import trader.tab.ConfirmPageDeleteQuery;
import trader.common.EventSource;
import trader.common.order.OrderTracker;

import obtator.trader.common.PopupHost;

public class OptionTraderPage
        extends Tab
        implements IExtraContentProvider {
  private final static int ROW_HEIGHT = 58;
  private final OptionContext model;
  private final ActivityHost activityHost;
  private final TabContainer tabHost;
  private OptionMainPanel mainPanel;
  private OptionToolBar toolBar;
  private TradingMenuBar menuBar;
  private QuotePanel quotePanel;
  private OptionSidePanel sidePanel;
  private OptionChainPanel chainPanel;
  private JPopupMenu popupMenu;
  /**
   * Both tag menus exist from field initialisation so that createMenus, called from the
   * constructor, can fill them; at the end of the constructor they are registered with the hotkey
   * menu registry under hotkeyScope.
   */
  private final BladeMenu tradingMenu = new BladeTagMenu(DefaultLocationTag.TRADING_MENU);
  private final BladeMenu marketMenu = new BladeTagMenu(DefaultLocationTag.MARKET_MENU);
  private final TradingAction orderAction;
  private final TradingAction modifyAction;
  private final Observer configObserver;
  private final ButtonPanel buttonPanel;
  /**
   * Scope under which the toolbar and both menus register their hotkeys; onRemoved destroys it
   * after the selection manager is torn down.
   */
  private final SelectionHolder hotkeyScope = new SelectionHolder();
  private final QuoteTablePanel secondaryQuotes;
  private OptionComboPanel comboPanel;
  private final AccountSelectionPanel accountPanel;
  private final JCheckBox checkBox;
  /**
   * Re-entry guard for syncSelection: mirroring a row into the other table fires that table's
   * selection listener, and this flag makes the nested call return at once.
   */
  private boolean selectionAdjusting;
  /**
   * Settings-aware contents; refreshContents loads them all and onInit saves them all. The
   * constructor adds at most the activity view, and only when it implements ISettingsAware.
   */
  private final List contents = new ArrayList(5);
  private DetailPanel detailPanel;
  private CheckMenuItem menuCheckItem;
  private EditableComboHandler editableCombo;
  private final ActivityView activityView;
  /**
   * The content and account listeners are kept in fields so that onRemoved can remove the same
   * instances it added; refreshTask is run by setCheckBoxSelected and refreshView.
   */
  private final AbstractContent.IContentListener contentListener = new ContentChangeListener(this);
  private final Runnable refreshTask = new RefreshTask(this);
  private final AccountListener accountListener = new AccountEventListener(this);

  /**
   * Static flag shared by every page instance; when true, many branches below skip their usual
   * null and state checks.
   */
  public static boolean traceEnabled;

  public PageType getPageType() {
    return PageTypes.OPTION_TRADER;
  }

  public OptionContext getModel() {
    return model;
  }

  @Override
  public boolean isSaveable() {
    return true;
  }

  /**
   * Field initialisers run after the super call and before the constructor body, so the input
   * panel already exists when the constructor starts building the other panels.
   */
  private final OptionInputPanel inputPanel = new OptionInputPanel(this);

  /** the entry of the page's underlying */
  public OptionInputPanel getInputPanel() {
    return inputPanel;
  }

  public QuotePanel getQuotePanel() {
    return quotePanel;
  }

  public QuoteTablePanel getSecondaryQuotes() {
    return secondaryQuotes;
  }

  public OptionSidePanel getOrderPanel() {
    return sidePanel;
  }

  public OptionComboPanel getComboPanel() {
    return comboPanel;
  }

  public OptionTraderContent getOptionTraderContent() {
    return (OptionTraderContent) getContent();
  }

  public ActivityHost getActivityHost() {
    return activityHost;
  }

  /** the state of the page's activity: its activity host */
  public trader.common.activity.ActivityState getActivity() {
    return activityHost;
  }

  /** what the page's panel works with: the page's option context */
  public trader.option.OptionConfig getOptionConfig() {
    return model;
  }

  private ClientContext getTradingClient() {
    return model.getClient();
  }

  private OptionTraderConfig getOptionTraderConfig() {
    return getTradingClient().getSettings().getTraderSettings().getOptionTraderConfig();
  }

  public ActivityView getActivityView() {
    return this.activityView;
  }

  @Override
  public TablePage getWindowPage() {
    return tabHost;
  }

  /**
   * Returns the negation of {@link #isClosable()}.
   *
   * @return boolean
   */
  @Override
  public boolean isDirty() {
    // When traceEnabled is false this returns the opposite of isClosable: a themed detached page
    // that refuses to close makes the page report itself dirty.
    boolean isAcceptable = isClosable();
    if (traceEnabled) {
      return isAcceptable;
    }
    return !isAcceptable;
  }

  @Override
  public String getLongTitle() {
    return "";
  }

  /**
   * Creates the option trader page for the given model.
   *
   * @param modelRef OptionContext
   */
  public OptionTraderPage(final OptionContext modelRef) {
    // The page registers itself with the model before any panel is built from modelRef.
    super(modelRef.getContent());

    this.model = modelRef;
    this.model.setPage(this);

    // Created first because updateRows, called later in the constructor, passes the underlying to
    // it.
    editableCombo = new EditableComboHandler(modelRef);

    orderAction = new OrderAction(this, DefaultLocationTag.ORDER);
    modifyAction = new ModifyAction(this, DefaultLocationTag.MODIFY);

    configObserver = new ConfigObserver(this);

    // The toolbar and menu bar must exist before onActiveConfigurationDataChanged runs near the
    // end of the constructor, because it sets their visibility.
    createPageToolBar();
    createMenus();

    quotePanel = new OptionQuotePanel(this, getTradingClient(), this,
        getOptionTraderConfig(), modelRef, modelRef.getQuoteModel());
    // The same transfer handler goes on the table and on the panel, so a drop is handled whether
    // it lands on the rows or on the surrounding panel.
    quotePanel.getTable().setTransferHandler(modelRef.getTransferHandler());
    quotePanel.setTransferHandler(modelRef.getTransferHandler());
    // Both quote-panel popups get the model's default action inserted as their first item.
    applyPopupSettings(quotePanel.getPopupHost());
    applyPopupSettings(quotePanel.getTable().layoutPopupAdapter());
    // Registering the table model with the quote registry is what isMain later checks against the
    // page registry.
    modelRef.getQuoteRegistry().register(quotePanel.getTableModel());

    // The activity view exists only when the activity context is available; otherwise it stays
    // null, and later code checks for that before using it.
    activityView = (traceEnabled || modelRef.getActivityContext().isAvailable()) ?
        modelRef.getActivityContext().createView(this, getOptionTraderConfig().getActivityLayout(),
        jtable.layout.LayoutStyle.DEFAULT) : null;
    buttonPanel = new OptionButtonPanel(this, getOptionTraderConfig(),
                                        getOptionTraderConfig().getButtonSpecs());
    applyPopupSettings(buttonPanel.getButtons().getPopupHost());

    secondaryQuotes = new SecondaryQuotePanel(this, this, getOptionTraderConfig(),
        modelRef);
    secondaryQuotes.getTable().setTransferHandler(modelRef.getTransferHandler());
    secondaryQuotes.setTransferHandler(modelRef.getTransferHandler());
    // Selection changes in either quote table go to listener objects that hold the page;
    // syncSelectionOf gives them access to the private syncSelection.
    quotePanel.getTable().getSelectionModel().addListSelectionListener(new PrimarySelectionListener(this));
    secondaryQuotes.getTable().getSelectionModel().addListSelectionListener(new SecondarySelectionListener(this));
    applyPopupSettings(secondaryQuotes.getTable().layoutPopupAdapter());
    sidePanel = new OptionSidePanel(modelRef);
    applyPopupSettings(sidePanel.getPopupHost());

    JLayeredPane layeredPane = null;
    // The account panel, its check box and the account listener exist only when the client has an
    // account spec. The listener is added in this branch, and onRemoved removes it only when
    // accountPanel is non-null, so adding and removing stay paired.
    if (!traceEnabled && ClientContext.getInstance().hasAccountSpec()) {
      AccountSpec config = ClientContext.getInstance().getAccountSpec();
      accountPanel = new AccountSelectionPanel(config, true);
      LayoutUtils.applyBorder(accountPanel);
      checkBox = new TagCheckBox(DefaultLocationTag.CHECK_BOX);
      checkBox.setSelected(modelRef.getContent().isCheckBoxSelected());
      checkBox.addActionListener(new ToggleActionListener(this));
      checkBox.setOpaque(false);
      // The check box gets an explicit size and a fixed position at x 235, y 9 inside the layered
      // pane, instead of being placed by a layout.
      checkBox.setSize(checkBox.getPreferredSize());
      checkBox.setLocation(235, 9);

      if (activityView != null) {
        activityView.addChangeListener(new ActivityChangeListener(this));
        activityView.addComponentListener(new TabPanelPositioner(this));
      }
      layeredPane = new ActivityLayeredPane(this);
      if (activityView != null) {
        activityView.setOpaque(true);
        activityView.setVisible(true);
        // The activity view sits on the default layer and the check box on the palette layer above
        // it, so the box stays visible over the view. Without a view the box is the only child.
        layeredPane.add(activityView, JLayeredPane.DEFAULT_LAYER);
        layeredPane.add(checkBox, JLayeredPane.PALETTE_LAYER);
      }
      else {
        layeredPane.add(checkBox, JLayeredPane.DEFAULT_LAYER);
      }

      getTradingClient().getAccountService().addListener(accountListener);
    }
    else {
      // Both fields are final, so they must be assigned on this path too; later code checks them
      // for null.
      accountPanel = null;
      checkBox = null;
    }
    // The combo panel is created only when there is an activity view to host it as a tab, so
    // comboPanel stays null otherwise and updateRows and onRemoved check it.
    if (!traceEnabled && activityView != null) {
      comboPanel = new OptionComboPanel(modelRef);
      activityView.addTab(Language.translate("Combo"), comboPanel);
      activityView.addChangeListener(new TabChangeListener(this));
    }
    if (traceEnabled || modelRef.getActivityContext().isAvailable()) {
      if (traceEnabled || activityView != null) {
        if (activityView instanceof ISettingsAware) {
          contents.add(activityView);
        }
        // The activity controls' popup gets the default action first. When the user may trade, it
        // then gets the configured popup items for the POPUP_ITEMS key.
        applyPopupSettings(modelRef.getActivityContext().getControls().getPopupHost());
        PopupHost popupHost = model.getActivityContext().getControls().getPopupHost();
        if (getTradingClient().getPermissions().allowsTradingAction()) {
          if (traceEnabled || popupHost instanceof PopupMenuBuilder) {
            ( (PopupMenuBuilder) popupHost).addItems(getOptionTraderConfig().getPopupItems(
                DefaultLocationTag.POPUP_ITEMS.getKey()));
          }
        }
      }
    }
    // The activity area is the layered pane when there is one, else the activity view.
    JComponent contentComponent = (traceEnabled || layeredPane != null) ? layeredPane :
        activityView;

    // Children are added in order: account panel, primary quotes, secondary quotes, statistics,
    // buttons, collapsible detail area, side panel and chain panel.
    mainPanel = new OptionMainPanel(this);
    mainPanel.setLayout(new PanelLayout(mainPanel));
    if (!traceEnabled) {
      if (accountPanel != null) {
        mainPanel.add(accountPanel);
      }
      mainPanel.add(quotePanel.getContainer());
      mainPanel.add(secondaryQuotes.getContainer());
      mainPanel.add(new StatisticsPanel(this));

      mainPanel.add(buttonPanel.getContainer());

      if (contentComponent != null) {
        detailPanel = new CollapsiblePanel(this, DefaultLocationTag.DETAIL_PANEL, true,
                                            contentComponent);
        // The very wide preferred width lets the layout stretch the detail panel across the page;
        // its 93-pixel height is the starting point that setPanelHeight later grows.
        detailPanel.setPreferredSize(new Dimension(10000, 93));
        detailPanel.setMode(2);
        mainPanel.add((Component) detailPanel);
      }
      mainPanel.add(sidePanel.getContainer());
      chainPanel = new OptionChainPanel(modelRef);
      // Chain rows are loaded into the panel immediately, before the panel is added to the page.
      new ChainRowsLoader(modelRef, chainPanel).load();
      mainPanel.add(chainPanel);
    }

    tabHost = new OptionTabContainer(this);

    // The first fill passes false, so the detached page is not asked to refresh. Later underlying
    // changes come through underlyingChangedOf, which passes true.
    updateRows(modelRef.getUnderlyingGroup().getInstruments(), false);
    modelRef.getUnderlyingGroup().addListener(new UnderlyingChangeTask(this));

    registerHotkeys();

    // Create ActivityHost for this model
    activityHost = modelRef.getActivityContext().createHost((ActivityViewOptions) null);
    applyColors();
    refreshContents();
    // The current configuration is applied once directly, and the observer added next handles
    // every later change; onRemoved removes that observer again.
    onActiveConfigurationDataChanged();
    getOptionTraderConfig().getChangeNotifier().addObserver(configObserver);
    // Register trading components
    getTradingClient().getHotkeys().getToolBarRegistry().register(this.toolBar, this.hotkeyScope);
    getTradingClient().getHotkeys().getMenuRegistry().registerTradingMenu(tradingMenu, this.hotkeyScope);
    getTradingClient().getHotkeys().getMenuRegistry().registerMarketMenu(marketMenu, this.hotkeyScope);
    modelRef.getContent().addContentListener(contentListener);
  }

  /**
   * Adds the quote table, the activity selection, the side table, the group registry and the
   * button panel to the model's selection manager, and gives the button panel the manager's
   * selection source so that its buttons act on the combined selection.
   */
  private void registerHotkeys() {
    final SelectionManager selectionManager = model.getSelectionManager();
    selectionManager.addTable(this.quotePanel.getTable());
    model.getActivityContext().registerSelection(selectionManager);
    selectionManager.addTable(sidePanel.getTable());
    selectionManager.addGroupRegistry(GroupRegistry.getInstance());
    selectionManager.addButtonPanel(buttonPanel);
    buttonPanel.setSelectionSource(selectionManager.getSelectionSource());
  }

  private void onEcChanged() {
    // The EcChangedTask is handed to Log.invokeLater with the page rather than run inline.
    Log.invokeLater(new EcChangedTask(this));
  }

  /**
   * Shows the given instruments; the quote panel is only reloaded when the
   * first instrument differs from its current one.
   */
  private void updateRows(Instrument2[] instruments, boolean refreshFlag) {
    if (traceEnabled) {
      if (instruments.length != 0) {
        model.getDetachedPage().refreshPage();
      }
      applyColors();
      return;
    }
    if (instruments != null && instruments.length > 0) {
      final int conid = instruments[0].getConid();
      if (conid != quotePanel.getUnderlyingId()) {
        editableCombo.setUnderlying(instruments[0]);

        if (comboPanel != null) {
          comboPanel.setUnderlying(instruments[0]);
        }

        // The editable combo and the combo panel receive the new underlying before the quote panel
        // reloads, so all three switch together.
        quotePanel.setQuotes(new QuoteBatch(instruments));
      }
    }
    secondaryQuotes.setInstruments(instruments);
    sidePanel.setUnderlying(model.getUnderlyingGroup().getInstruments()[0]);
    if (refreshFlag) {
      model.getDetachedPage().refreshPage();
    }
    applyColors();
  }

  /**
   * Create the toolbar for this page.
   */
  private void createPageToolBar() {
    toolBar = new OptionToolBar(model);
  }

  /**
   * Create the menu bar that applies to this page.
   */
  private void createMenus() {
    // The market menu holds two basic items, a separator, a third item, a separator, a fourth
    // item, a check item that restores the content's saved selected state, a separator and the
    // default action. finish() is called after the last add on each menu.
    final TradingMenuSet basicMenus = model.getTradingMenus();
    final MarketMenuSet marketMenus = model.getMarketMenus();
    marketMenu.add(basicMenus.getFirstMarketItem().createMenuItem());
    marketMenu.add(basicMenus.getSecondMarketItem().createMenuItem());
    marketMenu.addSeparator();
    marketMenu.add(marketMenus.getThirdMarketItem().createMenuItem());
    marketMenu.addSeparator();
    marketMenu.add(marketMenus.getFourthMarketItem().createMenuItem());
    menuCheckItem = marketMenus.getCheckAction().createCheckMenuItem();
    menuCheckItem.setSelected(model.getContent().isMenuItemSelected());
    marketMenu.add(menuCheckItem);
    marketMenu.addSeparator();
    marketMenu.add(model.getDefaultAction());
    marketMenu.finish();

    tradingMenu.add(marketMenus.getFirstTradingItem().createMenuItem());
    tradingMenu.add(marketMenus.getSecondTradingItem().createMenuItem());
    tradingMenu.add(marketMenus.getThirdTradingItem().createMenuItem());
    if (!traceEnabled && marketMenus.getOptionalTradingItem() != null) {
      tradingMenu.add(marketMenus.getOptionalTradingItem().createMenuItem());
    }
    // The restricted trading item is added only when Log.isEnabled accepts the current user's
    // rights.
    if (Log.isEnabled(ClientContext.getInstance().getUser().getRights())) {
      tradingMenu.add(marketMenus.getRestrictedTradingItem().createMenuItem());
    }
    tradingMenu.finish();
    final BladeMenu tradingModeMenu = new BladeModeMenu(DefaultLocationTag.TRADING_MODE_MENU,
        ApplicationMode.TRADING);
    tradingModeMenu.add(marketMenus.getFirstModeItem().createMenuItem());
    tradingModeMenu.add(marketMenus.getSecondModeItem().createMenuItem());
    tradingModeMenu.finish();
    menuBar = new TradingMenuBar();
    menuBar.add(marketMenu);
    menuBar.add(tradingMenu);
    menuBar.add(tradingModeMenu);

    // When the client enables it, a window menu with the default layout action and the hotkey
    // popup action is appended; the menu bar also gets the model's transfer handler, which
    // onRemoved clears.
    if (!traceEnabled) {
      if (getTradingClient().isWindowMenuEnabled()) {
        final BladeMenu windowMenu = DefaultLocationTag.WINDOW_MENU.createMenu();

        windowMenu.add(new LayoutModeAction(LayoutMode.DEFAULT).createMenuItem());
        windowMenu.add(ShowHotkeyPopup.ACTION.createItem(getModel().getHotkeyContext()));

        windowMenu.finish();
        menuBar.add(windowMenu);
      }
      menuBar.setTransferHandler(model.getTransferHandler());
    }
    jclient.MenuBars.install(menuBar);
  }

  /**
   * Puts the model's default action at the top of the given popup.
   */
  private void applyPopupSettings(final PopupHost host) {
    // Only hosts that are PopupMenuBuilders are changed; the default action is inserted at index
    // 0, so it always appears first in the popup.
    if (traceEnabled || host instanceof PopupMenuBuilder) {

      final PopupMenuBuilder builder = (PopupMenuBuilder) host;
      builder.insert(model.getDefaultAction(), 0);
    }
  }

  /**
   * Re-applies the active configuration to the components of this page.
   */
  private void onActiveConfigurationDataChanged() {
    // Applies the configuration's menu-bar and toolbar visibility, updates each panel, then
    // validates and repaints the main panel after the panel updates so the layout reflects their
    // new sizes.
    setMenuBarVisible(getOptionTraderConfig().isMenuBarVisible());
    toolBar.setVisible(getOptionTraderConfig().isToolBarVisible());
    quotePanel.updateConfig();
    secondaryQuotes.updateConfig();
    buttonPanel.updateConfig();

    mainPanel.validate();
    mainPanel.repaint();
    sidePanel.updateConfig();
    model.getTradingMenus().update();

    // Keeps the stored statsShown value equal to the showStats setting; it is written only when
    // the two differ.
    if (!traceEnabled && getOptionTraderConfig().isStatsShown() != getOptionTraderConfig().isShowStats()) {
      getOptionTraderConfig().setStatsShown(getOptionTraderConfig().isShowStats());
    }

    // If the page sits inside a DetachedPage window, that window is told to update its view of
    // this page.
    final Window w = SwingUtilities.getWindowAncestor(mainPanel);
    if (traceEnabled || w instanceof DetachedPage) {
      ((DetachedPage) w).updatePage(this);
    }
  }

  private void refreshContents() {
    // Loads every registered content's saved settings, then syncs statsShown with showStats, as
    // onActiveConfigurationDataChanged does.
    AbstractContent.loadAll(contents);
    getOptionTraderConfig().setStatsShown(getOptionTraderConfig().isShowStats());
  }

  /**
   * Called when this page is made the active page.
   *
   * @param page DetachedPage
   */
  @Override
  protected void onActivate(final DetachedPage page) {
    // After the base class and the model activate, the page is bound to the title pane and the
    // status text of the detached page is cleared.
    super.onActivate(page);
    model.onActivate();
    bindPage();
    model.getDetachedPage().setStatusText("");
  }

  /**
   * The detached page that already has this page's activation listener, so that repeated
   * activation in the same window does not add a duplicate listener.
   */
  private DetachedPage activationListenerPage;

  private void bindPage() {
    final DetachedPage page = model.getDetachedPage();
    // Binding needs a detached page with a title pane; the editable combo is reset and the title
    // pane attaches this page on each activation.
    if ((traceEnabled || page != null) && page.getTitlePane() != null) {
      editableCombo.reset();
      if (page != activationListenerPage) {
        page.addActivationListener(new PageActivationListener(this));
        activationListenerPage = page;
      }
      page.getTitlePane().attach(this);
    }
  }

  public void exitEditMode() {
    // Switches the editable combo from edit to view mode; in any other mode nothing changes.
    if (traceEnabled || editableCombo.getMode() == BladeEditableComboMode.EDIT) {
      editableCombo.setMode(BladeEditableComboMode.VIEW);
    }
  }

  /**
   * Applies the page color to the panels and table headers of this page.
   */
  private void applyColors() {
    // Colours apply only when the theme returns a page colour. Quote, secondary and side panels,
    // the main panel and the buttons get it; the activity control tables and both combo tables are
    // styled only when a detail panel exists and the context has controls.
    final Color bg = OptionPageTheme.getPageColor();
    if (!traceEnabled && bg != null) {
      quotePanel.getContainer().applyBackground(bg);
      styleHeader(quotePanel.getTable(), bg);

      secondaryQuotes.getContainer().applyBackground(bg);
      styleHeader(secondaryQuotes.getTable(), bg);

      sidePanel.getContainer().applyBackground(bg);
      styleHeader(sidePanel.getTable(), bg);

      mainPanel.setBackground(bg);
      buttonPanel.getContainer().applyBackground(bg);

      if (detailPanel != null) {
        detailPanel.applyBackground(bg);

        if (model.getActivityContext().hasControls()) {
          final ActivityControls stuffTabbedPane = model.getActivityContext().getControls();

          styleHeader(stuffTabbedPane.getFirstControl().getTable(), bg);
          styleHeader(stuffTabbedPane.getSecondControl().getTable(), bg);
          styleHeader(stuffTabbedPane.getThirdControl().getTable(), bg);
          styleHeader(stuffTabbedPane.getFourthControl().getTable(), bg);

          styleHeader(getComboPanel().getFirstTable(), bg);
          styleHeader(getComboPanel().getSecondTable(), bg);
        }
      }
    }
    if (traceEnabled || accountPanel != null) {
      accountPanel.setBackground(bg);
    }
  }

  private void styleHeader(final JTable table, final Color bg) {
    // Each header gets its own new renderer, the page colour and a light grey separator through
    // the look-and-feel client property.
    final JTableHeader header = table.getTableHeader();
    header.setDefaultRenderer(createHeaderRenderer());
    header.setBackground(bg);
    header.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR_KEY, Color.LIGHT_GRAY);
  }

  private HeaderRenderer createHeaderRenderer() {
    final HeaderRenderer renderer = new HeaderRenderer();
    // The renderer is flagged with the noDistinctFg client property before being returned.
    renderer.putClientProperty("noDistinctFg", Boolean.TRUE);
    return renderer;
  }

  @Override
  public void setVisibleState(final boolean active) {
    model.setActive(active);
  }

  @Override
  public void setFont(final Font font) {
    model.setFont(font);
  }

  @Override
  public JToolBar createToolBar() {
    return toolBar;
  }

  /**
   * Returns the menu bar of this page, or null when the configuration hides
   * it.
   *
   * @return JMenuBar
   */
  @Override
  public JMenuBar createMenuBar() {
    // The menu bar is built once in the constructor; this only decides whether to hand it out,
    // returning null when the configuration hides it.
    if (traceEnabled || getOptionTraderConfig().isMenuBarVisible()) {
      return menuBar;
    }
    return null;
  }

  @Override
  public PagePanel getTabHost() {
    return mainPanel;
  }

  @Override
  public String getName() {
    return model.getTitle();
  }

  @Override
  public boolean isPrintable() {
    return false;
  }

  @Override
  public Instrument2 getIcon(final int iconState) {
    return quotePanel.getIcon(iconState);
  }

  public boolean canActivate() {
    return model.canActivate();
  }

  @Override
  public String getId() {
    return DefaultLocationTag.PAGE_ID.getText();
  }

  @Override
  public void onLoad(final Vector data) {
    sidePanel.getQuoteList().load(data);
  }

  @Override
  public LayoutMode getLayout() {
    return LayoutMode.DEFAULT;
  }

  @Override
  public boolean isSingleton() {
    return false;
  }

  @Override
  public boolean isBusy() {
    return false;
  }

  /**
   * Creates the popup menu on first use.
   *
   * @return JPopupMenu
   */
  @Override
  public JPopupMenu createPopupMenu() {
    // Built once on first request and reused afterwards: default action, then order and modify
    // items.
    if (!traceEnabled && popupMenu == null) {
      popupMenu = new BladePopupMenu();
      popupMenu.add(model.getDefaultAction());
      popupMenu.add(orderAction.createMenuItem());
      popupMenu.add(modifyAction.createMenuItem());
    }
    return popupMenu;
  }

  @Override
  public void refresh() {
    model.refresh();
  }

  @Override
  public void onInit() {
    // Saves the settings of every registered content, the counterpart of refreshContents.
    AbstractContent.saveAll(contents);
  }

  /**
   * Called when the page is closed; releases listeners and components.
   *
   * @param page DetachedPage
   */
  @Override
  public void onRemoved(final DetachedPage page) {
    // Teardown order: the account listener and content listener are removed first, then the
    // editable combo is destroyed, then the title pane is cleared, then the panels, toolbar and
    // menu bar are released. The selection manager is torn down next, and the model is disposed
    // last, because earlier steps still go through it.
    super.onRemoved(page);
    if (!traceEnabled) {
      if (accountPanel != null) {
        getTradingClient().getAccountService().removeListener(accountListener);
        accountPanel.cleanup();
      }
      model.getContent().removeContentListener(contentListener);
    }
    editableCombo.destroy();
    if (!traceEnabled) {
      if (page != null) {
        final BladeTitlePane titlePane = page.getTitlePane();
        if (titlePane != null) {
          page.getTitlePane().clearComponents();
        }
      }
      quotePanel.destroy();
      menuBar.setTransferHandler(null);
      toolBar.setTransferHandler(null);
      toolBar.dispose();
      secondaryQuotes.dispose();
      if (sidePanel != null) {
        sidePanel.dispose();
      }
      if (chainPanel != null) {
        chainPanel.destroy();
      }
      getOptionTraderConfig().getChangeNotifier().removeObserver(configObserver);

      buttonPanel.dispose();
      mainPanel.dispose();
      tabHost.dispose();
      if (comboPanel != null) {
        comboPanel.dispose();
      }
      model.getSelectionManager().removeGroupRegistry(GroupRegistry.getInstance());
      model.getSelectionManager().destroy();
      model.getSelectionManager().removeButtonPanel(buttonPanel);
      hotkeyScope.destroy();
      model.dispose();
    }
    Log.unregister(this);
  }

  /**
   * Returns whether the instrument is shown in the quote table or in the
   * side panel.
   *
   * @param instrument Instrument2
   * @return boolean
   */
  @Override
  public boolean matches(final Instrument2 instrument) {
    // An instrument matches when the primary quote table contains it; otherwise the side panel's
    // quote list is checked.
    final boolean quoted = quotePanel.getTableModel().contains(instrument);
    if (traceEnabled) {
      return quoted;
    }
    if (quoted) {
      return true;
    }

    if (sidePanel.getQuoteList().contains(instrument)) {
      return true;
    }

    return false;
  }

  @Override
  public void setMenuVisible(final boolean value) {
    // Rows collected from the side panel's quote list are marked visible or hidden. The quote
    // table's menu, the activity context and the shared model hub then receive the same value.
    final RowArrayList quotes = new RowArrayList();
    sidePanel.getQuoteList().collect(quotes);
    quotes.setState(value ? RowArrayList.VISIBLE : RowArrayList.HIDDEN);

    if (traceEnabled) {
      quotePanel.getTableModel().hideMenu();
    }
    else {
      sidePanel.getQuoteList().setMenuVisible(value);
      if (value) {
        quotePanel.getTableModel().showMenu();
      }
      else {
        quotePanel.getTableModel().hideMenu();
      }
    }

    model.getActivityContext().setMenuVisible(value);
    OptionModelHub.getInstance().setMenuVisible(this, value);
  }

  @Override
  public boolean isMain() {
    // The page is main when the page registry treats the model's quote registry, filled in the
    // constructor, as main.
    return getTradingClient().getPageRegistry().isMain(model.getQuoteRegistry());
  }

  public SelectionProvider getSelectionProvider() {
    // Falls back to the empty provider when the page has no model.
    return !traceEnabled && model == null ? SelectionProvider.EMPTY : model.getSelectionManager();
  }

  /**
   * Adds the instrument to the quote panel, unless the primary page already
   * shows it, and selects its row.
   *
   * @param instrument Instrument2
   */
  public void selectQuote(final Instrument2 instrument) {
    // When the primary page already shows the instrument nothing happens. Otherwise the quote is
    // added to this page's table, the secondary quotes get it too, and its row is selected both in
    // the table and in the client-wide quote selection.
    EditableQuoteTable table = model.getPrimaryPage().getQuotePanel().getTableModel();
    if (!traceEnabled) {
      if (table.contains(instrument)) {
        return;
      }
      table = getQuotePanel().getTableModel();
    }
    final QuoteTable qt = getQuotePanel().getTable();

    // While the table has fewer rows than its visible row count, the quote panel grows by one row
    // height for the new row. For example, with 3 rows, 5 visible rows and a row height of 20, the
    // panel gains 20 pixels, taken from the side panel.
    if (!traceEnabled && table.getRowCount() < qt.getVisibleRowCount()) {
      this.setPanelHeight(quotePanel, qt.getRowHeight());
    }
    final QuoteTableRow row = table.addQuote(instrument);
    final int index = table.indexOf(row);
    getSecondaryQuotes().addInstrument(instrument);
    if (!traceEnabled) {
      // A negative index means the row is not in the table, so nothing is selected.
      if (index < 0) {
        return;
      }
      getQuotePanel().getTable().addRowSelectionInterval(index, index);
    }
    model.getClient().getQuoteSelection().getSelectionModel().select(row);
  }

  public void syncComboSelection() {
    // Only when the combo tab is the selected component of the activity view is the detail panel
    // fitted to the combo panel's preferred height.
    Component selected = activityView;
    if (!traceEnabled) {
      if (selected == null) {
        return;
      }
      selected = activityView.getSelectedComponent();
    }
    if (selected instanceof OptionComboPanel) {
      fitHeight(comboPanel, detailPanel);
    }
  }

  public void fitQuotePanel() {
    fitHeight((JComponent) quotePanel.getTable().getParent(), quotePanel);
  }

  public void fitOrderPanel() {
    fitHeight((JComponent) model.getActivityContext().getControls().getFirstControl().getTable().getParent(),
              detailPanel);
  }

  private void fitHeight(JComponent c1, DetailPanel panel) {
    // dy is the preferred height minus the current height. For example, preferred 300 and actual
    // 220 give dy 80, and the panel grows by 80; a zero or negative dy leaves everything as it is.
    int dy = c1.getPreferredSize().height - c1.getSize().height;
    if (dy > 0) {
      setPanelHeight(panel, dy);
    }
  }

  /**
   * Grows the panel by dy at the expense of the side panel, which keeps at
   * least 130 pixels.
   */
  private void setPanelHeight(DetailPanel panel, int dy) {
    // The panel's preferred height grows by dy and the side panel's shrinks by the same amount.
    // For example, a side height of 200 with dy 80 would leave 120, which is under 130, so nothing
    // changes. With dy 50 the side keeps 150 and both sizes are applied before the relayout.
    Dimension panelSize = panel.getPreferredSize();
    panelSize.height += dy;
    Dimension sideSize = sidePanel.getContainer().getPreferredSize();
    sideSize.height -= dy;

    if (!traceEnabled) {
      if (sideSize.height < 130) {
        return;
      }
      panel.setPreferredSize(panelSize);
      sidePanel.getContainer().setPreferredSize(sideSize);
    }
    LayoutUtils.relayout((Component) panel);
  }

  /**
   * Mirrors the selected row between the quote table and the secondary quote
   * table while the selection is adjusting.
   */
  private void syncSelection(ListSelectionEvent e, boolean fromQuote) {
    // Acts only on events whose value is still adjusting, and only when the secondary quotes are
    // visible. The same row index is selected in the other table, so for a quote row 3 the
    // secondary table gets the interval 3 to 3. The flag is cleared at the end in every case that
    // gets past the first check.
    boolean sync = selectionAdjusting;
    if (!traceEnabled) {
      if (selectionAdjusting || !e.getValueIsAdjusting()) {
        return;
      }
      selectionAdjusting = true;
      sync = secondaryQuotes.isVisible();
    }
    if (sync) {

      if (fromQuote) {
        secondaryQuotes.getTable().getSelectionModel().setSelectionInterval(
            quotePanel.getTable().getSelectedRow(),
            quotePanel.getTable().getSelectedRow());
        if (traceEnabled) {
          quotePanel.getTable().getSelectionModel().setSelectionInterval(
              secondaryQuotes.getTable().getSelectedRow(),
              secondaryQuotes.getTable().getSelectedRow());
        }
      }
      else {
        quotePanel.getTable().getSelectionModel().setSelectionInterval(
            secondaryQuotes.getTable().getSelectedRow(),
            secondaryQuotes.getTable().getSelectedRow());
      }
    }
    selectionAdjusting = false;
  }

  public void setCheckBoxSelected(boolean f) {
    // Only a real change to the check box's state triggers the refresh task; setting the value it
    // already has does nothing.
    if (traceEnabled || checkBox != null) {

      if (traceEnabled || checkBox.isSelected() != f) {
        checkBox.setSelected(f);
        refreshTask.run();
      }
    }
  }

  @Override
  protected Instrument2 getDefaultGroup() {
    // The first quote row's instrument is the default group when the quote table has rows; with an
    // empty table the base class decides.
    if (!traceEnabled && quotePanel.getTableModel().getRowCount() > 0) {
      return quotePanel.getTableModel().getRow(0).getInstrument();
    }
    return super.getDefaultGroup();
  }

  public boolean canTrade(Cell cell) {

    // A read-only cell can never be traded; any other cell can be traded only when its instrument
    // belongs to the model's underlying group.
    boolean result = cell.isReadOnly();
    if (traceEnabled) {
      return result;
    }
    if (result) {
      return false;
    }
    return model.getUnderlyingGroup().contains(cell.getInstrument());
  }

  @Override
  public ConfirmPageDeleteQuery confirmPageDelete(boolean alwaysShow,
      boolean multiplePagesSelected) {

    // With several pages selected, the user is asked to confirm when there is no active order
    // tracker, when the tracker is not idle, or when the group move manager will not close the
    // frame. Confirming gives DELETE_PAGE_WITH_ORDERS and declining gives DO_NOT_DELETE; every
    // other case uses the base class's query.
    OrderTracker frame = getTradingClient().getOrderTrackers().getActive();
    boolean result;
    if (multiplePagesSelected) {
      if (traceEnabled) {
        result = frame.isIdle();
        return result ? ConfirmPageDeleteQuery.DELETE_PAGE_WITH_ORDERS :
            ConfirmPageDeleteQuery.DO_NOT_DELETE;
      }
      if (frame == null || !frame.isIdle()
          || !GroupMoveManager.getInstance().canClose((TradingFrame) getFrame())) {
        result = Messages.PAGE_DELETE_WITH_ORDERS.confirm(getModel().getDetachedPage());
        return result ? ConfirmPageDeleteQuery.DELETE_PAGE_WITH_ORDERS :
            ConfirmPageDeleteQuery.DO_NOT_DELETE;
      }
    }
    return super.confirmPageDelete(alwaysShow, multiplePagesSelected);
  }

  /**
   * Creates the PageAction for this page.
   *
   * @param r Runnable
   * @return PageAction
   */
  @Override
  public PageAction scheduleTask(final Runnable r) {
    // The task is wrapped in an OptionTradeAction tied to the financial-data menu item, tag and
    // application mode, with no extra argument in the null slot.
    return new OptionTradeAction(this, r, model.getMarketMenus().getFinancialDataItem(),
                                   DefaultLocationTag.FINANCIAL_DATA, null,
                                   ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public boolean isClosable() {
    // Only a detached page that is an OptionPageTheme can block closing; any other page is always
    // closable.
    final boolean themed = model.getDetachedPage() instanceof OptionPageTheme;
    if (traceEnabled) {
      return themed;
    }
    if (themed) {
      return ( (OptionPageTheme) model.getDetachedPage()).isClosable();
    }
    return true;
  }

  public List getOptionList() {
    return model.getOptions();
  }

  public void setSelectedQuote(Instrument2 g) {
    // Forwards the instrument to the combo panel, which exists only when there is an activity
    // view.
    if (traceEnabled || comboPanel != null) {
      comboPanel.selectInstrument(g);
    }
  }

  // Accessors for the page's listener and task classes.
  static OptionContext getModelOf(OptionTraderPage page) {
    // Package-level static accessors that let the page's listener and task classes read private
    // fields and call private methods without being inner classes.
    return page.model;
  }

  static void syncSelectionOf(OptionTraderPage page, ListSelectionEvent e, boolean fromQuote) {
    page.syncSelection(e, fromQuote);
  }

  static ActivityView getActivityViewOf(OptionTraderPage page) {
    return page.activityView;
  }

  static OptionMainPanel getMainPanelOf(OptionTraderPage page) {
    return page.mainPanel;
  }

  static JCheckBox getCheckBoxOf(OptionTraderPage page) {
    return page.checkBox;
  }

  static OptionTraderConfig getConfigOf(OptionTraderPage page) {
    return page.getOptionTraderConfig();
  }

  static Runnable getRefreshTask(OptionTraderPage page) {
    return page.refreshTask;
  }

  static OptionTraderPage getTabOf(OptionTraderPage page) {
    return page;
  }

  static OptionToolBar getToolBarOf(OptionTraderPage page) {
    return page.toolBar;
  }

  /** the page's check box, or a model of its own where the page shows none */
  static javax.swing.ButtonModel getGroupOf(OptionTraderPage page) {
    // Listeners get the visible check box's model when the page shows one, else the page's own
    // toggle model. That fallback is an instance field, so it exists for every page whether or not
    // a check box was created.
    return page.checkBox != null ? page.checkBox.getModel() : page.groupModel;
  }

  private final javax.swing.ButtonModel groupModel = new javax.swing.JToggleButton.ToggleButtonModel();

  static void configChangedOf(OptionTraderPage page) {
    page.onActiveConfigurationDataChanged();
  }

  static void underlyingChangedOf(OptionTraderPage page) {
    // Re-reads the underlying group and passes true, so the detached page also refreshes after the
    // rows change.
    page.updateRows(page.model.getUnderlyingGroup().getInstruments(), true);
  }

  /** the page's events come from its content */
  @Override
  public EventSource getEventSource() {
    return model.getContent();
  }


  /** Shows the chain on the page: the trader takes it as its chain, its choice kept when asked. */
  static void loadChainOf(OptionTraderPage page, jalrorio.OptionChainSet chain, boolean keepSelection) {
    // The current selection is read before the chain is replaced and written back afterwards, so
    // with keepSelection it survives the change; otherwise the selection is set to null.
    trader.option.data.OptionSelectionData kept = page.model.getSelection();
    page.model.setChain(chain);
    page.model.setSelection(keepSelection ? kept : null);
  }

  /** Shows the page's activity and quotes anew. */
  static void refreshView(OptionTraderPage page) {
    // Runs the same refresh task that setCheckBoxSelected uses, in the caller's thread.
    page.refreshTask.run();
  }

}
