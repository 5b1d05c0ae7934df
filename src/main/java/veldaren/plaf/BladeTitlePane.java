/*
 * Builds and drives a custom title bar panel for decorated Swing windows. It holds the window
 * icon, several title labels, the minimize, maximize, group-minimize and close buttons, an
 * optional menu bar and pluggable slot components, all laid out by TitleLayout. The owning root
 * pane's BladeRootPaneUI supplies the window, frame or dialog. updateState re-reads the frame's
 * extended state to enable actions, swap icons and copy the title from a TitleAdapter kept as a
 * root-pane client property. Button and font sizes are static, so they are shared by all panes;
 * setLargerFont changes them and refreshAllFonts reapplies them to displayable BladeFrames.
 * removeNotify runs uninstall, which detaches listeners and the adapter.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ContainerListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.PanelUI;

import feature.configure.AccountFormat;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.group.GroupMember;
import feature.group.GroupableWindow;

import jclient.AuxiliaryFrame;
import jclient.BladeFrame;
import jclient.ClientContext;
import jclient.ClientContext2;

import belvalio.IExtraContentProvider;
import belvalio.Settings;
import belvalio.UISettings;

import veldaren.TitleAdapter;

import jutils.Log;
import jutils.NonClosableWindow;
import jutils.ObservableList;

import trader.action.BaseAction;
import trader.common.DropDownButton;
import trader.common.ThemeAware;

import obtator.belvalio.LaunchFlags;
import obtator.veldaren.plaf.ThemeSupport;
import obtator.jutils.thread.ThreadMonitor;

public class BladeTitlePane extends JPanel implements TitleMouseHandler, ThemeAware {
    /**
     * Client-property key for the pane's TitleAdapter on the root pane. Because uninstall does not
     * remove the property, a later addNotify on the same root pane can adopt the same adapter
     * again.
     */
    private static final String TITLE_ADAPTER_KEY = "TITLE_ADAPTER";

    private static final int DEFAULT_BUTTON_SIZE = 16;

    public static final String NO_RESIZE_KEY = "__NO_RESIZE__";

    /**
     * Static, so one value is shared by every pane. setLargerFont sets it to 16 or 20.
     * getButtonSize subtracts 2 in compact themes, giving 14 or 18.
     */
    public static int buttonSize = DEFAULT_BUTTON_SIZE;

    public static final int BUTTON_GAP = 4;
    public static final int ICON_HEIGHT = 12;
    public static final float DEFAULT_FONT_SIZE = 10f;
    /**
     * Static like buttonSize: 10 or 14 points. getTitleFont adds a per-label delta on top of it.
     */
    public static float fontSize = DEFAULT_FONT_SIZE;
    public static final int ICON_GAP = 4;
    protected static final int TITLE_INSET = 5;

    private static final int MAX_TITLE_PAD = 10;
    /**
     * Decoration style value that isClosable treats as "cannot close", compared against
     * BladeRootPaneUI.getDecorationStyle().
     */
    private static final int DISABLED_STATE = 7;
    /**
     * Read once when the class loads. getDesktopInteger falls back to 500 ms when the toolkit has
     * no Integer for this property.
     */
    private static final Integer MULTI_CLICK_INTERVAL =
        BladeTitlePane.getDesktopInteger("awt.multiClickInterval", 500);
    
    public static final String COLLAPSE_LAST_KEY = "Collapse_last";
    public static final String NOT_FOR_MORE_KEY = "Not_for_more";
    /**
     * Client-property key that moveMinimizeToMore sets on the minimize button.
     */
    public static final String MOVE_TO_MORE_KEY = "Move_to_more";
    public static final boolean settingsFlag = LaunchFlags.isEnabled();

    private static final TitleIconProvider iconProvider = new TitleIconProvider();
    /**
     * Static guard for applyInitialSettings. Only the first pane built after ClientContext has
     * usable UISettings applies the large-font flag.
     */
    private static boolean settingsListenerAdded;
    private static final TitleActionHandler actionHandler = new TitleActionHandler();

    private final JRootPane rootPane;

    /**
     * Cached scaled frame icon. It holds the NO_IMAGE sentinel once a lookup finds no icon, and
     * updateIcon resets it to null to force a new lookup.
     */
    private Image iconImage;
    private JLabel iconLabel;

    private JComponent leftComponent;
    private final JLabel titleLabel;
    private final JLabel subtitleLabel;
    /**
     * Custom subtitle colour. While it is non-null, updateColors keeps it instead of the theme
     * foreground.
     */
    private Color titleColor;
    
    private JComponent centerComponent;
    private JMenuBar menuBar;
    private final JLabel messageLabel;
    TitleButton closeButton;
    private TitleButton maxButton;
    private TitleButton minGroupButton;
    TitleButton minButton;
    BaseAction restoreAction;

    BaseAction maximizeAction;
    
    /**
     * Raw list of buttons added through addMoreButton; clearButtons empties it.
     */
    private final List moreButtons = new ArrayList();
    private DropDownButton menuButton;
    private AbstractButton actionButton;
    private final JLabel accountLabel;
    private JMenuItem menuItem;
    private JComponent leadingComponent;
    private JComponent trailingComponent;
    
    private GroupListener groupMoveListener;
    /**
     * Holds the primary and secondary buttons plus managed buttons such as minGroupButton. Its
     * single component is added to this panel in the constructor.
     */
    private final TitleButtonManager buttonManager = new TitleButtonManager();
    private IExtraContentProvider extraContentProvider;

    /**
     * Items for the overflow menu. Its OverflowListener is registered in createOverflowList before
     * any item is added.
     */
    private final ObservableList overflowMenu;

    /**
     * Per-pane timer for single clicks on the icon. A release schedules it; a press, a double
     * click and clearComponents cancel it. Its task therefore runs only when no further click
     * arrives within the multi-click interval.
     */
    private final ThreadMonitor clickTimer;
    private final ActionListener buttonActionListener;
    private final ContainerListener menuContainerListener;

    /**
     * One listener for all panes, registered on the current UISettings. applySettings moves it to
     * a new settings object.
     */
    private static ChangeListener settingsChangeListener;
    /**
     * Shared by every window a pane is installed on. installWindow and uninstallWindow add and
     * remove this same instance.
     */
    private static final ComponentAdapter windowAdapter = new WindowComponentAdapter();
    /**
     * Shared by all panes: a 400 ms ThreadMonitor running a DelayedRefreshTask.
     */
    private static final ThreadMonitor sharedTimer =
        ThreadMonitor.create(400, new DelayedRefreshTask());
    private TitleAdapter titleAdapter;
    
    public BladeTitlePane(JRootPane root) {
        extraContentProvider = IExtraContentProvider.NULL;
        
        final Integer interval = MULTI_CLICK_INTERVAL;
        // Uses the desktop multi-click interval as the delay, with 500 ms when it is null, so the
        // icon's single-click task waits out a possible double click.
        clickTimer = ThreadMonitor.create(
            interval == null? 500 : interval.intValue(), new IconClickTask(this));
        clickTimer.cancel(); // armed only by a click on the icon
        buttonActionListener = new PinButtonListener(this);
        menuContainerListener = new MenuBarContainerListener(this);

        // apply the UI settings once
        applyInitialSettings();
        // rootPane is assigned only after the JPanel super constructor has finished. The setUI
        // override therefore sees null during construction and skips its deferred update.
        rootPane = root;
        setLayout(new TitleLayout(this, null));

        // The subtitle is one point larger than the other labels. updateState fills it with the
        // adapter's title.
        subtitleLabel = createLabel(1);
        titleLabel = createLabel();
        messageLabel = createLabel();
        accountLabel = new JLabel();
        accountLabel.setFocusable(false);
        accountLabel.setBorder(BorderFactory.createEmptyBorder(0, TITLE_INSET, 0, 0));
        accountLabel.setFont(getTitleFont());
        // Must run after all four labels exist, because it sets their foregrounds.
        updateColors();
        // Creates the buttons before the add calls below, which would otherwise add null
        // components.
        createButtons();
        add(titleLabel);
        add(subtitleLabel);
        add(messageLabel);
        add(buttonManager.getComponent());
        add(accountLabel);
        add(closeButton);
        add(maxButton);
        add(minButton);
        // The group-minimize button is placed through buttonManager rather than added directly to
        // the panel.
        addManagedButton(minGroupButton);
        installSettingsListener();
        // Created last. clearComponents and the overflow methods rely on it being non-null.
        overflowMenu = createOverflowList();
    }

    public static Color getBladeBackground() {
        return UIManager.getColor("RootPane.bladeBackground");
    }

    public static Color getBladeForeground() {
        return UIManager.getColor("RootPane.bladeForeground");
    }

    /**
     * Example: buttonSize 16 in a compact theme gives 14.
     */
    private static int getButtonSize() {
        return ThemeSupport.isCompact() ? buttonSize - 2 : buttonSize;
    }

    /**
     * True for the exact string "light" or for any theme that ThemeSupport reports as light.
     */
    public static boolean isLightTheme(String theme) {
        return Log.isEqual("light", theme) || ThemeSupport.isLightTheme(theme);
    }

    /**
     * Returns null when the container has no root pane or that pane has no UI. A non-null UI must
     * be a BladeRootPaneUI, or the cast fails.
     */
    public static BladeTitlePane getTitlePane(RootPaneContainer container) {
        final JRootPane pane = container.getRootPane();
        if (pane != null) {
            final BladeRootPaneUI ui = (BladeRootPaneUI) pane.getUI();
            if (ui != null) {
                return ui.getTitlePane();
            }
        }
        return null;
    }

    @Override
    public void setUI(PanelUI ui) {
        // Swing also calls setUI on look-and-feel changes. The refresh is queued with invokeLater
        // so it runs after the UI switch has finished.
        super.setUI(ui);
        // setUI is also called from the super constructor, before rootPane is set.
        if (rootPane != null) {
            SwingUtilities.invokeLater(new UpdateUITask(this));
        }
    }
        
    /**
     * Installs the shared static listener only once. If ClientContext is not initialized, or
     * settings or UISettings are null, nothing is installed and the next pane constructed tries
     * again.
     */
    private static void installSettingsListener() {
        if (ClientContext.isInitialized() && settingsChangeListener == null) {
            final Settings settings = getClientContext().getSettings();
            if (settings == null) {
                return;
            }
            final UISettings uiSettings = settings.getUISettings();
            if (uiSettings == null) {
                return;
            }
            settingsChangeListener = new SettingsChangeHandler(uiSettings);
            uiSettings.addChangeListener(settingsChangeListener);
        }
        
    }    
    
    /**
     * Creates an adapter for the current window on first use. Going through setTitleAdapter also
     * attaches it and stores it on the root pane.
     */
    private TitleAdapter getTitleAdapter() {
        if (titleAdapter == null) {
            setTitleAdapter(new TitleAdapter(getWindow()));
        }
        return titleAdapter;
    }
    
    /**
     * Detaches the previous adapter before the switch. The new adapter must be non-null because
     * attach is called on it unconditionally.
     */
    public void setTitleAdapter(TitleAdapter adapter) {
        if (titleAdapter != null) {
            titleAdapter.detach();
        }
        
        titleAdapter = adapter;
        if (rootPane != null) {
            rootPane.putClientProperty(TITLE_ADAPTER_KEY, titleAdapter);
        }
        adapter.attach();
    }
    
    /**
     * Re-attaches the current adapter without replacing it; does nothing when none is set.
     */
    public void refreshTitleAdapter() {
        if (titleAdapter != null) {
            titleAdapter.attach();
        }
    }
    
    /**
     * Called from removeNotify. It cancels the click timer and removes the slot components first,
     * then disposes managed buttons and removes window and action-button listeners. It detaches
     * the adapter and finally releases the root pane UI. titleAdapter is nulled, but the client
     * property still holds the adapter for a later addNotify.
     */
    void uninstall() {
        clearComponents();
        buttonManager.dispose();
        uninstallWindow();
        if (actionButton != null) {
            actionButton.removeActionListener(buttonActionListener);
        }
        if (titleAdapter != null) {
            titleAdapter.detach();
            titleAdapter = null;
        }
        resetKeyboardActions();
        getRootPaneUI().release();
    }
    
    /**
     * Passing null to each setter removes the current component from the panel and resets its
     * field.
     */
    public void clearComponents() {
        clickTimer.cancel();
        setMenuBar((JMenuBar)null);
        setLeftComponent((JComponent)null);
        setCenterComponent((JComponent)null);
        setLeadingComponent((JComponent)null);
        setTrailingComponent((JComponent)null);
        overflowMenu.clear();
    }

    public void onThemeChanged() {
        updateColors();
    }
    
    /**
     * Applies the large-font flag from UISettings at most once across all panes, and only after
     * ClientContext is initialized and settings exist. Until then, each constructor retries.
     */
    private void applyInitialSettings() {
        if (settingsListenerAdded || !ClientContext.isInitialized()) {
            return;
        }
        final Settings settings = getClientContext().getSettings();
        if (settings == null) {
            return;
        }
        final UISettings uiSettings = settings.getUISettings();
        if (uiSettings == null) {
            return;
        }
        setLargerFont(uiSettings.getLargeMenuText());
        settingsListenerAdded = true;
    }

    public void addManagedButton(AbstractButton button) {
        if (button != null) {
            buttonManager.addButton(button);
        }
    }
    
    /**
     * Only changes the statics. Existing labels keep their fonts until refreshFonts runs. Example:
     * true gives buttonSize 20 and fontSize 14; false gives 16 and 10.
     */
    public static void setLargerFont(boolean large) {
        buttonSize = (large ? (BladeTitlePane.DEFAULT_BUTTON_SIZE + 4)
                : BladeTitlePane.DEFAULT_BUTTON_SIZE);
        fontSize = (large ? (DEFAULT_FONT_SIZE + 4) : DEFAULT_FONT_SIZE);
    }
    
    private JLabel createLabel() {
        return createLabel(0);
    }
    
    /**
     * Adds a 10 px right pad (MAX_TITLE_PAD). The label inherits the panel's component popup menu.
     */
    private JLabel createLabel(int sizeDelta) {
        final JLabel label = new JLabel();
        label.setFocusable(false);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, MAX_TITLE_PAD));
        label.setFont(getTitleFont(sizeDelta));
        label.setInheritsPopupMenu(true);
        return label;
    }
    
    private Font getTitleFont() {
        return getTitleFont(0);
    }
    
    private Font getTitleFont(int sizeDelta) {
        // Derived from the panel's own font at fontSize plus sizeDelta, in bold. Example: the
        // default fontSize 10 with delta 1 gives an 11-point bold subtitle font.
        return getFont().deriveFont(fontSize + sizeDelta).deriveFont(Font.BOLD);
    }
    
    /**
     * Adds the shared component listener. It adds a per-pane group listener only for
     * GroupableWindow instances. It then stores the adapter, creating and attaching one if needed.
     */
    public void installWindow(Window window) {
        window.addComponentListener(windowAdapter);
        if (window instanceof GroupableWindow) {
            groupMoveListener = new TitleGroupListener(this);
            ((GroupableWindow) window).addGroupListener(groupMoveListener);
        }
        rootPane.putClientProperty(TITLE_ADAPTER_KEY, getTitleAdapter());
    }
    
    /**
     * Finds the window through the root pane UI rather than taking it as a parameter. When no
     * group listener was installed, it returns after removing only the component listener.
     */
    public void uninstallWindow() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        window.removeComponentListener(windowAdapter);
        if (groupMoveListener == null) {
            return;
        }
        if (!(window instanceof GroupableWindow)) {
            return;
        }
        ((GroupableWindow) window).removeGroupListener(groupMoveListener);
        groupMoveListener = null;
    }
    
    public void updateState() {
        updateState(isMaximized());
    }

    /**
     * Does nothing unless the root pane has a frame or a dialog. A dialog gets all window-state
     * actions disabled. For a frame, large means maximized: false on a resizable frame disables
     * restore, enables maximize and shows the max icon with the maximize tooltip. True enables
     * restore and shows the restore icon.
     */
    public void updateState(boolean large) {
        final JFrame frame = getFrame();
        
        if (frame != null || getDialog() != null) {
            if (frame == null) {
                minButton.getAction().setEnabled(false);
                maxButton.getAction().setEnabled(false);
                minGroupButton.getAction().setEnabled(false);
                restoreAction.setEnabled(false);
                maximizeAction.setEnabled(false);
            }
            else {
                final boolean resizable = isFrameResizable();
                // A maximized frame keeps max/min enabled even when it is not resizable, so it can
                // still be restored.
                final boolean enabled = large || resizable;

                restoreAction.setEnabled(large);
                maximizeAction.setEnabled(!large && resizable);

                maxButton.setThemeIcon(large? getRestoreIcon() : getMaxIcon());
                // setThemeIcon replaces the icon, so it has to be scaled again to the current
                // button size.
                resizeButton(maxButton, getButtonSize());
                maxButton.getAction().setEnabled(enabled);
                maxButton.setToolTipText(large? restoreAction.getTooltip() : maximizeAction.getTooltip());
                minButton.getAction().setEnabled(enabled);
                minGroupButton.getAction().setEnabled(canMinimizeGroup());
            }

            // Close is evaluated for both frames and dialogs.
            closeButton.getAction().setEnabled(isClosable());

            final TitleAdapter adapter = getTitleAdapter();

            // The font is reset on every update so that a changed static fontSize takes effect.
            subtitleLabel.setFont(getTitleFont(1));
            String title = adapter.getTitle();
            subtitleLabel.setText(title);
            subtitleLabel.setToolTipText(title);

            // The account label is only refreshed when the adapter shows the account; otherwise it
            // keeps its earlier text.
            if (adapter.showsAccount()) {
                title = getAccountText();
                accountLabel.setText(title);
            }
            
            final Image image = getTitleIconImage();
            // Installs the icon label only once. Later icon changes go through updateIcon.
            if (image != null && iconLabel == null) {
                installIcon(new ImageIcon(image));
            }
            closeButton.setThemeIcon(getCloseIcon());
            minButton.setThemeIcon(getMinIcon());
            // The two setThemeIcon calls may set unscaled icons, so all four buttons are resized
            // again.
            resizeButtons();
        }
    }

    /**
     * Clears the cache so the frame's current icon is looked up again. When there is no image, the
     * icon label is removed from the panel.
     */
    public void updateIcon() {
        iconImage = null;
        final Image image = getTitleIconImage();
        if (image != null) {
            final ImageIcon icon = new ImageIcon(image);
            if (iconLabel == null) {
                installIcon(icon);
            }
            else {
                iconLabel.setIcon(icon);
            }
        }
        else {
            replaceComponent(iconLabel, null);
            iconLabel = null;
        }
    }
    
    /**
     * Looks up the icon only while the cache is empty and default look-and-feel decoration is on.
     * A missing frame icon is cached as NO_IMAGE so it is not looked up again, and returned as
     * null. The target height is 12 px, or 16 px for an AuxiliaryFrame.
     */
    private Image getTitleIconImage() {
        if (iconImage == null && JFrame.isDefaultLookAndFeelDecorated()) {
            final JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, rootPane);
            final Image frameImage = frame != null? frame.getIconImage() : null;
            int dim = ICON_HEIGHT;
            if (getWindow() instanceof AuxiliaryFrame) {
                dim += 4;
            }
            iconImage = (frameImage == null? obtator.trader.common.Images.NO_IMAGE : scaleImage(frameImage, dim));
        }
        return iconImage == obtator.trader.common.Images.NO_IMAGE? null : iconImage;
    }
    
    private Image scaleImage(Image image, int size) {
      // Only shrinks: an image whose height is at or below size is returned unchanged.
      return (image.getHeight(null) > size ? createScaledImage(image, size) : image);
    }

    private static BufferedImage createScaledImage(final Image image, final int size) {

      final RenderingHints qualityHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, 
          RenderingHints.VALUE_ANTIALIAS_ON);
      qualityHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, 
          RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
      qualityHints.put(RenderingHints.KEY_COLOR_RENDERING,
          RenderingHints.VALUE_COLOR_RENDER_QUALITY);
      qualityHints.put(RenderingHints.KEY_INTERPOLATION, 
          RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      qualityHints.put(RenderingHints.KEY_RENDERING, 
          RenderingHints.VALUE_RENDER_QUALITY);
      qualityHints.put(RenderingHints.KEY_STROKE_CONTROL, 
          RenderingHints.VALUE_STROKE_PURE);

      // Keeps the aspect ratio. Example: a 32x24 image scaled to 12 px high gets 32 / 24 * 12 = 16
      // px width.
      final int width = (int) ((double) image.getWidth(null) / (double) image.getHeight(null) * size);
      // A four-byte ABGR image keeps the icon's transparency.
      final BufferedImage thumbnail = new BufferedImage(width, size, BufferedImage.TYPE_4BYTE_ABGR);
      final Graphics2D g2 = thumbnail.createGraphics();
      g2.setRenderingHints(qualityHints);
      g2.drawImage(image, 0, 0, width, size, null);
      g2.dispose();

      return thumbnail;
    }
    
    /**
     * The restore and maximize actions are kept as fields because updateState enables them and
     * reads their tooltips.
     */
    private void createButtons() {
        restoreAction = new RestoreAction(this, null);
        
        maximizeAction = new MaximizeAction(this, null);

        minButton = new MinimizeButton(this,
                new MinimizeButtonAction(this),
                getMinIcon());
        maxButton = new MaximizeButton(this,
                new MaximizeButtonAction(this), getMaxIcon());
        minGroupButton = new MinimizeGroupButton(this,
                new MinimizeGroupAction(this),
                getMinGroupIcon());
        closeButton = new TitleButton(new CloseAction(this),
                getCloseIcon());
        // Scales the initial icons to the current static size.
        resizeButtons();
    }
    
    private void resizeButtons() {
        final int size = getButtonSize();
        resizeButton(minButton, size);
        resizeButton(maxButton, size);
        resizeButton(minGroupButton, size);
        resizeButton(closeButton, size);
    }
    
    /**
     * Uses the current static size, including the compact-theme reduction.
     */
    public static void resizeButton(AbstractButton button) {
        resizeButton(button, getButtonSize());
    }

    /**
     * A null colour is ignored, so the previous custom colour stays.
     */
    public void setTitleColor(Color color) {
        if (color != null) {
            titleColor = color;
            subtitleLabel.setForeground(titleColor);
        }
    }

    /**
     * The adapter keeps the title. updateState then copies adapter.getTitle() into the subtitle
     * label.
     */
    public void setTitle(String title) {
        getTitleAdapter().setTitle(title);
        subtitleLabel.invalidate();
        updateState();
        revalidate();
    }
    
    @Override
    public void addNotify() {
        super.addNotify();
        // Adopts an adapter left on the root pane by an earlier pane or by uninstall, but only
        // when this pane has none yet.
        final TitleAdapter adapter = 
            (TitleAdapter) rootPane.getClientProperty(TITLE_ADAPTER_KEY);
        if (adapter != null && titleAdapter == null) {
            setTitleAdapter(adapter);
        }
    }
    
    @Override
    public void removeNotify() {
        super.removeNotify();
        // Removing the pane from its parent tears it down through uninstall.
        uninstall();
    }
    
    /**
     * For a different bar, the container listener moves from the old bar to the new one, and the
     * new bar's menus get Blade UIs. For the same bar, it is only re-added when its parent is no
     * longer this pane.
     */
    public void setMenuBar(JMenuBar menubar) {
        if (menuBar != menubar) {
            // Runs before menuBar is reassigned, because it needs the old reference to remove it.
            replaceComponent(menuBar, menubar);
            if (menuBar != null) {
                menuBar.removeContainerListener(menuContainerListener);
            }
            menuBar = menubar;
            if (menuBar != null) {
                menuBar.addContainerListener(menuContainerListener);
            }
            installMenuBarUI();
            revalidate();
            return;
        }

        if (menuBar == null) {
            return;
        }
        final Container parent = menuBar.getParent();
        if (parent == this) {
            return;
        }
        add(menuBar);
        revalidate();
    }

    /**
     * Null text becomes empty. A null colour makes the label non-opaque, so any earlier background
     * is kept but not painted.
     */
    public void setMessage(String text, Color colour) {
        if (text == null) {
            text = "";
        }

        messageLabel.setText(text);
        messageLabel.setToolTipText(text);
        if (colour != null) {
            messageLabel.setBackground(colour);
        }
        messageLabel.setOpaque(colour != null);
        updateState();
        revalidate();
    }

    /**
     * Identity check, so setting the same component again skips the remove/add. Null removes the
     * current one.
     */
    public void setLeftComponent(final JComponent component) {
        if (leftComponent == component) {
            return;
        }
        replaceComponent(leftComponent, component);
        leftComponent = component;
        revalidate();
    }

    public void setCenterComponent(final JComponent component) {
        if (centerComponent == component) {
            return;
        }
        replaceComponent(centerComponent, component);
        centerComponent = component;
        revalidate();
    }

    public void setLeadingComponent(final JComponent component) {
        if (leadingComponent == component) {
            return;
        }

        replaceComponent(leadingComponent, component);
        leadingComponent = component;
        revalidate();
    }
    
    public void setTrailingComponent(final JComponent component) {
        if (trailingComponent == component) {
            return;
        }

        replaceComponent(trailingComponent, component);
        trailingComponent = component;
        revalidate();
    }    
    
    /**
     * Installs BladeMenuBarUI on the bar, then adapts each top-level child.
     */
    private void installMenuBarUI() {
        if (menuBar == null) {
            return;
        }

        menuBar.setUI(BladeMenuBarUI.createFor(menuBar));
        final Component[] components = menuBar.getComponents();
        for (Component component : components) {
            installMenuComponent(component);
        }
    }
    
    /**
     * A JMenu gets BladeMenuUI and is not descended into. Other JComponents have their font capped
     * at fontSize and their children processed recursively; non-JComponents are skipped. Example:
     * with fontSize 10, a 12-point item drops to 10 and a 9-point item stays 9.
     */
    private void installMenuComponent(Component component) {
        if (component instanceof JMenu) {
            final JMenu menu = (JMenu) component;
            menu.setUI(BladeMenuUI.createUI(menu));
            menu.enableInputMethods(false);
            return;
        }
        
        if (!(component instanceof JComponent)) {
            return;
        }
            
        final JComponent item = (JComponent) component;
        final Font font = item.getFont();
        if (font.getSize() > fontSize) {
            item.setFont(font.deriveFont(fontSize));
        }
        for (Component c : item.getComponents()) {
            installMenuComponent(c);
        }

    }

    /**
     * Wraps the icon in a new label with a TITLE_INSET (5 px) right pad and replaces the old icon
     * label. handleLeftClick compares the clicked component with this label.
     */
    public void installIcon(Icon icon) {
        final JLabel label = new JLabel(icon);
        label.setFocusable(false);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, TITLE_INSET));
        replaceComponent(iconLabel, label);
        iconLabel = label;
        revalidate();
    }
    
    /**
     * False when the decoration style equals DISABLED_STATE or the window is a NonClosableWindow.
     */
    private boolean isClosable() {
        final BladeRootPaneUI ui = getRootPaneUI();
        final int state = ui.getDecorationStyle();
        return state != DISABLED_STATE 
            && !(getWindow() instanceof NonClosableWindow);
    }
    
    /**
     * Sends a WINDOW_CLOSING event that carries the click modifiers through the window's own
     * dispatch. The window's listeners then handle it like any other close request.
     */
    void closeWindow(int modifierFlags) {
        if (!isClosable()) {
            return;
        }
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        window.dispatchEvent(new TitleBarWindowEvent(
                window, WindowEvent.WINDOW_CLOSING,
                modifierFlags, null));
    }

    /**
     * The order matters. An iconified frame is only de-iconified. A frame with both maximize bits
     * loses both. Anything else gains both. Example: MAXIMIZED_HORIZ alone is not fully maximized,
     * so the frame becomes fully maximized.
     */
    void toggleMaximize() {
        final Frame frame = getFrame();
        if (frame == null) {
            return;
        }
        int state = frame.getExtendedState();
        if ((state & Frame.ICONIFIED) != 0) {
            frame.setExtendedState(state &= ~Frame.ICONIFIED);
            return; 
        }
        if ((state & (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT)) == (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT)) {
            frame.setExtendedState(state &= ~(Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT));
            return; 
        }
        frame.setExtendedState(state |= Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT);
    }
    
    /**
     * Same de-iconify-first rule as toggleMaximize, but it only ever clears maximize bits and
     * never maximizes.
     */
    void restore() {
        final Frame frame = getFrame();
        if (frame == null) {
            return;
        }
        final int state = getFrameState();
        if ((state & Frame.ICONIFIED) != 0) {
            frame.setExtendedState(state &~ Frame.ICONIFIED);
            return;
        }
        frame.setExtendedState(state &~ (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT));
    }

    void maximize() {
        Frame frame = getFrame();
        if (frame == null) {
            return;
        }
        // ORs in both maximize bits and keeps any other state bits.
        frame.setExtendedState(getFrameState() | Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT);
    }

    void minimize() {
        final Frame frame = getFrame();
        if (frame == null) {
            return;
        }
        frame.setExtendedState(getFrameState() | Frame.ICONIFIED);
    }

    void minimizeGroup() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        // The window must be a GroupableWindow for this cast.
        GroupManager.getInstance().minimize(((GroupableWindow) window).getGroup());
    }
    
    private boolean isFrameResizable() {
        final JFrame frame = getFrame();
        return frame == null? false : frame.isResizable();
    }
    
    /**
     * Requires the window to be a GroupMember that reports its group as minimizable.
     */
    private boolean canMinimizeGroup() {
        return isGroupMember() && ((GroupMember) getWindow()).isGroupMinimizable();
    }
    
    boolean isGroupMember() {
        return getWindow() instanceof GroupMember;    
    } 
    
    /**
     * Needs both maximize bits. With no frame the state is 0, so the result is false.
     */
    private boolean isMaximized() {
        return (getFrameState() & (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT)) 
            == (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT);
    }

    private int getFrameState() {
        final Frame frame = getFrame();
        return frame != null ? frame.getExtendedState() : 0;
    }    
    
    /**
     * A non-null button gets Blade styling and a MenuButtonMouseHandler before it replaces the
     * previous menu button. Null only removes the old one.
     */
    public void setMenuButton(DropDownButton button) {
        if (button != null) {
            button.setFocusable(false);
            button.setUI(BladeButtonUI.createUI(button));
            button.addMouseListener(new MenuButtonMouseHandler(this, button));
            installButton(button);
        }

        replaceComponent(menuButton, button);
        menuButton = button;
        revalidate();
    }
    
    /**
     * The primary button is installed at DEFAULT_BUTTON_SIZE (16), while setSecondaryButton uses
     * getButtonSize, which follows large-font and compact settings.
     */
    public void setPrimaryButton(AbstractButton button) {
        if (button != null) {
            installButton(button);
        }
        
        buttonManager.setPrimaryButton(button);
        revalidate();
    }
    
    public void setSecondaryButton(AbstractButton button) {
        if (button != null) {
            installButton(button, getButtonSize());
        }
        buttonManager.setSecondaryButton(button);
        revalidate();
    }
    
    /**
     * The button must be non-null. Its text is cleared so only the icon shows. An unnamed button
     * takes its action's NAME. Preferred and minimum sizes are reset so the layout recomputes
     * them.
     */
    public void addMoreButton(AbstractButton button) {
        button.setText("");
        if (button.getName() == null) {
            final Action action = button.getAction();
            if (action != null) {
                button.setName((String) action.getValue(Action.NAME));
            }
        }
        button.setPreferredSize(null);
        button.setMinimumSize(null);
        installButton(button);
        add(button);
        moreButtons.add(button);
        revalidate();
    }

    /**
     * True only for a BladeFrame that FrameManager manages and that is not also a ClientContext2.
     */
    private static boolean isEligibleFrame(JFrame frame) {
        if (frame instanceof BladeFrame) {
            if (!FrameManager.getInstance().isManaged((BladeFrame) frame)) {
                return false;
            }
            return !(frame instanceof ClientContext2);
        }
        return false;
    }

    /**
     * True only when the client is logged in, this pane's frame is the main frame, and
     * FrameManager is enabled.
     */
    private boolean isMainFrameActive() {
        return ClientContext.isInitialized() && getClientContext().isLoggedIn()
            && getClientContext().getMainFrame() == getFrame() 
            && FrameManager.getInstance().isEnabled();
    }

    public void setActionButton(AbstractButton button) {
        if (button != null) {
            // All four theme icons must be defined in UIManager, because getIcon is called on
            // each. Push-out icons serve the normal state and push-in icons the selected state.
            final trader.common.ThemeIcon pushInIcon = (trader.common.ThemeIcon) UIManager.get("RootPane.bladePushInIcon");
            final trader.common.ThemeIcon pushInRolloverIcon = (trader.common.ThemeIcon) UIManager.get("RootPane.bladePushInRolloverIcon");
            final trader.common.ThemeIcon pushOutIcon = (trader.common.ThemeIcon) UIManager.get("RootPane.bladePushOutIcon");
            final trader.common.ThemeIcon pushOutRolloverIcon = (trader.common.ThemeIcon) UIManager.get("RootPane.bladePushOutRolloverIcon");
            
            button.setIcon(pushOutIcon.getIcon());
            button.setRolloverIcon(pushOutRolloverIcon.getIcon());
            button.setSelectedIcon(pushInIcon.getIcon());
            button.setRolloverSelectedIcon(pushInRolloverIcon.getIcon());
            installButton(button);
            button.addActionListener(buttonActionListener);
        }
        // Detaches the listener from the outgoing button so it no longer drives this pane.
        if (actionButton != null) {
            actionButton.removeActionListener(buttonActionListener);
        }
        replaceComponent(actionButton, button);
        actionButton = button;
        revalidate();
    }

    private void installButton(AbstractButton button) {
        installButton(button, DEFAULT_BUTTON_SIZE);
    }

    /**
     * Static so other components can style a button the same way. Each call adds another
     * IconResizeListener bound to the given size.
     */
    public static void installButton(final AbstractButton button, final int size) {
        button.setFocusable(false);
        button.setFocusPainted(false);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setUI(BladeButtonUI.createUI(button));
        button.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        button.setContentAreaFilled(true);
        button.setOpaque(false);
        resizeButton(button, size);
        button.addPropertyChangeListener(new IconResizeListener(button, size));
    }

    /**
     * Only icons that scaleIcon replaces are set; others stay as they are. Example: a 24 px
     * ImageIcon with size 16 becomes 16 px high with proportional width.
     */
    public static void resizeButton(final AbstractButton button, final int size) {
        Icon icon = scaleIcon(button.getIcon(), size);
        if (icon != null) {
            button.setIcon(icon);
        }
        icon = scaleIcon(button.getRolloverIcon(), size);
        if (icon != null) {
            button.setRolloverIcon(icon);
        }
        icon = scaleIcon(button.getSelectedIcon(), size);
        if (icon != null) {
            button.setSelectedIcon(icon);
        }
        icon = scaleIcon(button.getRolloverSelectedIcon(), size);
        if (icon != null) {
            button.setRolloverSelectedIcon(icon);
        }
    }
    
    /**
     * Returns null both when no scaling is needed and for non-ImageIcon icons; resizeButton treats
     * both as "leave unchanged".
     */
    private static Icon scaleIcon(Icon icon, int size) {
        if (icon != null && icon.getIconHeight() > size && icon instanceof ImageIcon) {
            return new ImageIcon(createScaledImage(
                    ((ImageIcon) icon).getImage(), size));
        }
        return null;
    }
    
    /**
     * Applies the current static fontSize to menu UIs, labels, the menu item and any FontAware
     * slot components; flag is passed through to updateFontSize. It then updates state, lays out
     * the pane and root pane again, and repaints the window. The menu item cast relies on
     * setMenuItem having installed a BladeMenuItemUI.
     */
    private void refreshFonts(boolean flag) {
        if (menuBar != null) {
            for (int i = menuBar.getMenuCount() - 1; i >= 0; --i) {
                final JMenu menu = menuBar.getMenu(i);
                final ButtonUI ui = menu.getUI();
                if (!(ui instanceof BladeMenuUI)) {
                    continue;
                }
                 ((BladeMenuUI) ui).refresh();
            }
        }
        accountLabel.setFont(getTitleFont());
        titleLabel.setFont(getTitleFont());
        subtitleLabel.setFont(getTitleFont(1));
        messageLabel.setFont(getTitleFont());

        if (menuItem != null) {
            ((BladeMenuItemUI) menuItem.getUI()).refresh();
        }
        
        if (leftComponent instanceof FontAware) {
            ((FontAware) leftComponent).updateFontSize(flag);
        }

        if (centerComponent instanceof FontAware) {
            ((FontAware) centerComponent).updateFontSize(flag);
        }

        if (leadingComponent instanceof FontAware) {
            ((FontAware) leadingComponent).updateFontSize(flag);
        }
        
        if (trailingComponent instanceof FontAware) {
            ((FontAware) trailingComponent).updateFontSize(flag);
        }

        updateState();
        revalidate();
        rootPane.revalidate();
        
        final Window window = getWindow();
        if (window != null) {
            window.repaint();
        }
    }
    
    /**
     * Visits only displayable BladeFrames that have a title pane; other frames are skipped.
     */
    public static void refreshAllFonts(boolean flag) {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof BladeFrame) {
                if (!frame.isDisplayable()) {
                    continue;
                }
                final BladeTitlePane titlePane = ((BladeFrame) frame).getTitlePane();
                if (titlePane != null) {
                    titlePane.refreshFonts(flag);
                }
            }
        }
    }
    
    /**
     * Sets titleLabel, which is separate from the subtitle that updateState fills from the
     * adapter.
     */
    public void setTitleLabelText(String title) {
        titleLabel.setText(title);
        titleLabel.setToolTipText(title);
        revalidate();
    }
    
    /**
     * Joins the user name (unless hidden), the account number (only when account is true and it is
     * non-empty) and the titlebar text with single spaces. Empty parts are skipped, so no leading
     * or double spaces appear. Example: hidden name, account "123", empty mode gives "123".
     */
    public static String buildTitle(boolean account, boolean showDate) {
        final StringBuilder builder = new StringBuilder();
        if (!getClientContext().isUserNameHidden()) {
            builder.append(getClientContext().getUser().getName());
        }
        
        if (account) {
            final String accountNo = getClientContext().getUser().getAccount(showDate);
            if (Log.isNotEmpty(accountNo)) {
              if (builder.length() > 0) {
                builder.append(" ");
              }
              builder.append(accountNo);
            }
        }
        
        final Settings settings = getClientContext().getSettings();
        if (settings != null) {
            final UISettings uiSettings = settings.getUISettings();
            if (uiSettings != null) {
                final String modeName = uiSettings.getTitlebarText();
                if (Log.isNotEmpty(modeName)) {
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(modeName);
                }
            }
        }

        return builder.toString();
    }

    public void setAccountText(String title) {
        accountLabel.setText(title);
        revalidate();
    }

    public void updateAccountText() {
        setAccountText(getAccountText());
    }

    /**
     * Falls back to the default account code when the current one is empty. A non-empty code is
     * formatted and given a trailing space; with both empty the result is "".
     */
    private String getAccountText() {
        String accountCode = getClientContext().getAccountCode();
        if (Log.isEmpty(accountCode)) {
            accountCode = getClientContext().getDefaultAccountCode();
        }

        return Log.isNotEmpty(accountCode) ? AccountFormat.format(accountCode) + " "
                : "";
    }

    /**
     * A non-null item gets an undecorated BladeMenuItemUI, which refreshFonts later casts to, and
     * a TITLE_INSET left pad.
     */
    public void setMenuItem(final JMenuItem item) {
        if (menuItem == item) {
            return;
        }
        replaceComponent(menuItem, item);
        menuItem = item;
        if (menuItem != null) {
            final BladeMenuItemUI ui = BladeMenuItemUI.createUI(item);
            ui.setDecorated(false);
            item.setUI(ui);
            item.setBorder(BorderFactory.createEmptyBorder(0, TITLE_INSET, 0, 0));
        }
        revalidate();
    }

    /**
     * Either argument may be null. The old component is removed before the new one is added.
     */
    private void replaceComponent(final Component component, final Component component1) {
        if (component != null) {
            remove(component);
        }
        if (component1 != null) {
            add(component1);
        }
    }

    /**
     * Only button-1 releases with y below the static buttonSize (16 or 20 px) count; a press just
     * cancels the timer. On a double click in the title area, the icon closes the window.
     * Elsewhere the click toggles maximize on resizable, non-auxiliary frames. A single click on
     * the icon arms the timer. A click count of 3 or more falls through to the single-click path.
     */
    public void handleLeftClick(MouseEvent event, final Component component) {
        final int eventY = event.getY();
        final int eventID = event.getID();
        if (eventID == MouseEvent.MOUSE_RELEASED
                && (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0
                && eventY < buttonSize) {
            if (event.getClickCount() == 2) {
                // Buttons are not title area, so double-clicking them neither closes nor
                // maximizes.
                if (!isTitleArea(component)) {
                    return;                                
                }

                if (component != null && component == iconLabel) {
                    // Cancels the single-click task scheduled by the first click, so only the
                    // close takes effect.
                    clickTimer.cancel();
                    closeWindow(event.getModifiers());
                    return;
                }
                
                // If the window is Resizable then we'll either restore
                // or maximize.
                final JFrame frame = getFrame();
                if (frame != null) {
                    if (frame.isResizable() && !(frame instanceof AuxiliaryFrame)) {
                        toggleMaximize();
                    }
                }
                return;
            }

            if (component == null || component != iconLabel) {
                return;
            }
            clickTimer.schedule();
            return;
        }
        if (eventID == MouseEvent.MOUSE_PRESSED) {
            // The press of a second click stops the first click's pending task before its release
            // is handled.
            clickTimer.cancel();
        }
    }
    
    private boolean isTitleArea(final Component component) {
        if (component == this || component instanceof JPanel 
                || component instanceof JLabel
                || component instanceof JMenuBar) {
            return true;
        }
        return false;
    }
    
    /**
     * Reads the theme colours from UIManager; it is run from the constructor and on theme changes.
     * The subtitle keeps a custom titleColor when one is set.
     */
    public void updateColors() {
        setBackground(UIManager.getColor("RootPane.bladeBackground"));
        setForeground(UIManager.getColor("RootPane.titleForeground"));
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("RootPane.subBladeDividerColor")));
        final Color color = UIManager.getColor("RootPane.bladeForeground");
        subtitleLabel.setForeground(titleColor != null ? titleColor : color);
        titleLabel.setForeground(color);
        messageLabel.setForeground(color);
        accountLabel.setForeground(UIManager.getColor("RootPane.bladeForegroundForAccount"));
    }

    /**
     * The right button shows the popup, the left button goes to handleLeftClick, and other buttons
     * are ignored.
     */
    void handleMouseButton(MouseEvent event, final Component component) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            showPopupMenu(event);
            return;
        }

        if (event.getButton() == MouseEvent.BUTTON1) {
            handleLeftClick(event, component);
        }
    }

    /**
     * Events flagged as outside the mouse area are dropped.
     */
    public void onMouseEvent(MouseEvent event, final boolean mouseOutside, final Component component) {
        if (mouseOutside) {
            return;
        }
        handleMouseButton(event, component);
    }

    private void showPopupMenu(final MouseEvent event) {
        // Converts the event point from its source component into this pane's coordinates. The
        // popup is shown at that point only when the getBounds() check passes.
        final Point point =
            SwingUtilities.convertPoint(
                    event.getComponent(),
                    event.getPoint(), this);
        final int x = point.x;
        final int y = point.y;
        if (getBounds().contains(x, y)) {
            showPopupMenu(x, y);
        }
    }

    private void showPopupMenu(int x, int y) {
        // Builds a new popup menu on each request.
        new TitlePopupMenu(this, null).show(this, x, y);
    }
        
    /**
     * Never returns null. A missing or non-Integer property yields the fallback.
     */
    private static Integer getDesktopInteger(String key, int fallback) {
        final Object value =
            Toolkit.getDefaultToolkit().getDesktopProperty(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return new Integer(fallback);
    }       

    /**
     * Assumes a BladeRootPaneUI is installed on the root pane; the window, frame and dialog
     * getters all rely on this cast.
     */
    public BladeRootPaneUI getRootPaneUI() {
        return (BladeRootPaneUI) rootPane.getUI();
    }
    
    private Window getWindow() {
        return getRootPaneUI().getWindow();
    }

    public JFrame getFrame() {
        return getRootPaneUI().getFrame();
    }

    public JDialog getDialog() {
        return getRootPaneUI().getDialog();
    }
    
    /**
     * Uses the subtitle label's font, which is the label that shows the window title.
     */
    public FontMetrics getTitleFontMetrics() {
        return subtitleLabel.getFontMetrics(subtitleLabel.getFont());
    }
    
    private static trader.common.ThemeIcon getMaxIcon() {
        return (trader.common.ThemeIcon) UIManager.get("RootPane.bladeMaxIcon");
    }
    
    private static trader.common.ThemeIcon getRestoreIcon() {
        return (trader.common.ThemeIcon) UIManager.get("RootPane.bladeRestoreIcon");
    }
    
    private static trader.common.ThemeIcon getMinGroupIcon() {
        return (trader.common.ThemeIcon) UIManager.get("RootPane.bladeMinGroupIcon");
    }
    
    private static ClientContext getClientContext() {
        return ClientContext.getInstance();
    }
    
    public JComponent getLeftComponent() {
        return leftComponent;
    }
    
    public JComponent getCenterComponent() {
        return centerComponent;
    }
    
    public boolean hasActionButton() {
        return actionButton != null;
    }

    /**
     * Replaces the IExtraContentProvider.NULL default set in the constructor.
     */
    public void setExtraContentProvider(IExtraContentProvider extraContentProvider) {
        this.extraContentProvider = extraContentProvider;
    }

    /**
     * Each null setter removes its button from the panel. The action button also loses the pin
     * listener.
     */
    public void clearButtons() {
        moreButtons.clear();
        setMenuButton((DropDownButton)null);
        setPrimaryButton((AbstractButton)null);
        setSecondaryButton((AbstractButton)null);
        setActionButton((AbstractButton)null);
        buttonManager.clear();
    }
    
    /**
     * Marks the minimize button with MOVE_TO_MORE_KEY = TRUE, then refreshes the state.
     */
    public void moveMinimizeToMore() {
        minButton.putClientProperty(MOVE_TO_MORE_KEY, Boolean.TRUE);
        updateState();
    }

    public void addOverflowItem(JComponent component) {
        overflowMenu.add(component);
    }
    
    public void removeOverflowItem(JComponent component) {
        overflowMenu.remove(component);
    }

    private ObservableList createOverflowList() {
        final ObservableList menu = new ObservableList();
        menu.addListener(new OverflowListener(this, menu));

        return menu;
    }
    
    /**
     * Anchored frames get the anchor variants of the minimize and close icons.
     */
    private trader.common.ThemeIcon getMinIcon() {
        if (isAnchored()) {
            return (trader.common.ThemeIcon) UIManager.get("RootPane.bladeMinAnchorIcon");
        }
        return (trader.common.ThemeIcon) UIManager.get("RootPane.bladeMinIcon");
    }
    
    private trader.common.ThemeIcon getCloseIcon() {
        if (isAnchored()) {
            return (trader.common.ThemeIcon) UIManager.get("RootPane.bladeCloseAnchorIcon");
        }
        return (trader.common.ThemeIcon) UIManager.get("RootPane.bladeCloseIcon");
        
    }
    
    /**
     * False when the frame is null or is not a Flags instance.
     */
    public boolean isAnchored() {
        return getFrame() instanceof Flags ? ((Flags) getFrame()).isAnchored() : false;
    }

    /**
     * When a shared listener exists and the current UISettings is non-null, the listener moves
     * from it to uiSettings. The large-font statics are then set at once, and FontRefreshTask is
     * queued to refresh the panes afterwards.
     */
    public static void applySettings(UISettings uiSettings) {
        if (settingsChangeListener != null && ClientContext.isInitialized()) {
            final Settings settings = ClientContext.getInstance().getSettings();
            if (settings != null) {
                final UISettings current = settings.getUISettings();
                if (current != null) {
                    current.removeChangeListener(settingsChangeListener);
                    uiSettings.addChangeListener(settingsChangeListener);
                }
            }
        }
        final boolean largerFont = uiSettings.getLargeMenuText();
        
        setLargerFont(largerFont);
        Log.invokeLater(new FontRefreshTask(largerFont));                    
    }

    /** The pane shows the page's name as the window's title. */
    public void attach(trader.tab.Tab page) {
        // The page must be non-null. setTitle stores the name in the adapter and refreshes the
        // labels.
        setTitle(page.getName());
    }
}
