/*
 * Holds one window's stored state (names, bounds, flags, group, an ordered list of contents and
 * named extended configurations) and moves it between that stored form and a live ManagedWindow.
 * captureFromWindow records a window's current state, and applyToWindow replays it, preferring
 * bounds recorded for the window's class and ending with fitBounds so the result lies on a screen.
 * The content list and extended-configuration map start null and are created by ensureInitialized,
 * which each accessor of them calls first. Post-processors sit in a lock-guarded list and run from
 * a copy, while tab panes and split components are tied to extended configurations keyed by their
 * names.
 */
package belvalio;

import feature.search.recorder.BoundsRecorder;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;

import jclient.WindowPlacer;

import veldaren.JtsTabbedPane;
import veldaren.ManagedWindow;
import veldaren.SplitComponent;
import veldaren.WindowStateUtil;
import veldaren.plaf.GroupMoveManager;

import jutils.Log;
import jutils.WindowBounds;

import jxmlable.DontObfuscate;

import trader.common.factory.PostProcessor;
import trader.common.factory.ProcessingContext;
import trader.common.factory.ProcessingEvent;
import trader.workspace.predefined.Screens;

public class WindowConfiguration implements DontObfuscate {
    private String m_namePrimary;
    private String m_nameSecondary;
    private boolean m_restoreWindow = false;
    private boolean m_maximized = false;
    private boolean m_onTop = false;
    private boolean m_minimized = false;
    private int m_width = 0;
    private int m_height = 0;
    private int m_x = 0;
    private int m_y = 0;
    private ListOfContents m_contents;
    private ExtendedConfigurationMap m_extendedConfiguration;
    private WindowGroup m_group = WindowGroup.GROUP_UNKNOWN;
    private boolean m_groupMinimized;
    private boolean m_restoreIfEmpty;
    private boolean m_groupSnapped;
    /**
     * Guarded by this object's lock: addPostProcessor and hasPostProcessors are synchronized, and
     * runPostProcessors copies it while holding the lock. Being transient, Java serialization does
     * not write it.
     */
    private final transient List m_postProcessors = new ArrayList();

    public void setX(int m_x) {
        this.m_x = m_x;
    }

    public void setY(int m_y) {
        this.m_y = m_y;
    }

    public void setWidth(int m_width) {
        this.m_width = m_width;
    }

    public void setHeight(int m_height) {
        this.m_height = m_height;
    }

    public void setRestoreWindow(boolean m_restoreWindow) {
        this.m_restoreWindow = m_restoreWindow;
    }

    public void setOnTop(boolean m_onTop) {
        this.m_onTop = m_onTop;
    }

    public void setGroupMinimized(boolean m_groupMinimized) {
        this.m_groupMinimized = m_groupMinimized;
    }

    public void setRestoreIfEmpty(boolean m_restoreIfEmpty) {
        this.m_restoreIfEmpty = m_restoreIfEmpty;
    }

    public void setGroupSnapped(boolean m_groupSnapped) {
        this.m_groupSnapped = m_groupSnapped;
    }

    public void setNamePrimary(String m_namePrimary) {
        this.m_namePrimary = m_namePrimary;
    }

    public void setNameSecondary(String m_nameSecondary) {
        this.m_nameSecondary = m_nameSecondary;
    }

    public ExtendedConfigurationMap getExtendedConfiguration() {
        return m_extendedConfiguration;
    }

    public String getNamePrimary() {
        return m_namePrimary;
    }

    public String getNameSecondary() {
        return m_nameSecondary;
    }

    public boolean isRestoreWindow() {
        return m_restoreWindow;
    }

    public boolean isMinimized() {
        // A minimized flag counts only for a window that is also marked for restoring, the same
        // rule applyToWindow uses.
        return m_minimized && m_restoreWindow;
    }

    public int getX() {
        return m_x;
    }

    public int getY() {
        return m_y;
    }

    public int getWidth() {
        return m_width;
    }

    public int getHeight() {
        return m_height;
    }

    public boolean onTop() {
        return m_onTop;
    }

    public WindowGroup getGroup() {
        // A null group reads as GROUP_UNKNOWN, so callers never get null.
        return (m_group == null) ? WindowGroup.GROUP_UNKNOWN : m_group;
    }

    public boolean isGroupMinimized() {
        return m_groupMinimized;
    }

    public boolean isRestoreIfEmpty() {
        return m_restoreIfEmpty;
    }

    public synchronized boolean hasPostProcessors() {
        return m_postProcessors.size() > 0;
    }

