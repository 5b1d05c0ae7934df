/*
 * Runs one scanner page. The constructor lays out a row of controls: an optional scan-type combo,
 * a pause toggle, an option checkbox, a scan-type button, a query button and a row-count combo. It
 * puts that row in a detail panel above a bottom area, which gains an activity split when the
 * activity service is available. Scan types come from the scanner state's parameters, filtered by
 * the current instrument. The row-count choices are rebuilt from the chosen scan type's limits,
 * and the stored count is snapped to one of them. Querying runs through onQuery, and three
 * permission checks each either run a fallback task at once or clear stale choices and defer it.
 * Package-level static accessors at the end let the helper listeners and tasks reach private
 * state.
 */
package scanner;

import feature.demo.DemoPopup;
import feature.group.Groups;
import feature.selector.Feature;
import feature.selector.SelectorTypes;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.page.PageContext;
import jclient.action.ActionLabel;
import jclient.popup.PopupMenuBase;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

import belvalio.IExtraContentProvider;
import belvalio.ScannerContent;

import veldaren.BaseComboBox;
import veldaren.ItemComboBox;
import veldaren.MenuContainer;
import veldaren.SettingsSplitPane;

import jutils.Log;

import pennyoption.PennyOptionTabContent;

import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.permission.ScanTypePermission;
import scanner.permission.ScannerPermission;

import trader.action.ActionHandler;
import trader.action.ActionList;
import trader.action.ActivityHost;
import trader.action.RunnableAction;
import trader.action.WindowAction;
import trader.common.ContentType;
import trader.common.ListenerUtils;
import trader.common.Resources;
import trader.common.ScanException;
import trader.common.activity.ActivityController;
import trader.common.activity.ActivityView;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.DefaultLocationTag;
import trader.order.entry.FieldLabel;
import trader.tab.DetachedPage;
import trader.tab.DockPosition;

import obtator.jutils.thread.ThreadMonitor;

