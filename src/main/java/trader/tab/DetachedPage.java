package trader.tab;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JComponent;

import jclient.BaseClientFrame;
import jclient.TradeComponent;

/**
 * A top-level frame holding tabs: the main window or a page detached from it. It is the window
 * that dialogs about its tabs are shown over.
 */
public class DetachedPage extends TradeComponent implements TabFrame {
    /** the session the page belongs to */
    final jclient.ClientContext client;
    private final BaseClientFrame.TabList tabs = new BaseClientFrame.TabList();
    private final javax.swing.JTabbedPane tabPane = new javax.swing.JTabbedPane();
    private final javax.swing.JPanel contentPanel = new javax.swing.JPanel(new java.awt.BorderLayout());
    private final PageSwitcher switcher = new PageSwitcher();
    /** the page of a switch begun and not yet shown, or null */
    private jclient.TablePage pendingPage;

    protected DetachedPage(String title) {
        super(title);
        // Only the session is set here: no tab pane goes into the content panel and no selection
        // listener is added.
        client = jclient.ClientContext.getInstance();
        bindSwitchKey();
    }

    /** A page window of its own, placed where the host says, holding tabs that are added to it. */
    public DetachedPage(jclient.ClientContext client, trader.common.FrameHost host) {
        super("");
        this.client = client;
        // Only a DockSlot host is told of the window.
        if (host instanceof trader.common.DockSlot)
            ((trader.common.DockSlot) host).setWindow(this);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        contentPanel.add(tabPane, java.awt.BorderLayout.CENTER);
        getContentPane().add(contentPanel, java.awt.BorderLayout.CENTER);
        // Each selection change, including the first tab added to the empty pane, records the tab
        // for the switch key and retitles the page. A view that belongs to no listed tab is
        // ignored.
        tabPane.addChangeListener(e -> {
            Tab tab = getSelectedTab();
            if (tab != null) {
                tabShown(tab);
                refreshTitle();
            }
        });
        bindSwitchKey();
    }

