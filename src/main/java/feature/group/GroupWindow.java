package feature.group;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import jclient.ClientContext;
import jclient.TradeComponent;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import trader.common.ContentType;
import trader.common.WindowGroupHandler;
import trader.common.WindowGroupPopup;
import trader.common.WindowPanel;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.LocationTag;
import trader.common.tag.Tag;

import veldaren.ManagedWindow;

/**
 * A trading window that can be linked in a window group. Its place, size and extra settings live
 * in the window settings under its title and key; its content panel (the window's buttons) goes
 * under its content; the group menu of its group handler lets the user link it in a group, and its
 * group listeners hear of the change.
 */
public abstract class GroupWindow extends TradeComponent implements GroupableWindow, ManagedWindow {
    private final String key;
    private final ContentType contentType;
    private final WindowConfiguration configuration;
    /**
     * Copy-on-write, so a listener can remove itself while setWindowGroup is telling the
     * listeners.
     */
    private final List groupListeners = new CopyOnWriteArrayList();
    private WindowGroup group = WindowGroup.GROUP_NONE;
    private WindowGroupHandler groupHandler;
    private boolean onTop;

    protected GroupWindow(ClientContext client, String title, String key, Icon icon, ContentType contentType) {
        super(title);
        this.key = key;
        this.contentType = contentType;
        // The configuration is found or created once, by title and key, when the window is built.
        // A later title change does not move it.
        this.configuration = client.getWindowsSettings().getOrCreateWindow(title, key);
        // A classpath icon is unwrapped first. Only an ImageIcon sets the window's icon; any other
        // icon is ignored.
        Icon image = icon instanceof trader.common.ClasspathIcon ? ((trader.common.ClasspathIcon) icon).getIcon() : icon;
        if (image instanceof ImageIcon) {
            setIconImage(((ImageIcon) image).getImage());
        }
    }

    /** the window's tag: the tag of its place, unless the window gives its own */
    public Tag getTag() {
        LocationTag tag = getWindowTag();
        // A location tag that is not a Tag is rebuilt as a Tag from its key.
        return tag instanceof Tag ? (Tag) tag : new Tag(tag.getKey());
    }

    public String getKey() {
        return key;
    }

    public WindowConfiguration getConfiguration() {
        return configuration;
    }

    /** The panel of the window's buttons, shown under its content. */
    protected WindowPanel createContentPanel(ContentType contentType) {
        return new WindowPanel(this);
    }

    /** The group menu of the window. */
    protected WindowGroupHandler createGroupHandler(WindowGroup windowGroup) {
        return new WindowGroupPopup(this, windowGroup, getTag());
    }

    public WindowGroupHandler getGroupHandler() {
        // Built lazily from the current group; setWindowGroup replaces it.
        if (groupHandler == null) {
            groupHandler = createGroupHandler(group);
        }
        return groupHandler;
    }

    /** Adds the content panel under the content, once the content is in place. */
    public void initLayout() {
        // Call this once the content is in place; each call adds a new panel at SOUTH.
        getContentPane().add(createContentPanel(contentType), BorderLayout.SOUTH);
    }

    /** Takes the place, size and group the window settings keep, or the default size. */
    public void restorePosition() {
        restoreConfiguration();
    }

    protected void restoreConfiguration() {
        configuration.applyToWindow(this);
        // A stored null or unknown group leaves the window's group as it is.
        if (configuration.getGroup() != null && configuration.getGroup() != WindowGroup.GROUP_UNKNOWN) {
            setWindowGroup(configuration.getGroup());
        }
    }

    protected void storeConfiguration() {
        configuration.captureFromWindow(this);
        // The group is stored with the place and size, so restoreConfiguration can link the window
        // again.
        configuration.setGroup(group);
    }

    /** Whether the window takes the focus when shown. */
    public void setAutoFocus(boolean autoFocus) {
        setAutoRequestFocus(autoFocus);
    }

    /** Runs the action on the key anywhere in the window. */
    public void registerAction(Action action, KeyStroke key) {
        Object name = action.getValue(Action.NAME);
        // The action's name is the key that joins the input map to the action map. Two actions
        // with the same name share one entry, and the later one wins.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        getRootPane().getActionMap().put(name, action);
    }

    /** The wait cursor while the content loads. */
    public void showBusy() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void hideBusy() {
        setCursor(Cursor.getDefaultCursor());
    }

    public WindowGroup getGroup() {
        return group;
    }

    /** Links the window in the group (none for null) and tells the group listeners. */
    public void setWindowGroup(WindowGroup windowGroup) {
        WindowGroup newGroup = windowGroup == null ? WindowGroup.GROUP_NONE : windowGroup;
        // The same group again means no new handler, no registry change and no listener call.
        if (newGroup == group) {
            return;
        }
        group = newGroup;
        // The handler is rebuilt for the new group before the registry and the listeners hear of
        // it.
        groupHandler = createGroupHandler(group);
        // Only a window in a real group is kept in the registry.
        if (group.hasGroup()) {
            GroupWindowRegistry.getInstance().register(this);
        } else {
            GroupWindowRegistry.getInstance().unregister(this);
        }
        for (Object listener : groupListeners) {
            ((GroupListener) listener).onGroupChanged(group);
        }
    }

    public void addGroupListener(GroupListener listener) {
        groupListeners.add(listener);
    }

    public void removeGroupListener(GroupListener listener) {
        groupListeners.remove(listener);
    }