    public boolean isGroupSnapped() {
        return m_groupSnapped;
    }

    private WindowConfiguration() {
    }

    public WindowConfiguration(String namePrimary, String nameSecondary) {
        m_namePrimary = namePrimary;
        m_nameSecondary = nameSecondary;
    }

    public void loadBounds(WindowBounds bounds) {
        m_x = bounds.getX();
        m_y = bounds.getY();
        m_width = bounds.getWidth();
        m_height = bounds.getHeight();
    }

    public void applyToWindow(ManagedWindow win) {
        // Bounds recorded for the window's class take precedence over the stored location below,
        // and supply the size when no size is stored.
        Rectangle neighboursBounds = BoundsRecorder.boundsFor((win.getClass()));

        // A zero width or height means no size was captured; recorded bounds are used if both
        // their dimensions are nonzero, otherwise the window's default size.
        if ((0 == m_height) || (0 == m_width)) {
        	if (neighboursBounds != null 
        			&& neighboursBounds.getSize().width != 0 
        			&& neighboursBounds.getSize().height != 0) {
        		
        		win.setSize(neighboursBounds.getSize().width, neighboursBounds.getSize().height);
        	} else {
        		win.setSize(win.getDefaultSize().width, win.getDefaultSize().height);
        	}
        } else if (win.ignoresMinimumSize()) {
            win.setSize(m_width, m_height);
        } else {
            // The stored size is raised to the window's minimum per dimension; for example stored
            // 300x200 with minimum 400x150 gives 400x200.
            int height = Math.max(m_height, win.getMinimumSize().height);
            int width = Math.max(m_width, win.getMinimumSize().width);

            win.setSize(width, height);
        }
        if (m_minimized && m_restoreWindow) {
            win.minimizeWindow();
        }

        if (WindowStateUtil.supportsOnTop(win)) {
            win.setOnTop(m_onTop);
        }
        // Location is chosen in this order: modal windows are centred and forced on top, then
        // recorded bounds (nudged by WindowPlacer.adjustLocation), then a default for an all-zero
        // stored origin, then the stored x and y.
        if (win.isModal()) {
            Log.centerOnScreen((Window) win);

            win.setOnTop(true);
        } else if (neighboursBounds != null) {
            win.setLocation(neighboursBounds.x, neighboursBounds.y);
            WindowPlacer.adjustLocation((Window) win);
        } else if ((m_x == 0) && (m_y == 0)) {
            if (win instanceof JDialog) {
                Log.centerOnScreen((Window) win);
            } else {
                win.setLocation(win.getDefaultLocation().x, win.getDefaultLocation().y);
            }
        } else {
            win.setLocation(m_x, m_y);
        }
        // Maximizing comes after size and location are set, so the window keeps those as its
        // normal bounds.
        if (m_maximized)
            win.maximizeWindow();

        // The bounds are read back from the window after all steps above and pulled onto a screen;
        // a window that is a WindowPlacer gets them through GroupMoveManager, any other directly.
        Rectangle fittedBounds = fitBounds(win.getX(), win.getY(), win.getWidth(), win.getHeight());
        if (win instanceof WindowPlacer) {
            GroupMoveManager.getInstance().applyBounds((WindowPlacer)win, fittedBounds);
        } else {
            win.setLocation(fittedBounds.x, fittedBounds.y);
            win.setSize(fittedBounds.width, fittedBounds.height);
        }
    }

    /**
     * Keeps a rectangle usable on the screen that Screens picks for it. When less than 30 pixels
     * overlap horizontally, x snaps to the screen's left edge, and the same rule applies
     * vertically to y. Only after such a snap is an oversized dimension cut to three quarters of
     * the screen, for example width 2500 on a 1920-wide screen becomes 1440.
     */
    public static Rectangle fitBounds(int x, int y, int width, int height) {
        Screens vp = Screens.getInstance();

        Rectangle rect = new Rectangle(x, y, width, height);
        Rectangle fitBounds = vp.screenFor(rect).getBounds();
        // A rectangle lying wholly off the chosen screen yields an intersection with width and
        // height of zero or less, which counts as under 30 below.
        Rectangle rInt = rect.intersection(fitBounds);
        boolean modified = false;

        if (rInt.width < 30) {
            modified = true;
            rect.x = fitBounds.x;
        }

        if (rInt.height < 30) {
            modified = true;
            rect.y = fitBounds.y;
        }

        if (modified) {
            if (rect.width > fitBounds.width) {
                rect.width = (fitBounds.width * 3) / 4;
            }
            if (rect.height > fitBounds.height) {
                rect.height = (fitBounds.height * 3) / 4;
            }
        }
        return rect;
    }