    /** Ctrl+F6 switches back to the tab shown before. */
    private void bindSwitchKey() {
        // WHEN_IN_FOCUSED_WINDOW lets the key work wherever the focus is within the window.
        getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.InputEvent.CTRL_DOWN_MASK), "switchPage");
        getRootPane().getActionMap().put("switchPage", new PageSwitchAction(this, "Switch_Page"));
    }

    /** Told of the tab the page shows now, so the switch key can go back to the one before. */
    protected void tabShown(Tab tab) {
        if (tab != null)
            switcher.selected(tab);
    }

    private feature.details.DetailsPane details;

    /** The page's details area, below its tabs, where a tab's news panel shows. */
    public synchronized feature.details.DetailsPane getDetails() {
        // Built on first call, over the content panel. The method is synchronized so two callers
        // cannot build two panes.
        if (details == null)
            details = new feature.details.DetailsPane(getContentPanel());
        return details;
    }

    /** The frame's tabs in display order. */
    public BaseClientFrame.TabList getTabs() {
        return tabs;
    }

    /** The settings keep the page's bounds and tabs under the names: each tab's content takes its current state (a page's name and rows, a quote matrix's cells); a window other than the main window opens again at the start. */
    public void savePages(String type, String name) {
        belvalio.WindowConfiguration config = client.getWindowsSettings().getOrCreateWindow(type, name);
        config.loadBounds(new jutils.WindowBounds(getX(), getY(), getWidth(), getHeight()));
        // Instances of ClientContext2 are saved with restore off; every other page opens again.
        config.setRestoreWindow(!(this instanceof jclient.ClientContext2));
        // Cleared first, so tabs closed since the last save are not kept.
        config.clearContents();
        for (Tab tab : getTabs()) {
            // A tab whose content is not a MainContent is not saved.
            if (tab.getContent() instanceof belvalio.MainContent) {
                belvalio.MainContent content = (belvalio.MainContent) tab.getContent();
                // The content reads the tab before it is added, so the settings hold the current
                // state.
                content.readFrom(tab);
                config.addContent(content);
            }
        }
    }

    /** Shows the tab, adding its view to the page's tab pane the first time. */
    public void selectTab(Tab tab) {
        // A host that is not a Component cannot be shown, and the call does nothing.
        java.awt.Component view = tab.getTabHost() instanceof java.awt.Component ? (java.awt.Component) tab.getTabHost() : null;
        if (view == null)
            return;
        // The view is added only once; later calls just select it.
        if (tabPane.indexOfComponent(view) < 0)
            tabPane.addTab(tab.getName(), view);
        tabPane.setSelectedComponent(view);
    }

    public Tab getSelectedTab() {
        java.awt.Component view = tabPane.getSelectedComponent();
        for (Tab tab : tabs) {
            if (tab.getTabHost() == view)
                return tab;
        }
        return null;
    }

    public JComponent getContentPanel() {
        return contentPanel;
    }

    /** the symbol of the selected tab's active row, or "" */
    public String getTicker() {
        Tab tab = getSelectedTab();
        jclient.TablePage page = tab != null ? tab.getWindowPage() : null;
        // -1 stands for no active row. "" comes back when there is no tab, page, active row or
        // instrument.
        int row = page != null ? page.getActiveRowIndex() : -1;
        jclient.Instrument2 instrument = row >= 0 ? page.getRow(row).getInstrument() : null;
        return instrument != null ? instrument.getSymbol() : "";
    }

    public void showMessage(String key) {
        javax.swing.JOptionPane.showMessageDialog(this, ji18n.Language.translate(key));
    }

    /** Takes the tab out of the page; the page closes with its last tab. */
    public void removeTab(Tab tab) {
        // A tab the page does not hold is ignored, so a second remove does nothing.
        if (!tabs.remove(tab))
            return;
        if (tab.getTabHost() instanceof java.awt.Component)
            tabPane.remove((java.awt.Component) tab.getTabHost());
        tab.onRemoved(this);
        // The page is disposed when its last tab goes.
        if (tabs.isEmpty())
            dispose();
    }

    /** Moves the selected tab into a page window of its own, where the page holds other tabs too. */
    public void detach() {
        Tab tab = getSelectedTab();
        // The only tab stays, since removing it would close this page.
        if (tab == null || tabs.size() < 2)
            return;
        DetachedPage page = new DetachedPage(client, client.getFrameRegistry().findFreeSlot());
        // The tab leaves this page before it joins the new one, so it is never in two tab lists.
        removeTab(tab);
        page.attach(tab);
        // The new page is packed and centred before it is shown.
        page.prepare();
        page.setVisible(true);
    }

    public void rename() {
        String title = javax.swing.JOptionPane.showInputDialog(this, ji18n.Language.translate("Rename"), getTitle());
        // Cancel (null) or a blank title leaves the title as it is; surrounding spaces are
        // dropped.
        if (title != null && title.trim().length() > 0)
            setTitle(title.trim());
    }

    public void activate() {
        toFront();
        requestFocus();
    }

    /** Remembers the tabs selected in turn, so the page can switch back to the one before. */
    static class PageSwitcher {
        private Tab current;
        private Tab previous;

        void selected(Tab tab) {
            // Selecting the current tab again keeps the previous one. For example, selecting A, B,
            // B still goes back to A.
            if (tab != current) {
                previous = current;
                current = tab;
            }
        }

        /** the tab selected before the current one, or null */
        Tab getTarget() {
            return previous;
        }
    }

    static PageSwitcher getSwitcher(DetachedPage page) {
        return page.switcher;
    }

    static boolean isSwitchPending(DetachedPage page) {
        return page.pendingPage != null;
    }

    static jclient.TablePage pendingPage(DetachedPage page) {
        return page.pendingPage;
    }

    /** the target when it is still one of the page's tabs, else the first tab, or null */
    Tab resolveTarget(Tab target) {
        if (target != null && getTabs().contains(target))
            return target;
        // Falls back to the first tab when the target is gone; returns null when the page has no
        // tabs.
        return getTabs().isEmpty() ? null : getTabs().get(0);
    }

    /** Selects the tab once the events queued now are handled; its page is active from then on. */
    void switchTo(Tab tab) {
        if (tab == null)
            return;
        // Set now, so isSwitchPending is true until the queued selection runs.
        pendingPage = tab.getWindowPage();
        javax.swing.SwingUtilities.invokeLater(() -> {
            selectTab(tab);
            // pendingPage is read when the task runs. If two switches overlap, the first run
            // activates the later page and clears it, and the second run only selects its tab.
            if (pendingPage != null)
                client.getPages().activate(pendingPage);
            pendingPage = null;
        });
    }

    public int getTabCount() {
        return getTabs().size();
    }

    public Tab getTab(int index) {
        return getTabs().get(index);
    }

    /** Whether one of the frame's tabs is of the given type. */
    public boolean containsTabType(Class type) {
        for (Tab tab : getTabs()) {
            if (type.isInstance(tab))
                return true;
        }
        return false;
    }

    /** The page of the active window, found through its owners, or null when no page is active. */
    public static DetachedPage current() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        // Owners are followed, so a dialog owned by a page counts as that page.
        while (w != null && !(w instanceof DetachedPage))
            w = w.getOwner();
        // Null when no window is active or no owner is a DetachedPage.
        return (DetachedPage) w;
    }

    /** Puts a panel above the page's content, named by its id. */
    public void addPanel(javax.swing.JComponent panel, String id) {
        panel.setName(id);
        // BorderLayout places one component per region, so only the last panel added to NORTH is
        // laid out. The id only names the component.
        getContentPane().add(panel, java.awt.BorderLayout.NORTH);
    }

    /** Makes the tab the page's tab and shows it. */
    public void setTab(Tab tab) {
        // The contains check keeps a tab from being listed twice.
        if (!getTabs().contains(tab))
            getTabs().add(tab);
        selectTab(tab);
    }

    /** The page the hotkeys and the order entry of the session act on from now on. */
    public void setActivePage(jclient.TablePage page) {
        // Uses the session instance rather than this page's client field.
        jclient.ClientContext.getInstance().getActivePageTracker().activate(page);
    }

    public void relayout() {
        getContentPane().revalidate();
        getContentPane().repaint();
    }

    public TitleBar getTitleBar() {
        // A new TitleBar is made on each call; it keeps no state of its own.
        return new TitleBar(this);
    }

    /** The page's title bar: which of its window buttons it offers. */
    public static class TitleBar {
        private final java.awt.Frame frame;

        TitleBar(java.awt.Frame frame) {
            this.frame = frame;
        }

        /** Without the maximize button the window keeps the size it is given. */
        public void setButtonsVisible(boolean minimize, boolean maximize) {
            // Resizability follows the maximize flag alone.
            frame.setResizable(maximize);
        }
    }

    /** Titles the page after its selected tab. */
    public void refreshTitle() {
        Tab tab = getSelectedTab();
        if (tab != null)
            setTitle(tab.getName());
    }

    /** The window group the page is linked in; none for a page that cannot be linked. */
    public belvalio.WindowGroup getWindowGroup() {
        // A group set through setWindowGroup comes before the groupable window's own.
        if (windowGroup != null)
            return windowGroup;
        return this instanceof feature.group.GroupableWindow ? ((feature.group.GroupableWindow) this).getGroup()
                : belvalio.WindowGroup.GROUP_NONE;
    }

    /** Hears of the page joining another window group; a page that cannot be linked never does. */
    public void addGroupListener(feature.group.GroupListener listener) {
        // On a page that cannot be linked, the listener is dropped.
        if (this instanceof feature.group.GroupableWindow)
            ((feature.group.GroupableWindow) this).addGroupListener(listener);
    }

    public void removeGroupListener(feature.group.GroupListener listener) {
        if (this instanceof feature.group.GroupableWindow)
            ((feature.group.GroupableWindow) this).removeGroupListener(listener);
    }

    // --- what the content shown in the page sets up on it once: its title and its window action
    private trader.common.tag.Tag titleTag;
    private trader.action.WindowAction windowAction;

    /** whether a content has already set the page's title and window action */
    public boolean isConfigured() {
        // Either one being set counts.
        return titleTag != null || windowAction != null;
    }

    /** the page's title when no tab names it */
    public void setTitleTag(trader.common.tag.Tag tag) {
        titleTag = tag;
        // A selected tab's name wins over the tag. The tag must not be null when no tab is
        // selected.
        if (getSelectedTab() == null)
            setTitle(tag.text());
    }

    /** the action the page's window button runs */
    public void setWindowAction(trader.action.WindowAction action) {
        windowAction = action;
    }

    public trader.action.WindowAction getWindowAction() {
        return windowAction;
    }

    private belvalio.WindowGroup windowGroup;

    /** links the page in the group its content names */
    public void setWindowGroup(belvalio.WindowGroup group) {
        windowGroup = group;
    }

    /** the actions the frame's popup menus offer on the selected instrument */
    public jclient.ActionSet getActionSet() {
        return jclient.ActionSet.get();
    }

    // --- what a page asks of its window: its title pane, activation, status line and menu bar

    private String statusText = "";

    /** the look and feel's title pane of the window, or null where it has none */
    public veldaren.plaf.BladeTitlePane getTitlePane() {
        // Null when the root pane's UI is not BladeRootPaneUI.
        return getRootPane().getUI() instanceof veldaren.plaf.BladeRootPaneUI ? veldaren.plaf.BladeTitlePane.getTitlePane(this) : null;
    }

    public void addActivationListener(java.awt.event.WindowListener listener) {
        addWindowListener(listener);
    }

    /** Shows the text in the window's title pane (and keeps it). */
    public void setStatusText(String text) {
        // The text is kept even without a title pane, so getStatusText still returns it.
        statusText = text;
        if (getTitlePane() != null) {
            getTitlePane().setMessage(text, null);
        }
    }

    public String getStatusText() {
        return statusText;
    }

    /** Shows the page's title and parts anew. */
    public void refreshPage() {
        refreshTitle();
        relayout();
    }

    /** Takes the page's menu bar (or none, where the page hides it) and lays the page out again. */
    public void updatePage(Tab page) {
        // The menu bar comes from the tab passed in, not from the selected one.
        getRootPane().setJMenuBar(page.createMenuBar());
        relayout();
    }

    // --- the contents a page shows: its tabs, with a header above them

    /** Shows the tab in the page; a page holds it as one of its tabs wherever the position asks. */
    public void addContent(Tab tab, DockPosition position) {
        setTab(tab);
    }

    /** the page's first tab of the type, or null */
    public Object findContent(Class type) {
        for (Tab tab : getTabs()) {
            if (type.isInstance(tab))
                return tab;
        }
        return null;
    }

    public int getContentCount() {
        return getTabs().size();
    }

    /** Lays the page out at the size its contents want, in the middle of the screen. */
    public void prepare() {
        pack();
        // Passing null centres the window on the screen.
        setLocationRelativeTo(null);
    }

    /** Shows the tab in the page and brings the page to the front. */
    public void attach(Tab tab) {
        setTab(tab);
        toFront();
    }

    /** Puts the header above the page's content. */
    public void setHeader(JComponent header) {
        addPanel(header, "Header");
        relayout();
    }
}