    @Override
    public void dispose() {
        // The window leaves the registry before it is disposed, whatever its group.
        GroupWindowRegistry.getInstance().unregister(this);
        super.dispose();
    }

    public Dimension getDefaultSize() {
        return getPreferredSize();
    }

    /** Centred on the screen of the main window. */
    public Point getDefaultLocation() {
        Window owner = ClientContext.getMainFrame();
        Dimension size = getDefaultSize();
        // With no main frame, the window goes to the top left corner.
        if (owner == null) {
            return new Point(0, 0);
        }
        // For example, a main frame at (100, 50) sized 1200x800 and a window of 400x300 give (500,
        // 300). A window larger than the frame gets a point left of or above the frame.
        return new Point(owner.getX() + (owner.getWidth() - size.width) / 2, owner.getY() + (owner.getHeight() - size.height) / 2);
    }

    public boolean onTop() {
        return onTop;
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
        // The flag and the window's always-on-top state are always set together.
        setAlwaysOnTop(onTop);
    }

    /** the tag of the window's place; a window names its own */
    public LocationTag getWindowTag() {
        return DefaultLocationTag.WINDOW;
    }

    /** the stored configuration of the window: its place, size, group and contents */
    public WindowConfiguration getWindowConfiguration() {
        return configuration;
    }

    /** Stores the window's place, size and group in its configuration. */
    public void saveSettings() {
        storeConfiguration();
    }

    /** Puts the window where its configuration says and into its stored group. */
    public void loadSettings() {
        restoreConfiguration();
    }

    private javax.swing.JPanel titleBar;
    private String baseTitle;

    /** The bar over the window's content, right of what its top holds, with the title components. */
    private javax.swing.JPanel titleBar() {
        // Built once. If a BorderLayout holds a top component, it moves into a new north panel,
        // with the bar at that panel's east.
        if (titleBar == null) {
            titleBar = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 2, 0));
            java.awt.Container pane = getContentPane();
            java.awt.Component top = pane.getLayout() instanceof BorderLayout
                    ? ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.NORTH) : null;
            javax.swing.JPanel north = new javax.swing.JPanel(new BorderLayout());
            if (top != null) {
                pane.remove(top);
                north.add(top, BorderLayout.CENTER);
            }
            north.add(titleBar, BorderLayout.EAST);
            pane.add(north, BorderLayout.NORTH);
        }
        return titleBar;
    }

    public void addTitleComponent(java.awt.Component component) {
        titleBar().add(component);
    }

    /** a button of the title bar running the action */
    public void addTitleAction(Action action) {
        javax.swing.JButton button = new javax.swing.JButton(action);
        // Not focusable, so the button never takes the focus from the content.
        button.setFocusable(false);
        titleBar().add(button);
    }

    /** The action can be run by its name in the window, as its keys and commands do. */
    public void addWindowAction(Action action) {
        // Only the action map gets the action; no key is bound to it here.
        getRootPane().getActionMap().put(action.getValue(Action.NAME), action);
    }

    /** The title names the security a window shows, after the window's own title. */
    public void updateTitle() {
        // The first title is kept as the base, so repeated calls never stack names ("Title - A -
        // B").
        if (baseTitle == null) {
            baseTitle = getTitle();
        }
        jclient.Instrument2 security = this instanceof jsecdef.SecurityProvider ? ((jsecdef.SecurityProvider) this).getSecurity() : null;
        setTitle(security == null ? baseTitle : baseTitle + " - " + security.getDisplayName());
    }

    // --- updates, title and title panel of a window that shows a contract

    private boolean updatesSuspended;
    private String ownTitle;

    /** The window stops updating what it shows. */
    public void suspendUpdates() {
        updatesSuspended = true;
    }

    /** The window updates what it shows again. */
    public void resumeUpdates() {
        updatesSuspended = false;
    }

    public boolean isUpdatesSuspended() {
        return updatesSuspended;
    }

    /** the contract the title names; none by default */
    protected jclient.Instrument2 getTitleContract() {
        return null;
    }

    /** The title names the window's contract after the window's own title. */
    public void refreshTitle() {
        // ownTitle is kept apart from baseTitle. An invalid contract shows the own title alone.
        if (ownTitle == null) {
            ownTitle = getTitle();
        }
        jclient.Instrument2 contract = getTitleContract();
        setTitle(contract == null || !contract.isValid() ? ownTitle : ownTitle + " - " + contract.getDisplayName());
    }

    /** The panel goes at the top of the window's content. */
    public void setTitlePanel(JComponent panel) {
        // With a title bar, the panel replaces the centre of the north panel and the bar stays.
        // Without one, it replaces the content's north.
        java.awt.Container pane = titleBar != null ? titleBar.getParent() : getContentPane();
        String place = titleBar != null ? BorderLayout.CENTER : BorderLayout.NORTH;
        java.awt.Component top = pane.getLayout() instanceof BorderLayout
                ? ((BorderLayout) pane.getLayout()).getLayoutComponent(place) : null;
        if (top != null) {
            pane.remove(top);
        }
        pane.add(panel, place);
    }

    /** a window of the plain content type */
    protected GroupWindow(ClientContext client, String title, String key, Icon icon) {
        this(client, title, key, icon, ContentType.DEFAULT);
    }

    /** the window itself, as the members of a group are handed to each other */
    public java.awt.Window asWindow() {
        return this;
    }

    /** whether the window lists the position among the rows of its group's source; all by default */
    public boolean isVisibleRow(jclient.Instrument2 position) {
        return true;
    }
}
