/*
 * The main application window. The top of the window is a vertically scrolling strip holding a
 * workspace header, the toolbar, a title, header buttons and a footer, and the page tabs fill the
 * space below it. The panels and the toolbar controller are created on their first call and reused
 * after that. Activating the window shows the header and deactivating hides it, and the scroll
 * pane keeps a constant height while this happens. The constructor may show an upgrade notice and
 * schedule a check, which restarts whenever the user moves the window. initialize must run before
 * activation, because it creates the header panel.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.action.ui2menu.HelpMenu;
import jclient.action.ui2menu.SettingsMenu;
import jclient.action.ui2menu.WindowMenu;

import belvalio.AdjustIbisConfiguration;
import belvalio.ToolbarSetting;
import belvalio.UpgradeHistory;

import jtoolbar.BaseToolbar;
import jtoolbar.JtsToolbar;
import jtoolbar.MainWinToolbarButtonUI;
import jtoolbar.ToolbarItemList;

import veldaren.FontDefaults;
import veldaren.PaddedPanel;
import veldaren.PanelDecorator;
import veldaren.ScrollContentPanel;
import veldaren.plaf.GroupMoveManager;
import veldaren.workspacecombo.WorkspaceComboBox;

import trader.common.ComponentFactory;
import trader.common.DockSlot;
import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;
import trader.tab.PageContent;
import trader.tab.Tab;

import obtator.ji18n.LocaleSupport;
import obtator.veldaren.ToggleListener;
import obtator.jutils.thread.ThreadMonitor;

public class MainWindow extends ClientContext2 implements ToggleListener {
  public static final String ADJUST_IBIS_KEY = "AdjustIbis";
  /**
   * For locales other than CJK, this 9-point plain Verdana supplies the toolbar's font name and
   * size.
   */
  public static final Font baseFont = new Font("Verdana", Font.PLAIN, 9);

  public static final Border sideBorder = BorderFactory.createEmptyBorder(0, 4, 0, 4);

  /**
   * The upgrade notice appears only while the upgrade history count is below 5.
   */
  private final int upgradeThreshold = 5;
  /**
   * This stays null when no upgrade check was scheduled.
   */
  private ThreadMonitor upgradeTask;

  private ScrollContentPanel scrollContent;
  private JPanel centerPanel;
  private JPanel buttonPanel;
  private JScrollPane scrollPane;
  private JPanel headerPanel;
  private final ComponentAdapter viewportListener = new ViewportResizeListener(this);
  private ToolbarController toolbarController;
  private boolean userMoved;

  private static final Font labelFont = new Font(FontDefaults.DEFAULT_FAMILY, Font.BOLD, 10);
  private static final Border labelBorder = new EmptyBorder(0, 0, 1, 7);
  private static final Border panelBorder = new EmptyBorder(0, 3, 0, 3);

  public static String getFontName() {
    // CJK locales use the toolbar's default font name; every other locale uses the name of
    // baseFont.
    return (LocaleSupport.isCjkLocale() ? BaseToolbar.DEFAULT_NAME : baseFont.getFontName());
  }

  public static int getFontSize() {
    // In mode zero a CJK locale gets 10 and every other locale gets baseFont's 9.
    int base = LocaleSupport.isCjkLocale() ? 1 : 0;
    if (ClientContext.mode == 0)
      base = base != 0 ? 10 : baseFont.getSize();
    return base;
  }

  public boolean isUserMoved() {
    return userMoved;
  }

  protected void setUserMoved(boolean newMoved) {
    userMoved = newMoved;
  }

  public MainWindow(ClientContext context, DockSlot slot) {
    this(context, slot, "Main Window");
  }

  public MainWindow(ClientContext context, DockSlot slot, String title) {
    super(context, slot, title);
    showUpgradePrompt();
  }

  public static void resetToolbarSettings() {
    ClientContext context = ClientContext.getInstance();
    // The settings are marked dirty and the frame layout is refreshed first; then the toolbar font
    // is set for the locale and its text labels are hidden.
    context.getSettings().setDirty(true);
    context.getClientFrame().refreshLayout();
    context.getSettings().getToolbarSetting().setFontName(getFontName());
    context.getSettings().getToolbarSetting().setFontSize(getFontSize());
    context.getSettings().getToolbarSetting().setTextShown(false);
  }

  /**
   * Shifts the window group by the top inset when IBis is hidden, otherwise
   * restores the offset saved in the configuration.
   */
  public void applyIbisAdjustment() {
    // Worked case with a top inset of 22. While hidden, the first call stores -22, clears the
    // adjusted flag and applies a rectangle built from 22; later hidden calls do nothing. Once the
    // window is no longer hidden, the stored -22 is applied, and the offset is reset to 0 with the
    // flag set again.
    int mode = ClientContext.mode;

    AdjustIbisConfiguration config = (AdjustIbisConfiguration) getStorage().get(ADJUST_IBIS_KEY);
    // A missing configuration is created already marked adjusted, so the first hidden call applies
    // the shift.
    if (mode == 0 && config == null) {
      config = new AdjustIbisConfiguration();
      config.setAdjusted(true);
      getStorage().put(ADJUST_IBIS_KEY, config);
    }

    boolean hidden = getContext().getSettings().getConfig().isHidden();
    int offset = hidden ? 1 : 0;
    if (mode == 0) {
      if (hidden && config.isAdjusted()) {
        int shift = getInsets().top;
        config.setOffset(-shift);
        config.setAdjusted(false);
        GroupMoveManager.getInstance().applyBounds(new Rectangle(0, shift));
        return;
      }
      // Hidden and already shifted: nothing more to do.
      if (hidden) {
        return;
      }
      offset = config.getOffset();
      // With an offset of zero there is no shift to undo.
      if (offset == 0) {
        return;
      }
      offset = config.getOffset();
    }

    config.setOffset(0);
    config.setAdjusted(true);
    GroupMoveManager.getInstance().applyBounds(
        new Rectangle(0, offset));
  }

  @Override
  public void setVisible(boolean value) {
    super.setVisible(value);
    if (value) {
      // The shown task is queued, so it runs after the current event finishes.
      SwingUtilities.invokeLater(new MainWindowShownTask(this));
    }
  }

  @Override
  public void initialize() {
    super.initialize();
    // The toolbar setting is refreshed before the toolbar and header are laid out from it.
    refreshToolbar();
    // use large padding for main window toolbar
    getHeaderComponent().setBorder(MainWinToolbarButtonUI.LARGE_PADDING_BORDER);
    setDockable(true);
    // Whatever the base initialization placed in the content pane is removed before this window
    // builds its own layout.
    getContentPane().removeAll();
    // The header panel must exist before the scroll pane, because the scroll pane's size override
    // and layoutComponents both read it.
    headerPanel = createInfoPanel();

    // use vertical scrolling only
    scrollPane = new JScrollPane(getScrollContent(),
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER) {
      // the header shows only while the window is active; the bar keeps the height it has with it, so the pages below stay in place
      @Override
      public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // For example, content 80 pixels high with a hidden header 18 pixels high reports a height
        // of 98.
        return headerPanel.isVisible() ? size : new Dimension(size.width, size.height + headerPanel.getPreferredSize().height);
      }
    };

    scrollPane.setBackground(UIManager.getColor("AnchorWindow.background"));
    // A transparent viewport lets the scroll pane's background show through.
    scrollPane.getViewport().setOpaque(false);

    getContentPane().add(scrollPane, BorderLayout.NORTH);
    // the pages' tabs fill the rest of the window; it opens with the pages the settings keep, else one ticker page
    getContentPane().add(getContentPanel(), BorderLayout.CENTER);
    if (getTabs().getCount() == 0 && !openSavedPages())
      new PageContent(DefaultLocationTag.UNTITLED_PAGE.getText()).open(getContext(), this);

    getScrollContent().setBackground(getMainToolbar().getBackground());

    // The layout runs after the header panel, scroll pane and toolbar are in place, since it adds
    // them to the scroll content.
    layoutComponents();

    SwingUtilities.invokeLater(new MainWindowLayoutTask(this));

    WindowMoveTracker.register(this);

    scrollPane.getViewport().addComponentListener(viewportListener);

    // the header label uses the foreground color of the toolbar buttons
    getHeaderComponent().putClientProperty(
        "CUSTOM_COLOR_KEY", true);
    getHeaderComponent().setForeground(UIManager.getColor(
        "AnchorToolbarButton.foreground"));
  }

  public void iconify() {
    // The iconified bit is ORed in, so the other state bits, such as maximized, are kept.
    setExtendedState(getExtendedState() | Frame.ICONIFIED);
  }

  private void resizeScrollContent() {
    // The horizontal scrollbar is never shown, so the content is given the visible width of the
    // viewport to fit into.
    getScrollContent().setAvailableWidth(scrollPane.getViewport().getWidth());
  }

  protected ToolbarController getToolbarController() {
    int mode = ClientContext.mode;
    // In mode zero the controller is built on the first call and reused; the header and footer
    // components are both taken from it.
    ToolbarController controller = toolbarController;
    if (mode == 0) {
      if (controller == null) {
        // the controller comes from this window's workspace or from the client frame's one
        toolbarController = (isLayoutEnabled() ? this : getContext().getClientFrame()).getWorkspace().createToolbarController(
            showsTitle(), showsStatus());
      }
      controller = toolbarController;
    }
    return controller;
  }

  protected boolean showsStatus() {
    return true;
  }

  protected boolean showsTitle() {
    return true;
  }

  protected JComponent getHeaderComponent() {
    return getToolbarController().getHeader();
  }

  protected JComponent getFooterComponent() {
    return getToolbarController().getFooter();
  }

  protected boolean hasInfoLabel() {
    return true;
  }

  protected void refreshToolbar() {
    int mode = ClientContext.mode;
    // Trace for mode zero: once the upgrade history is marked prompted, the method returns at
    // once. On the first pass it marks the history, resets the toolbar settings, and fills the
    // default toolbar only if the item list holds just the main item and the client is not
    // connected.
    boolean flag = getContext().getSettings().getUpgradeHistory().isPrompted();
    if (mode == 0) {
      if (flag) return;

      getContext().getSettings().getUpgradeHistory().setPrompted(true);
      resetToolbarSettings();
      flag = hasSingleToolbarEntry();
    }

    if (mode == 0) {
      if (!flag) return;
      flag = getContext().isConnected();
    }

    if (!flag) {
      applyDefaultToolbar();
    }
  }

  private boolean hasSingleToolbarEntry() {
    int mode = ClientContext.mode;
    // In mode zero this is true only for a list of exactly one item, and that item must be the
    // main one.
    ToolbarItemList items = getContext().getSettings().getToolbarSetting().getItemList();
    int size = items.size();
    if (mode == 0) {
      if (size != 1) {
        return false;
      }
      size = items.contains(JtsToolbar.MAIN_ITEM) ? 1 : 0;
    }

    if (mode != 0) {
      return (size & 1) != 0;
    }

    return size != 0;
  }

  public static void applyDefaultToolbar() {
    fillDefaultToolbar(ClientContext.getInstance().getSettings().getToolbarSetting());
  }

  public static void fillDefaultToolbar(ToolbarSetting setting) {
    ToolbarItemList items = setting.getItemList();
    // The list is cleared and rebuilt. In mode zero it becomes main, second (unless that item is
    // hidden), third and fourth; with the second item hidden it is main, third, fourth.
    items.clear();
    items.add(JtsToolbar.MAIN_ITEM);
    boolean hidden = JtsToolbar.SECOND_ITEM.isHidden();
    if (ClientContext.mode == 0) {
      if (!hidden)
        items.add(JtsToolbar.SECOND_ITEM);
      items.add(JtsToolbar.THIRD_ITEM);
      items.add(JtsToolbar.FOURTH_ITEM);
    }
  }

  public void onToggled(boolean value) {
  }

  public void onReset() {
  }

  @Override
  protected JtsToolbar createToolbar() {
    return new MainToolbar(this, getToolbarSetting(), true);
  }

  protected ToolbarSetting getToolbarSetting() {
    return getContext().getSettings().getToolbarSetting();
  }

  public MainToolbar getMainToolbar() {
    // The cast expects the base class's toolbar to be the MainToolbar that createToolbar builds.
    return (MainToolbar) super.getJtsToolbar();
  }

  @Override
  public JtsToolbar getJtsToolbar() {
    return getMainToolbar();
  }

  @Override
  public void onSelectionChanged(Tab tab) {
  }

  @Override
  public boolean isFramed() {
    return true;
  }

  @Override
  protected boolean addNorthPanel() {
    return false;
  }

  @Override
  public boolean isAllowedDetach() {
    return true;
  }

  @Override
  protected void addToolbarToNorth() {
    // The toolbar goes into a horizontal box inside the center panel rather than a north panel,
    // since addNorthPanel returns false.
    JPanel panel = new JPanel();
    panel.setOpaque(false);
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    getCenterPanel().add(panel, BorderLayout.CENTER);
    panel.add(getMainToolbar());
  }

  private JPanel getCenterPanel() {
    JPanel panel = centerPanel;
    if (ClientContext.mode == 0) {
      if (panel == null) {
        // In mode zero the panel is built once as a transparent ToolbarPanel with a BorderLayout,
        // which the toolbar box fills.
        centerPanel = new ToolbarPanel(this, 3, 1);
        centerPanel.setLayout(new BorderLayout());
        centerPanel.setOpaque(false);
      }
      panel = centerPanel;
    }

    return panel;
  }

  @Override
  protected List createActionClasses() {
    // The menus are listed in this order: settings, window, help.
    List list = new ArrayList();
    list.add(SettingsMenu.class);
    list.add(WindowMenu.class);
    list.add(HelpMenu.class);
    return list;
  }

  @Override
  public void refreshStatusBar() {
  }

  @Override
  public void onActivate(boolean sent) {
    super.onActivate(sent);
    // The scroll content is revalidated so that the scroll pane recomputes its preferred size with
    // the header shown.
    headerPanel.setVisible(true);
    getScrollContent().revalidate();
    getScrollContent().repaint();
  }

  @Override
  public void onDeactivate(boolean sent) {
    super.onDeactivate(sent);
    // With the header hidden, the scroll pane's size override adds the header's height back, so
    // the pages below do not move.
    headerPanel.setVisible(false);
    getScrollContent().revalidate();
    getScrollContent().repaint();
  }

  @Override
  public void onDisposed() {
  }

  @Override
  public boolean isPendingPageEmpty() {
    // This returns true whenever the header panel is attached to a parent, which layoutComponents
    // does.
    return headerPanel.getParent() != null;
  }

  @Override
  public void onWindowMovedByUser() {
    // In mode zero nothing happens unless an upgrade check was scheduled; otherwise each move
    // restarts it.
    ThreadMonitor task = upgradeTask;
    if (ClientContext.mode == 0) {
      if (task == null)
        return;
      task = upgradeTask;
    }

    task.restart();
  }

  private void showUpgradePrompt() {
    // When the configuration is hidden, no upgrade label, notice or check is added.
    if (getContext().getSettings().getConfig().isHidden()) return;

    addInfoLabel(new JLabel(Resources.UPGRADE_TEXT.getText()));
    UpgradeHistory history = ClientContext.getInstance().getSettings().getUpgradeHistory();
    // While the history count is below the threshold, the notice is added to the customer panel
    // (when there is one) and to the window, and an UpgradeCheck is scheduled 400 units later.
    if (history.getCount() < upgradeThreshold) {
      UpgradeNotice notice = new UpgradeNotice();
      if (customerPanel() != null)
        customerPanel().addItem(notice);
      addNotice(notice);

      upgradeTask = ThreadMonitor.schedule(400, new UpgradeCheck(this, history, notice));
    }
  }

  private JPanel createInfoPanel() {
    // In mode zero with an info label, the panel holds the workspace label, the workspace combo
    // box and a filler in a line, all aligned at the bottom, and it is transparent.
    int mode = ClientContext.mode;
    JPanel panel = new JPanel();
    if (mode == 0) {
      if (hasInfoLabel()) {
        JLabel label = new JLabel(DefaultLocationTag.WORKSPACE_LABEL.getText(":"));
        label.setFont(labelFont);
        label.setBorder(labelBorder);
        WorkspaceComboBox box = WorkspaceComboBox.create(
          this, getMainToolbar().getBackground(), label.getForeground());
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        label.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        box.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        Component extra = ComponentFactory.createFiller();
        if (mode == 0) {
          if (extra instanceof JComponent)
            ((JComponent) extra).setAlignmentY(Component.BOTTOM_ALIGNMENT);
          panel.add(label);
          panel.add(box);
          panel.add(extra);
        }
        PanelDecorator.install(panel);
        if (mode == 0) {
          panel.setOpaque(false);
          return panel;
        }
      }

      // without the info label the panel takes no space
      panel.setPreferredSize(new Dimension(0, 0));
    }

    panel.setMinimumSize(new Dimension(0, 0));
    panel.setOpaque(false);
    return panel;
  }

  private JPanel getButtonPanel() {
    JPanel panel = buttonPanel;
    if (ClientContext.mode == 0) {
      if (panel == null) {
        // The header component is wrapped in a holder with side padding of 4 pixels, then padded
        // vertically; in mode zero this happens once.
        JPanel headerHolder = new JPanel();
        headerHolder.setOpaque(false);
        headerHolder.setLayout(new BorderLayout());
        headerHolder.add(getHeaderComponent());
        headerHolder.setBorder(sideBorder);
        buttonPanel = PaddedPanel.wrap(headerHolder, BoxLayout.Y_AXIS);

      }

      panel = buttonPanel;
    }

    return panel;
  }

  private ScrollContentPanel getScrollContent() {
    ScrollContentPanel content = scrollContent;
    if (ClientContext.mode == 0) {
      if (content == null) {
        // The content is opaque and painted with the toolbar's background in initialize, which is
        // why the transparent viewport matters.
        scrollContent = new ScrollContentPanel();
        scrollContent.setOpaque(true);
        scrollContent.setBorder(panelBorder);
      }
      content = scrollContent;
    }

    return content;
  }

  private void layoutComponents() {
    // The content is cleared first so a repeated layout does not add components twice; they are
    // then added in order: header, toolbar, title, filler, header buttons, footer.
    getScrollContent().removeAll();
    PaddedPanel infoPanel = PaddedPanel.wrap(headerPanel, BoxLayout.Y_AXIS, 0);
    infoPanel.setGap(3);

    getScrollContent().add(infoPanel);

    getScrollContent().add(getCenterPanel());

    getScrollContent().add(PaddedPanel.wrap(createTitleLabel()));
    getScrollContent().add(PaddedPanel.wrap(ComponentFactory.createFiller()));

    getScrollContent().add(getButtonPanel());
    getScrollContent().add(PaddedPanel.wrap(getFooterComponent()));
  }

  public static JLabel createTitleLabel() {
    return new JLabel(Resources.TITLE_TEXT.getText());
  }

  // accessors for the helper classes of this window
  static void relayout(MainWindow window) {
    window.resizeScrollContent();
  }

  static JScrollPane scrollPaneOf(MainWindow window) {
    return window.scrollPane;
  }

  static ThreadMonitor setUpgradeTask(MainWindow window, ThreadMonitor task) {
    window.upgradeTask = task;
    return task;
  }

  static JPanel centerPanelOf(MainWindow window) {
    return window.getCenterPanel();
  }
}