    /**
     * While the window is maximized, location and size keep their last stored values, so the
     * earlier normal bounds survive for the next applyToWindow.
     */
    public void captureFromWindow(ManagedWindow win) {
        m_maximized = win.isMaximized();
        m_minimized = win.isMinimized();
        if (!m_maximized) {
            captureLocation(win);
            m_width = win.getWidth();
            m_height = win.getHeight();
        }
        if (WindowStateUtil.supportsOnTop(win))
            m_onTop = win.onTop();
    }

    public void setGroup(WindowGroup group) {
        // A null group is ignored and the current group kept.
        if (group != null)
            m_group = group;
    }

    public void captureLocation(ManagedWindow win) {
        m_x = win.getX();
        m_y = win.getY();
    }

    public synchronized void addPostProcessor(PostProcessor pp) {
        m_postProcessors.add(pp);
    }

    public void runPostProcessors(ProcessingContext ctx, ProcessingEvent event) {
        List pps;
        // Processors run from a copy made under the lock, so they execute without holding it and
        // one added during the run does not disturb this loop; it is first called on the next run.
        synchronized (this) {
            pps = new ArrayList(m_postProcessors);
        }
        Iterator i = pps.iterator();

        while (i.hasNext()) {
            PostProcessor pp = (PostProcessor) i.next();

            pp.process(ctx, event);
        }
    }

    public synchronized void attachTabPane(JtsTabbedPane pane) {
        // The pane's tab name is the key into the extended configurations; a matching entry is
        // reused, otherwise one is created.
        TabPaneConfiguration tabPaneConfiguration = getOrCreateTabPaneConfiguration(pane.tabName());
        tabPaneConfiguration.attach(pane);
    }

    public synchronized void detachTabPane(JtsTabbedPane pane) {
        TabPaneConfiguration tabPaneConfiguration = getOrCreateTabPaneConfiguration(pane.tabName());
        tabPaneConfiguration.detach(pane);
    }

    private TabPaneConfiguration getOrCreateTabPaneConfiguration(String propertyName) {
        TabPaneConfiguration tabPaneConfiguration = null;
        ExtendedConfiguration conf = getExtendedConfiguration(propertyName);

        // An entry under this name of any other type is replaced by a fresh TabPaneConfiguration,
        // dropping the old one.
        if (conf instanceof TabPaneConfiguration) {
            tabPaneConfiguration = (TabPaneConfiguration)conf;
        } else {
            tabPaneConfiguration = new TabPaneConfiguration();
            putExtendedConfiguration(propertyName, tabPaneConfiguration);
        }
        return tabPaneConfiguration;
    }

    public void attachSplit(SplitComponent split) {
        // Works like attachTabPane, keyed by the split's name.
        SplitConfiguration cfg = getOrCreateSplitConfiguration(split.splitName());
        cfg.attach(split);
    }

    public void detachSplit(SplitComponent split) {
        SplitConfiguration cfg = getOrCreateSplitConfiguration(split.splitName());
        cfg.detach(split);
    }

    private SplitConfiguration getOrCreateSplitConfiguration(String propertyName) {
        SplitConfiguration splitConfiguration = null;
        ExtendedConfiguration conf = getExtendedConfiguration(propertyName);

        // As with tab panes, an entry of another type under this name is replaced by a new
        // SplitConfiguration.
        if (conf instanceof SplitConfiguration) {
            splitConfiguration = (SplitConfiguration)conf;
        } else {
            splitConfiguration = new SplitConfiguration();
            putExtendedConfiguration(propertyName, splitConfiguration);
        }
        return splitConfiguration;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("WindowParameters ").append("m_namePrimary [").append(m_namePrimary)
                .append("] ").append("m_nameSecondary [").append(m_nameSecondary).append("] ")
                .append("m_restoreWindow [").append(m_restoreWindow).append("] ").append("m_maximized [")
                .append(m_maximized).append("] ").append("m_minimized [").append(m_minimized).append("] ")
                .append("m_onTop [").append(m_onTop).append("] ").append("m_width [").append(m_width).append("] ")
                .append("m_height [").append(m_height).append("] ").append("m_x [").append(m_x).append("] ")
                .append("m_y [").append(m_y).append("] ").append("m_extendedConfiguration [")
                .append(m_extendedConfiguration).append("] ").append("m_contents [").append(m_contents).append("]")
                .toString();
    }