public class ScannerTabable
    extends ScannerMarker
    implements ActivityHost, IExtraContentProvider
{
  /**
   * Row limit used by refreshRowCounts when there is no scan type, or when its relevant maximum is
   * Integer.MAX_VALUE (unless the extended bond case raises it to 250). buildRowCounts(50) offers
   * 10, 20, 30, 40, 50.
   */
  private static final int DEFAULT_ROW_COUNT = 50;

  /**
   * Text of the label placed before the scan-type combo, which only bond content shows.
   */
  private static final String LABEL_SUFFIX = DefaultLocationTag.SCAN_TYPE.suffixed(":");

  /**
   * Gap used for every rigid spacer between the control-row components.
   */
  protected static final Dimension SPACER_SIZE = new Dimension(10, 10);

  // construction order is depended on
  private final ScannerDetailPanel mainPanel;

  private final WindowAction toggleAction = new PauseToggleAction(this, DefaultLocationTag.TOGGLE);

  private final WindowAction queryAction = new QueryAction(this, DefaultLocationTag.QUERY);

  private final WindowAction scanTypeAction = new ScanTypesAction(this, DefaultLocationTag.SCAN_TYPES);

  private final ActionHandler addTabAction = new AddTabAction(this, DefaultLocationTag.NEW_TAB);

  private ItemComboBox scanTypeCombo;

  private final ItemListener scanTypeListener = new ScanTypeListener(this);

  ActionListener rowCountListener = new RowCountListener(this);

  private final Runnable refreshTask = new RefreshTask(this);

  /**
   * Field initializers run in declaration order before the constructor body. The three actions
   * above must therefore be declared before these buttons, or createButton would be called on
   * null.
   */
  private final JButton queryButton = this.queryAction.createButton();

  private final JButton toggleButton = this.toggleAction.createButton();

  private final JButton scanTypeButton = this.scanTypeAction.createButton();

  /**
   * Assigned in the constructor before buildComponentList runs, because that method wraps this
   * combo in the row-count panel.
   */
  private final BaseComboBox rowCountCombo;

  private final ScannerControlBar controlBar;

  private final ScannerServices services;

  /**
   * Null when the activity service is unavailable, so saveDividerLocation and onTabChanged check
   * it first.
   */
  private final SettingsSplitPane splitPane;

  private final ActivityController activityView;

  /**
   * Captured by saveDividerLocation on deactivation and construction, and reapplied in
   * onTabChanged.
   */
  private int dividerLocation;

  /**
   * isFlagged reports the negation of this flag.
   */
  private boolean active;

  private JPopupMenu popupMenu;

  private final Runnable queryFallbackTask = new QueryFallbackTask(this);

  private final Runnable scanTypeFallbackTask = new ScanTypeFallbackTask(this);

  private final Runnable filterFallbackTask = new FilterFallbackTask(this);

  public ScannerServices getServices()
  {
    return this.services;
  }

  public ScannerControlBar getControlBar()
  {
    return this.controlBar;
  }

  public ScannerDetailPanel getMainPanel()
  {
    return this.mainPanel;
  }

  public JButton getQueryButton()
  {
    return this.queryButton;
  }

  public JButton getToggleButton()
  {
    return this.toggleButton;
  }

  public BaseComboBox getRowCountCombo()
  {
    return this.rowCountCombo;
  }

  /**
   * Decides whether buildComponentList includes the scan-type label and combo. Only bond content
   * has them.
   */
  protected boolean hasScanTypes()
  {
    return getScannerContent().isBond();
  }

  @Override
  public boolean isFlagged()
  {
    return !this.active;
  }

  @Override
  public boolean isActive()
  {
    return this.active;
  }

  @Override
  public ActivityController getActivityView()
  {
    return this.activityView;
  }

  @Override
  public Component getPanelComponent()
  {
    return this.mainPanel;
  }

  @Override
  public boolean isClosable()
  {
    return true;
  }

  @Override
  public void setActive(boolean active)
  {
    this.active = active;
  }

  public ScannerSection getFirstControl()
  {
    return getControlBar().getFirst();
  }

  public ScannerSection getSecondControl()
  {
    return getControlBar().getSecond();
  }

  public ScannerSection getThirdControl()
  {
    return getControlBar().getThird();
  }

  public ScannerSection getFourthControl()
  {
    return getControlBar().getFourth();
  }

  public ScannerSection getFifthControl()
  {
    return getControlBar().getFifth();
  }

  public ScannerSection getSixthControl()
  {
    return getControlBar().getSixth();
  }

  public ScannerSection getSeventhControl()
  {
    return getControlBar().getSeventh();
  }

  @Override
  public RunnableAction createActivityAction(Runnable runnable)
  {
    ActionLabel label = new ActionLabel(null);
    return new RunnableAction(null, label.text(), null, SelectorTypes.ACTIVITY, Resources.ACTIVITY.icon(), ApplicationMode.FINANCIAL_DATA);
  }

  private BaseComboBox getScanTypeCombo()
  {
    // Lazily creates the combo. The constructor calls this before anything reads the field, so
    // populateScanTypes and setSearchEnabled can use scanTypeCombo directly.
    if (this.scanTypeCombo == null)
    {
      this.scanTypeCombo = new ScanTypeComboBox(this);
      // Fixed width of 225 in the normal layout and 180 in the compact one. The maximum size is
      // then pinned to the preferred size so a box layout cannot stretch the combo.
      if (!getClientContext().uiSettings().layout().isCompact()) {
        ListenerUtils.setWidth(this.scanTypeCombo, 225);
      } else {
        ListenerUtils.setWidth(this.scanTypeCombo, 180);
      }
      this.scanTypeCombo.setMaximumSize(this.scanTypeCombo.getPreferredSize());
      this.scanTypeCombo.setRenderer(new ScanTypeRenderer(this, null));
    }
    return this.scanTypeCombo;
  }

  public ScannerTabable(ScannerContent content, boolean detached)
  {
    super(content, ContentType.SCANNER, detached);

    // The query button starts hidden and disabled. updateButtons later enables it from canSubmit.
    this.queryButton.setVisible(false);

    // Besides making the combo read-only, this call creates it before buildComponentList needs it.
    getScanTypeCombo().setEditable(false);

    this.controlBar = new ScannerControlBar(this, this.queryButton);

    this.rowCountCombo = new BaseComboBox();
    // Disabled until refreshRowCounts or updateEnabledState fills and enables it.
    this.rowCountCombo.setEnabled(false);

    List components = buildComponentList();
    // The list is copied into an array because the panel takes a Component array.
    this.mainPanel = new ScannerDetailPanel(this, this.controlBar, (Component[])components.toArray(new Component[components.size()]));
    addMouseHandler(this.mainPanel.getTitleBorder().getComponent());
    // The toggle, the query button and the panel start disabled. updateEnabledState and
    // updateButtons enable them once the scanner state is ready.
    this.toggleAction.setEnabled(false);
    this.queryButton.setEnabled(false);
    this.mainPanel.setEnabled(false);
    this.mainPanel.setVisible(isMainPanelVisible());
    this.mainPanel.addPanelListener(new PanelListener(this));

    getContentSplit().setTopComponent(this.mainPanel);

    getContentSplit().validate();

    // Created only after mainPanel and the content split exist, since the services receive this
    // half-built instance.
    this.services = new ScannerServices(this);

    SettingsSplitPane activitySplit;
    JComponent bottomComponent;
    // With activity available, the bottom of the content split becomes a second split that pairs
    // the activity view with the bottom panel. Otherwise the bottom panel goes in directly.
    if (this.services.activity().isAvailable())
    {
      ActionHandler[] actions = new ActionHandler[2];
      actions[0] = this.services.actions().primary();
      actions[1] = this.services.actions().secondary();

      ActivityView view = this.services.activity().createView(this, getClientContext().config().activity().current().getLayout(), actions);
      activitySplit = new SettingsSplitPane(this, 0, view, getBottomPanel(), 0);
      activitySplit.setSuffix(DefaultLocationTag.ACTIVITY.text());
      activitySplit.addPropertyChangeListener("dividerLocation", new DividerListener(this, view));
      // Both calls come after DividerListener is attached, so it sees each change. The pane ends
      // with its divider at 0.
      activitySplit.setDividerLocation(70);
      activitySplit.setDividerLocation(0);

      setActivityTitle(DefaultLocationTag.ACTIVITY_TITLE.text());
      addPopupContributor(((PopupMenuBase)this.services.activity().menu().popup()).getComponent());
      bottomComponent = activitySplit;
    }
    else
    {
      activitySplit = null;
      bottomComponent = getBottomPanel();
    }
    this.splitPane = activitySplit;

    getContentSplit().setBottomComponent(bottomComponent);

    addPopupContributor(getPopupFactory().scannerPopup().createMenu());
    addPopupContributor(getPopupFactory().configurePopupAdapter().create());
    // Receives null when there is no activity split.
    this.activityView = this.services.activity().createController(activitySplit);
    this.services.selection().setGroup(Groups.getDefault());
    // The activity service shares the same selection object that was just given the default group.
    this.services.activity().setSelection(this.services.selection());

    this.services.selection().setPopupFactory(getPopupFactory());

    // Queues the first refresh and records the starting divider location. That location is 0 with
    // an activity split, and nothing is recorded without one.
    onRefresh();
    saveDividerLocation();
  }

  private JPopupMenu getPopupMenu()
  {
    // Built once, holding a single item that getMenuItem creates fresh from addTabAction.
    if (this.popupMenu == null)
    {
      this.popupMenu = new JPopupMenu();
      this.popupMenu.add(getMenuItem());
    }
    return this.popupMenu;
  }

  public void saveDividerLocation()
  {
    if (this.splitPane == null) {
      return;
    }
    this.dividerLocation = this.splitPane.getDividerLocation();
  }

  @Override
  public HotkeyCommand getHotkeys()
  {
    return this.services.hotkeys();
  }

  @Override
  public SelectionProvider getSelectionProvider()
  {
    return this.services.selection();
  }

  @Override
  public void refreshPanel()
  {
    getMainPanel().updateSummaryText();
  }

  @Override
  public PageContext createContext()
  {
    // Bundles the tab key, the current account and this page's scanner content under the scanner
    // page context, with this object as owner.
    return new PageContext(getTabKey(), getClientContext().accounts().current(), getScannerContent(), Context.SCANNER_PAGE, this);
  }

  protected List buildComponentList()
  {
    // Each button's maximum size is pinned to its preferred size so the panel's layout cannot
    // stretch it. This runs on every rebuild.
    this.queryButton.setMaximumSize(this.queryButton.getPreferredSize());
    this.toggleButton.setMaximumSize(this.toggleButton.getPreferredSize());
    this.scanTypeButton.setMaximumSize(this.scanTypeButton.getPreferredSize());

    // Spacers, the label and the row-count panel are new on each call, while the buttons and
    // combos are reused. rebuildComponents relies on this to swap the whole row.
    List components = new ArrayList();
    components.add(Box.createRigidArea(SPACER_SIZE));
    if (hasScanTypes())
    {
      components.add(new JLabel(LABEL_SUFFIX));
      components.add(Box.createRigidArea(SPACER_SIZE));
      components.add(getScanTypeCombo());
      components.add(Box.createRigidArea(SPACER_SIZE));
    }
    components.add(Box.createRigidArea(SPACER_SIZE));
    components.add(this.toggleButton);
    components.add(Box.createRigidArea(SPACER_SIZE));

    // The option checkbox appears only when the content does not hide it.
    if (!getScannerContent().isOptionHidden())
    {
      components.add(getOptionCheckBox());
      components.add(Box.createRigidArea(SPACER_SIZE));
    }
    components.add(this.scanTypeButton);
    components.add(this.queryButton);

    components.add(Box.createRigidArea(SPACER_SIZE));
    FieldLabel rowCountLabel = new FieldLabel(DefaultLocationTag.ROWS, this.rowCountCombo);
    JPanel rowCountPanel = ListenerUtils.createPanel(2);
    rowCountPanel.add(rowCountLabel);
    rowCountPanel.add(ListenerUtils.createGap());
    rowCountPanel.add(this.rowCountCombo);
    components.add(rowCountPanel);

    return components;
  }

  @Override
  protected void onRefresh()
  {
    // Hands RefreshTask to Log.runLater instead of refreshing inline.
    Log.runLater(this.refreshTask);
  }

  private void applyScanType(ScanType scanType)
  {
    // Does nothing for non-bond content. A null scan type is still stored and the row counts are
    // rebuilt, but the decoration check is skipped.
    if (!getScannerContent().isBond()) {
      return;
    }
    getScannerContent().setScanType(scanType);
    refreshRowCounts();
    if (scanType == null) {
      return;
    }
    updateScanTypeState(scanType);
  }

  private void updateScanTypeState(ScanType scanType)
  {
    ScannerPermission permission = ScannerPermission.of(getScannerState());
    ScanTypePermission scanTypePermission = scanType.getPermission();
    // A DecorationTask is queued only when the scan type's permission level decorates statically,
    // or decorates dynamically under the current scanner permission.
    if ((!scanTypePermission.getLevel().decoration()) && (!scanTypePermission.getLevel().dynamicDecoration(permission))) {
      return;
    }
    Log.runLater(new DecorationTask(this, scanTypePermission, scanType, permission));
  }

  public void refreshSixth()
  {
    getFifthControl().refresh();
  }

  @Override
  protected boolean isMainPanelVisible()
  {
    return true;
  }

  @Override
  public void resetState()
  {
    // After the base reset, disabling search also rebuilds the control row, and the row counts are
    // recomputed for the current scan type.
    super.resetState();

    getSecondControl().refresh();
    setSearchEnabled(false);
    refreshRowCounts();
  }

  @Override
  public void setSearchEnabled(boolean enabled)
  {
    // For bond content, copies the combo's selection (possibly null) into the content before the
    // base class acts on it.
    if (getScannerContent().isBond()) {
      getScannerContent().setScanType((ScanType)this.scanTypeCombo.getSelectedItem());
    }
    super.setSearchEnabled(enabled);

    rebuildComponents();
  }

  private void rebuildComponents()
  {
    List components = buildComponentList();
    this.mainPanel.replaceComponents((Component[])components.toArray(new Component[components.size()]));
  }

  @Override
  public void updateEnabledState()
  {
    // Does nothing while busy. Otherwise it repopulates scan types with keepDefault false, so a
    // still-offered current selection survives.
    if (isBusy()) {
      return;
    }
    if (getScannerState().getParameters() != null) {
      populateScanTypes(false);
    }
    // Readiness is read after the repopulation, so it reflects the scan type that was just
    // reselected.
    boolean ready = super.isReadyToSubmit();

    this.mainPanel.setEnabled(true);
    this.rowCountCombo.setEnabled(true);
    refreshRowCounts();

    boolean found = false;
    ScanParameterResponse parameters = getScannerState().getParameters();
    if (parameters != null) {
      // Looks for the FEATURED instrument code among the parameters' instruments and stops at the
      // first match. A match turns on the INSTRUMENT_FEATURE feature if it is registered and
      // disabled.
      for (ScannerListItem item : (Iterable<ScannerListItem>) (Iterable) parameters.getInstruments())
      {
        if (Instrument.FEATURED.getCode().equals(((Instrument)item).getCode()))
        {
          found = true;
          break;
        }
      }
    }
    if (found)
    {
      Feature feature = getClientContext().features().registry().find(SelectorTypes.INSTRUMENT_FEATURE);
      if ((feature != null) && (!feature.isEnabled())) {
        getClientContext().features().setEnabled(feature.getName(), true);
      }
    }
    // When not ready, results are cleared and the page is marked dirty, and the display style is
    // left unchanged.
    if (!ready)
    {
      clearResults();
      this.dirty = true;
      return;
    }
    this.mainPanel.applyStyle(getClientContext().config().display().getStyle());
  }

  private void populateScanTypes(boolean keepDefault)
  {
    // The listener is detached while the items are rebuilt so that removeAllItems, addItem and
    // setSelectedItem do not trigger ScanTypeListener. It is reattached at the end. This method
    // requires the scanner state's parameters to be non-null.
    this.scanTypeCombo.removeItemListener(this.scanTypeListener);

    this.scanTypeCombo.removeAllItems();

    ScanTypeList allScanTypes = getScannerState().getParameters().getScanTypes();
    ScanTypeList shownScanTypes = new ScanTypeList();

    ScanType defaultScanType = null;
    Instrument instrument = getScannerContent().getInstrument();
    // With no instrument, the combo is left empty but still enabled.
    if (instrument != null)
    {
      Iterator iterator = allScanTypes.iterator();
      while (iterator.hasNext())
      {
        ScanType scanType = (ScanType)iterator.next();
        // A scan type is offered only if it lists the instrument's code and its permission is not
        // hidden. If several offered types are default, the last one seen wins.
        if ((scanType.getInstrumentCodes().contains(instrument.getCode())) && (!scanType.getPermission().isHidden()))
        {
          this.scanTypeCombo.addItem(scanType);
          shownScanTypes.add(scanType);
          scanType.setExtended(getScannerContent().isExtended());
          if (scanType.isDefault()) {
            defaultScanType = scanType;
          }
        }
      }
      ScanType currentScanType = getScannerContent().getScanType();
      // Selection order: keep the current scan type if it is still offered and keepDefault is
      // false; otherwise select the default and store it in the content; otherwise select nothing
      // and leave the content's scan type unchanged. For example, keepDefault true with a default
      // present selects that default even when the current type is offered.
      if ((currentScanType != null) && (shownScanTypes.contains(currentScanType)) && (!keepDefault))
      {
        this.scanTypeCombo.setSelectedItem(currentScanType);
      }
      else if (defaultScanType != null)
      {
        this.scanTypeCombo.setSelectedItem(defaultScanType);
        getScannerContent().setScanType(defaultScanType);
      }
      else
      {
        this.scanTypeCombo.setSelectedItem(null);
      }
    }
    this.scanTypeCombo.addItemListener(this.scanTypeListener);
    this.scanTypeCombo.setEnabled(true);
  }

  @Override
  protected void onStateChanged(boolean selected, boolean changed)
  {
    super.onStateChanged(selected, changed);
    // The state-change work is queued through Log.runLater after the base class handles the
    // change.
    Log.runLater(new StateChangeTask(this, changed));
  }

  public void clearResults()
  {
    this.mainPanel.relayout();
  }

  @Override
  public boolean validateInputs()
  {
    // Checks run in a fixed order and stop at the first failure. Each error is anchored to the
    // control that fixes it: instrument on the second control, scan type on the fourth, missing
    // parameters on the panel, location on the third.
    boolean valid = false;
    Instrument instrument = getScannerContent().getInstrument();
    if (instrument == null)
    {
      Log.showError(getSecondControl().getComponent(), DefaultLocationTag.SELECT_INSTRUMENT.text());
    }
    else if (!getScannerContent().getInstrument().isValid())
    {
      Log.showError(getSecondControl().getComponent(), DefaultLocationTag.SELECT_INSTRUMENT.text());
    }
    else if (getScannerContent().getScanType() == null)
    {
      Log.showError(getFourthControl().getComponent(), DefaultLocationTag.SELECT_SCAN_TYPE.text());
    }
    else if (!getScannerContent().getScanType().isValid())
    {
      Log.showError(getFourthControl().getComponent(), DefaultLocationTag.SELECT_SCAN_TYPE.text());
    }
    else if (getScannerState().getParameters() == null)
    {
      Log.showError(this.mainPanel, DefaultLocationTag.SELECT_SCAN_TYPE.text());
    }
    else
    {
      LocationTree locationTree = getScanParameters().getLocationTree();
      // Valid only when a location tree exists and looking up the instrument's location code
      // returns a non-empty result.
      if ((locationTree != null) && (!Log.isEmpty(locationTree.find(getScannerContent().getInstrument().getLocationCode())))) {
        valid = true;
      } else {
        Log.showError(getThirdControl().getComponent(), DefaultLocationTag.SELECT_LOCATION.text());
      }
    }
    if (!valid) {
      showErrors();
    }
    return valid;
  }

  @Override
  public final void updateButtons(ContentSource source)
  {
    // The query button follows canSubmit. The toggle and option checkbox are enabled only when the
    // state is ready and its content is not locked.
    boolean submittable = canSubmit();
    this.queryButton.setEnabled(submittable);

    boolean enabled = true;
    if (getScannerState().isReady())
    {
      if (getScannerState().getContent().isLocked()) {
        enabled = false;
      }
    }
    else
    {
      enabled = false;
    }
    this.toggleAction.setEnabled(enabled);
    getOptionCheckBox().setEnabled(enabled);
  }

  private void scheduleQuery()
  {
    // Posts QueryTask to the Swing event queue so the query runs after the current event finishes.
    SwingUtilities.invokeLater(new QueryTask(this));
  }

  @Override
  protected boolean canSubmit()
  {
    // When the base check fails, only bond content can still submit, and only if the tab state's
    // filter differs from the bond filter section's filter.
    if (super.canSubmit()) {
      return true;
    }
    if (!getScannerContent().isBond()) {
      return false;
    }
    return !getTabState().getFilter().equals(getAdvancedFilter());
  }

  @Override
  protected void onReset()
  {
    getSecondControl().refresh();
  }

  @Override
  protected void reloadAll(boolean keepDefault)
  {
    // Loads the scanner state only the first time. Row counts are rebuilt last so they use the
    // scan type that populateScanTypes just chose.
    if (!getScannerState().isLoaded()) {
      getScannerState().load();
    }
    getThirdControl().refresh();
    getFirstControl().refresh();
    getFifthControl().refresh();
    getFourthControl().refresh();
    populateScanTypes(keepDefault);
    getSeventhControl().refresh();
    getSixthControl().refresh();
    this.mainPanel.updateSummaryText();
    getPresenter().clear();
    updateButtons(getScannerContent());
    refreshRowCounts();
  }

  public void refreshRowCounts()
  {
    // The listener is detached during the rebuild so the clearing and reselecting do not fire
    // RowCountListener.
    this.rowCountCombo.removeActionListener(this.rowCountListener);
    this.rowCountCombo.removeAllItems();

    int limit = DEFAULT_ROW_COUNT;
    if (getScannerContent().getScanType() != null)
    {
      // Extended content uses the scan type's extended maximum. If that is Integer.MAX_VALUE, bond
      // content gets 250 and other content keeps 50. Non-extended content uses the plain maximum
      // unless it is Integer.MAX_VALUE.
      if (getScannerContent().isExtended())
      {
        if (getScannerContent().getScanType().getMaxExtendedRows() != Integer.MAX_VALUE) {
          limit = getScannerContent().getScanType().getMaxExtendedRows();
        } else if (getScannerContent().isBond()) {
          limit = 250;
        }
      }
      else if (getScannerContent().getScanType().getMaxRows() != Integer.MAX_VALUE)
      {
        limit = getScannerContent().getScanType().getMaxRows();
      }
    }
    // Item order is "All" first, then the counts from largest to smallest. With limit 50 the list
    // is All, 50, 40, 30, 20, 10.
    this.rowCountCombo.addItem(DefaultLocationTag.ALL.text());

    int[] counts = buildRowCounts(limit);
    for (int index = counts.length - 1; index >= 0; index--) {
      this.rowCountCombo.addItem(new Integer(counts[index]));
    }
    int rowCount = getScannerContent().getRowCount();
    // A stored -1, or a count above the largest offered one, selects "All" and leaves the
    // content's row count unchanged.
    if ((rowCount == -1) || (rowCount > counts[(counts.length - 1)]))
    {
      this.rowCountCombo.setSelectedItem(DefaultLocationTag.ALL.text());
      this.rowCountCombo.addActionListener(this.rowCountListener);
      this.rowCountCombo.setEnabled(true);
      getMainPanel().getTitleBorder().refresh();
      return;
    }
    // snap the stored row count to the nearest offered value
    if (rowCount <= counts[0])
    {
      rowCount = counts[0];
    }
    else if (rowCount == counts[(counts.length - 1)])
    {
      rowCount = counts[(counts.length - 1)];
    }
    else
    {
      for (int index = 0; index < counts.length - 1; index++) {
        if ((rowCount >= counts[index]) && (rowCount <= counts[(index + 1)]))
        {
          // Ties round up. With counts 10..50, a stored 34 gives 30 (4 < 6), a stored 35 gives 40
          // (5 is not < 5), and a stored 5 becomes 10.
          if (rowCount - counts[index] < counts[(index + 1)] - rowCount) {
            rowCount = counts[index];
          } else {
            rowCount = counts[(index + 1)];
          }
          break;
        }
      }
    }
    // The snapped value is written back so the content matches the selected item.
    getScannerContent().setRowCount(rowCount);
    this.rowCountCombo.setSelectedItem(new Integer(rowCount));
    this.rowCountCombo.addActionListener(this.rowCountListener);
    this.rowCountCombo.setEnabled(true);
    getMainPanel().getTitleBorder().refresh();
  }

  // evenly spaced row counts up to the limit; the step grows by 5 until fewer than 10 values remain
  protected static int[] buildRowCounts(int limit)
  {
    // Limits of 10 or less start with step 1, and larger limits start with step 10. Limit 250
    // moves the step 10, 15, 20, 25, and stops at 30 because 250/30 is 8, so the counts are 25,
    // 50, ..., 250.
    int step = limit > 10 ? 10 : 1;
    for (int divisor = 10; limit / divisor >= 10; divisor += 5) {
      step = divisor;
    }
    // Integer division can drop the limit itself: limit 12 gives step 10 and just [10], and limit
    // 255 gives 25..250. A limit of 0 gives an empty array.
    int[] counts = new int[limit / step];
    int value = step;
    for (int index = 0; index < counts.length; index++)
    {
      counts[index] = value;
      value += step;
    }
    return counts;
  }

  public AdvancedFilter getAdvancedFilter()
  {
    // Bond content reads the filter from the first control, which must be a BondFilterSection.
    // Other content uses the content's own filter.
    if (getScannerContent().isBond()) {
      return ((BondFilterSection)getControlBar().getFirst()).getFilter();
    }
    return getScannerContent().getFilter();
  }

  @Override
  public void submitForm()
  {
    try
    {
      // A ScanException from applying or validating is only logged, and finishSubmit is then
      // skipped.
      applyFilters(false);
      validateForm();

      super.finishSubmit();
    }
    catch (ScanException exception)
    {
      Log.error("Validation error: " + exception.getMessage());
    }
  }

  public void applyFilters(boolean query)
    throws ScanException
  {
    // Bond content applies its filters through the first control and all other content through the
    // fifth. Any ScanException reaches the caller.
    if (getScannerContent().isBond())
    {
      getFirstControl().apply(query);
      return;
    }
    getFifthControl().apply(query);
  }

  @Override
  protected void onDeactivate()
  {
    saveDividerLocation();
  }

  @Override
  protected void onTabChanged(DetachedPage page)
  {
    super.onTabChanged(page);

    if (this.splitPane == null) {
      return;
    }
    // Restores the saved divider immediately, then asks ThreadMonitor to run DividerRestoreTask
    // after a delay of 50.
    this.splitPane.setDividerLocation(this.dividerLocation);
    ThreadMonitor.schedule(50, new DividerRestoreTask(this));
  }

  private void onQuery()
  {
    try
    {
      ScannerContent content;
      // In demo mode, once an instrument and scan type are set, a restricted instrument, a
      // restricted scan type or a denied instrument shows the demo popup and stops the query.
      if (getClientContext().isDemo())
      {
        ScannerContent queryContent = getScannerState().getContent();
        if ((queryContent.getInstrument() != null) && (queryContent.getScanType() != null))
        {
          ScannerPermission permission = ScannerPermission.of(getScannerState());
          if (queryContent.getInstrument().isRestricted())
          {
            getClientContext().popups().demo().show(DemoPopup.SCANNER, getTabHost());
            return;
          }
          if (queryContent.getScanType().isRestricted())
          {
            getClientContext().popups().demo().show(DemoPopup.SCANNER, getTabHost());
            return;
          }
          if (permission.isDenied(queryContent.getInstrument()))
          {
            getClientContext().popups().demo().show(DemoPopup.SCANNER, getTabHost());
            return;
          }
        }
        content = getScannerState().getContent();
      }
      else
      {
        content = getScannerState().getContent();
      }
      // An unchecked option checkbox marks options as excluded before the state-change handling
      // and filter application.
      content.setOptionsExcluded(!getOptionCheckBox().isSelected());
      onStateChanged(getOptionCheckBox().isSelected(), false);
      applyFilters(true);
      // Penny-option content resets this page and opens a separate penny-option tab instead of
      // querying here.
      if (getScannerState().getContent().isPennyOption())
      {
        resetState();
        getClientContext().tabs().open(true, new PennyOptionTabContent(), DockPosition.TAB);
      }
      else
      {
        AbstractScannerTabable.QueryState state = checkQueryState(getScannerState().getContent());
        if (state == AbstractScannerTabable.QueryState.PROHIBITED) {
          return;
        }
        // For CLEAR_AND_PROCEED, the clear-and-query task is deferred and the method returns
        // early, so the query button stays enabled.
        if (state == AbstractScannerTabable.QueryState.CLEAR_AND_PROCEED)
        {
          SwingUtilities.invokeLater(new ClearAndQueryTask(this));
          return;
        }
        if ((isWaiting()) && (!this.mainPanel.isExpanded())) {
          this.mainPanel.setExpanded(false);
        }
        this.mainPanel.updateSummaryText();
        getPresenter().prepare();
        scheduleQuery();
      }
      // Reached after opening the penny-option tab or scheduling a query. In both cases the query
      // button is disabled until updateButtons re-enables it.
      this.queryButton.setEnabled(false);
      if (getScannerContent().isBond()) {
        ClientContext.instance().popups().bondScanListener().onBondScanQuered();
      }
    }
    catch (ScanException exception)
    {
      // The error is shown anchored to the fifth control.
      exception.show(getFifthControl().getComponent());
    }
  }

  @Override
  protected void checkLocations()
  {
    // Any selected locations are deselected when a location filter is in use. The affected
    // controls are refreshed, and the fallback runs later on the event queue. Otherwise the
    // fallback runs at once.
    if ((getScanParameters() != null) && (getScannerContent().hasLocationFilter()))
    {
      List locations = new ArrayList();
      getScanParameters().getLocationTree().collectSelected(locations, (Map)null);
      if (!locations.isEmpty())
      {
        for (Location location : (List<Location>) locations) {
          location.setSelected(false);
        }
        getThirdControl().update();
        getFifthControl().refresh();
        SwingUtilities.invokeLater(this.queryFallbackTask);
        return;
      }
    }
    this.queryFallbackTask.run();
  }

  private void checkScanTypePermission()
  {
    ScannerPermission permission = ScannerPermission.of(getScannerState());
    // A scan type that the current permission no longer enables causes the fourth control and the
    // scan types to be refreshed before the deferred fallback. Otherwise the fallback runs
    // immediately.
    if ((getScannerContent().getScanType() != null) && (!getScannerContent().getScanType().getPermission().getLevel().isScanTypeEnabled(permission)))
    {
      getFourthControl().refresh();
      populateScanTypes(false);
      SwingUtilities.invokeLater(this.scanTypeFallbackTask);
      return;
    }
    this.scanTypeFallbackTask.run();
  }

  // clears the values of filters the current permissions no longer allow
  private void checkFilters()
  {
    ScannerPermission permission = ScannerPermission.of(getScannerState());
    // Works on the content's filter directly, not on getAdvancedFilter, so bond filter sections
    // are refreshed afterwards rather than edited here.
    AdvancedFilter advancedFilter = getScannerContent().getFilter();
    if (getScanParameters() != null)
    {
      boolean changed = false;
      FilterList filters = getScanParameters().getFilters(getScannerContent().getInstrument(), advancedFilter);
      if ((filters != null) && (!filters.isEmpty())) {
        for (AbstractFilter filter : (Iterable<AbstractFilter>) filters) {
          if (!filter.getPermission().getLevel().isFilterEnabled(permission))
          {
            // For each filter disabled under the current permission, every dependent key is set to
            // null. Clearing at least one key triggers the refresh and the deferred fallback.
            List keys = filter.getDependentKeys(getScanParameters());
            if (keys != null)
            {
              Iterator iterator = keys.iterator();
              while (iterator.hasNext())
              {
                advancedFilter.setValue((String)iterator.next(), null);
                changed = true;
              }
            }
          }
        }
      }
      if (changed)
      {
        getFifthControl().refresh();
        getFirstControl().refresh();
        SwingUtilities.invokeLater(this.filterFallbackTask);
        return;
      }
    }
    this.filterFallbackTask.run();
  }

  private void addToolbarItem(MenuContainer container)
  {
    // Inserts a fresh add-tab menu item at the front of the given container.
    container.add(getMenuItem(), 0);
  }

  @Override
  public void addMouseHandler(Component component)
  {
    component.addMouseListener(new ScannerMouseListener(this));
  }

  private void onAddTab()
  {
    // Marks this page active, then opens a new non-detached scanner page on empty content as a tab
    // in the same host.
    setActive(true);

    ScannerContent content = new ScannerContent();
    ScannerTabable tabable = new ScannerTabable(content, false);
    getTabHost().add(tabable, DockPosition.TAB);
  }

  @Override
  public JMenuItem getMenuItem()
  {
    // Creates a new menu item on every call, so each container gets its own instance.
    return this.addTabAction.createMenuItem();
  }

  public List getComponentsList()
  {
    List items = new ArrayList();
    items.add(getMenuItem());
    return items;
  }

  public ActionList getActivityAction()
  {
    return this.services.activity().getAction();
  }

  /**
   * These package-level static accessors let the helper listeners and tasks, which receive the
   * page as an argument, call its private methods and read its private fields.
   */
  static void runQuery(ScannerTabable tabable)
  {
    tabable.onQuery();
  }

  static ScannerDetailPanel mainPanelOf(ScannerTabable tabable)
  {
    return tabable.mainPanel;
  }

  static void runAddTab(ScannerTabable tabable)
  {
    tabable.onAddTab();
  }

  static ItemComboBox scanTypeComboOf(ScannerTabable tabable)
  {
    return tabable.scanTypeCombo;
  }

  static void runApplyScanType(ScannerTabable tabable, ScanType scanType)
  {
    tabable.applyScanType(scanType);
  }

  static BaseComboBox rowCountComboOf(ScannerTabable tabable)
  {
    return tabable.rowCountCombo;
  }

  static ScannerServices servicesOf(ScannerTabable tabable)
  {
    return tabable.services;
  }

  static void runScanTypeCheck(ScannerTabable tabable)
  {
    tabable.checkScanTypePermission();
  }

  static void runFilterCheck(ScannerTabable tabable)
  {
    tabable.checkFilters();
  }

  static JButton queryButtonOf(ScannerTabable tabable)
  {
    return tabable.queryButton;
  }

  static JButton scanTypeButtonOf(ScannerTabable tabable)
  {
    return tabable.scanTypeButton;
  }

  static void runPopulateScanTypes(ScannerTabable tabable, boolean keepDefault)
  {
    tabable.populateScanTypes(keepDefault);
  }

  static int dividerLocationOf(ScannerTabable tabable)
  {
    return tabable.dividerLocation;
  }

  static SettingsSplitPane splitPaneOf(ScannerTabable tabable)
  {
    return tabable.splitPane;
  }

  static JPopupMenu popupMenuOf(ScannerTabable tabable)
  {
    return tabable.getPopupMenu();
  }
}