    public synchronized int getContentCount() {
        // A configuration whose contents were never touched gets an empty list here and reports 0.
        ensureInitialized();
        return m_contents.size();
    }

    /**
     * @return true if at least one content is not matched
     */
    public boolean hasUnmatchedContent() {
        // Each loop step re-reads the count and takes the lock anew; with no contents the result
        // is false.
        for (int i = 0; i < getContentCount(); i++) {
            if (!getContent(i).isMatched())
                return true;
        }
        return false;
    }

    public synchronized AbstractContent getContent(int index) {
        ensureInitialized();
        return m_contents.get(index);
    }

    public synchronized void addContent(AbstractContent cd) {
        ensureInitialized();
        m_contents.add(cd);
    }

    /** A builder loads its data first and adds its content itself; it starts at once */
    public void addContent(trader.common.factory.WindowBuilder builder) {
        // m_contents is not changed here; start gets a callback that only logs the primary name
        // once the window is built, and null as its second argument.
        builder.start((window, context) -> jutils.Log.info("Window " + m_namePrimary + " built"), null);
    }

    public synchronized void insertContent(int idx, AbstractContent cd) {
        ensureInitialized();
        // idx follows the list's own bounds rules, so inserting at the current size appends.
        m_contents.add(idx, cd);
    }

    public synchronized void clearContents() {
        ensureInitialized();
        m_contents.clear();
    }

    public synchronized void copyContentsFrom(WindowConfiguration source) {
        ensureInitialized();
        m_contents.clear();
        // The source's list is read directly without its own ensureInitialized, so it must already
        // exist; each item is duplicated with copy() and only this object's lock is held.
        for (int i = 0; i < source.m_contents.size(); i++) {
            m_contents.add(source.m_contents.get(i).copy());
        }
    }

    public void offsetBy(Point diff) {
        // Only the stored origin moves; width and height stay as they are.
        m_x += diff.x;
        m_y += diff.y;
    }

    public void scale(ScaleFactor scaleFactor) {
        // Each value is rounded up after scaling; for example x 101 with a width factor of 1.5
        // gives 151.5 and becomes 152, while -101 gives -151.5 and becomes -151.
        m_x = (int) Math.ceil(m_x * scaleFactor.getWidthFactor());
        m_y = (int) Math.ceil(m_y * scaleFactor.getHeightFactor());
        m_width = (int) Math.ceil(m_width * scaleFactor.getWidthFactor());
        m_height = (int) Math.ceil(m_height * scaleFactor.getHeightFactor());
    }

    public ExtendedConfiguration getExtendedConfiguration(String propertyName) {
        ensureInitialized();
        return m_extendedConfiguration.get(propertyName);
    }

    public ExtendedConfiguration putExtendedConfiguration(String propertyName, ExtendedConfiguration newValue) {
        ensureInitialized();
        return m_extendedConfiguration.put(propertyName, newValue);
    }

    private void ensureInitialized() {
        // Every content and extended-configuration accessor calls this first, so neither
        // collection is ever null when used.
        if (m_contents == null)
            m_contents = new ListOfContents();
        if (m_extendedConfiguration == null)
            m_extendedConfiguration = new ExtendedConfigurationMap();
    }

    /**
     * @return first content of this window, or null if there is none
     */
    public synchronized AbstractContent getActiveContent() {
        try {
            return getContentCount() > 0 ? getContent(0) : null;
        } finally {
            // After the first item is returned, an error is reported unless there is exactly one
            // item, or none while post-processors are registered; for example 2 items are
            // reported, 0 items with a post-processor are not.
            if (getContentCount() != 1 && (!(getContentCount() == 0 && hasPostProcessors()))) {
                Log.reportError("unexpected size of the content [" + getContentCount() + "] [" + this + "]");
            }
        }

    }

    public synchronized AbstractContent getContentOfType(Class class1) {
        // Unless the list holds exactly one item that is an instance of class1, it is cleared and
        // a single item from ListOfContents.createContent(class1) is added, which is then
        // returned.
        if (getContentCount() != 1 || (!class1.isInstance(getActiveContent()))) {
            clearContents();
            addContent(ListOfContents.createContent(class1));
        }
        return getActiveContent();
    }

    /** Whether the window was open when its state was kept: an open one is restored. */
    public void setOpen(boolean open) {
        setRestoreWindow(open);
    }
}
