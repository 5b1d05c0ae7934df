/*
 * Abstract base for a page tab. It binds one content object to the client context, an RSS browser
 * and a settings listener registered on the session event bus. Menus, toolbar, naming, layout and
 * task scheduling are left to subclasses, and several boolean flags return fixed defaults that
 * subclasses may override. In the lifecycle, the constructor registers the listener, onActivate
 * publishes a selection and notifies tab listeners, close calls onDeactivate first, and onRemoved
 * closes the RSS browser and unregisters the listener. Closing and deleting go through
 * confirmation methods that refuse locked pages.
 */
package trader.tab;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TablePage;

import pelbetec.HotkeyAware;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionHelper;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.MainContent;
import belvalio.event.SettingsListener;

import jutils.ColorPalette;
import jutils.Log;

import feature.group.GroupManager;
import feature.messages.MessageType;
import feature.messages.Messages;
import feature.rss.browser.RssBrowser;

import trader.action.TaskHandle;
import trader.common.EventSource;
import trader.common.TabLayout;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.TraderConfig;

public abstract class Tab implements Tabable, IContentProvider, 
SelectionSource, HotkeyAware {

	/**
	 * Content this tab belongs to; close either detaches the tab from it or clears it.
	 */
	private final AbstractContent content;

	private final RssBrowser rssBrowser;
	protected final ClientContext client;
	/**
	 * Kept so onRemoved can unregister the same instance from the session event bus that the
	 * constructor registered.
	 */
	private final SettingsListener eventListener;

	/**
	 * Set only through setTabColor; while it is null, getBackgroundColor falls back to a palette
	 * color or white.
	 */
	private Color tabColor;
	private boolean highlighted;
	/**
	 * Copy-on-write set, so onActivate can iterate while listeners are added or removed without a
	 * ConcurrentModificationException; adding the same listener twice keeps one entry.
	 */
	private final Set listeners;

	public AbstractContent getContent() {
		return content;
	}

	public RssBrowser getRssBrowser() {
		return rssBrowser;
	}
	
	public abstract EventSource getEventSource();
	public abstract void onInit();

    public abstract JMenuBar createMenuBar();

    public abstract JToolBar createToolBar();
    
    public abstract TabHost getTabHost();
    public abstract String getName();
    public abstract String getId();
    
    public abstract void setVisibleState(boolean b);
    public abstract void setFont(Font f);
    public abstract void setMenuVisible(boolean b);
    
    public abstract JPopupMenu createPopupMenu();

    public abstract boolean matches(Instrument2 tw);
    
    public abstract boolean isMain();
    
    // Configuration
    public abstract TabLayout getLayout();
    
    public boolean isEnabled() {
        return true;
    }
    
    public boolean isHidden() {
        return false;
    }
    
    public boolean isLocked() {
        return false;
    }
    
    public TraderConfig getConfig() {
        return null;
    }

    /** the key of the configuration node that holds the settings of this kind of page; null for none */
    public String getSettingsKey() {
        return null;
    }
    
    public abstract boolean isSaveable();
    public abstract boolean isSingleton();
    
    public boolean isModified() {
        return false;
    }

    public boolean isClosable() {
        return true;
    }
    
    public Color getTabColor() {
        return tabColor;
    }

    public abstract boolean isBusy();


    public boolean isDirty() {
        return false;
    }


    public boolean isHighlighted() {
        return highlighted;
    }
    
    /**
     * getLongTitle falls to getShortTitle, then getTitle, then getName, so overriding getName
     * alone changes all three titles.
     */
    public String getTitle() {
        return getName();
    }
    
    public String getShortTitle() {
        return getTitle();
    }
    
    public String getLongTitle() {
        return getShortTitle();
    }
    
    public String getSubtitle() {
        return "";
    }

    public boolean isVisibleInMenu() {
        return true;
    }
    
    public boolean hasToolbar() {
        return true;
    }

    public abstract boolean isPrintable();
    public abstract TaskHandle scheduleTask(Runnable runnable);

	/*
	 * Tab Configuration
	 */
	public Color getCustomColor() {
		return null;
	}
	
	public void setTabColor(Color color) {
	    tabColor = color;
	}

	public void setActive(boolean active) {
		
	}

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    
    /** whether the tab shows the owner, such as a page; none by default */
    public boolean isFor(Object owner) {
        return false;
    }

    /**
     * The settings listener registered here stays on the session event bus until onRemoved runs. A
     * singleton tab whose main content is already selected queues its own selection with
     * invokeLater, so the selection runs on the event thread after construction has finished.
     */
    public Tab(AbstractContent content) {
        client = ClientContext.getInstance();
        listeners = new CopyOnWriteArraySet();
        this.content = content;
        this.rssBrowser = new RssBrowser(client, this);
        eventListener = new TabSettingsListener(this);
        client.getSession().getEventBus().addListener(eventListener);
        if (isSingleton() && content instanceof MainContent && ((MainContent) content).isSelected()) {
            SwingUtilities.invokeLater(new TabSelectRunnable(this));
        }
    }

    /**
     * onDeactivate runs first, then the tab is either detached from its content or the content is
     * cleared.
     */
    public void close(boolean removeFromContent) {
        onDeactivate();
        if (removeFromContent) {
            getContent().detach(this);
            return;
        }
        getContent().clear();
    }

    public HotkeyCommand getHotkeyDescriptor() {
        return getSelectionProvider().getHotkeyDescriptor();
    }

    public AbstractContent getContentOrDefault() {
        return getContent();
    }

    public boolean canSave() {
        return true;
    }

    public boolean canRestore() {
        return true;
    }

    public void dumpState() {
        Log.log("Dumping tabable " + getName() + " " + hashCode());
    }

	public Color getBackgroundColor() {
        // The explicit tab color wins, then the main background palette color for main tabs, then
        // white; for example, a non-main tab with no color set gets white.
        return (tabColor != null) ? tabColor : (isMain()) ? ColorPalette.MAIN_BACKGROUND : Color.white;
	}

	public String getCaption() {
		return null;
	}

	public TablePage getWindowPage() {
		return null;
	}

	public List getPageList() {
		// Wraps the single window page in a fixed-size list; when getWindowPage returns null, the
		// list holds one null element instead of being empty.
		return Arrays.asList(new TablePage[] {getWindowPage()});
    }

    /**
     * Closes the RSS browser when there is one, and unregisters the settings listener that the
     * constructor added.
     */
    public void onRemoved(DetachedPage frame) {
        if (rssBrowser != null) {
            rssBrowser.close();
        }
        ClientContext.getInstance().getSession().getEventBus().removeListener(eventListener);
    }

    public void onLoad(Vector orders) {
    }


    public Instrument2 getIcon(int plat) {
        return null;
    }

    public void refresh() {
    }

    public final void bringToFront() {
        // The frame is looked up in the client's registry on each call and can be null; in that
        // case nothing happens.
        DetachedPage tc = getFrame();
        if (tc == null) {
            return;
        }
        // The tab is selected inside its frame before the frame is raised.
        tc.selectTab(this);
        tc.toFront();
    }

    public DetachedPage getFrame() {
        return client.getFrameRegistry().findFrame(this);
    }

    public boolean confirmClose() {
        // A locked window page blocks closing: an info message is shown and false is returned
        // without asking. Otherwise the result is the user's answer to the delete prompt.
        if (getWindowPage() != null && getWindowPage().isLocked()) {
            Log.showInfo(client.getMainWindow(), Language.translate("MainWin_Inf_26"));
            return false;
        }
        return Log.confirm((Component) getFrame(), buildDeleteMessage());
    }

    /**
     * For example, an active page with no orders returns DELETE_PAGE_ONLY at once, while an
     * inactive one first needs a deletion confirm.
     */
    public ConfirmPageDeleteQuery confirmPageDelete(boolean showAlert, boolean active) {
        boolean save;
        // Locked alone is not enough here: a locked page that is not pending falls through to the
        // order and plain cases below.
        if (getWindowPage() != null && getWindowPage().isLocked() && getWindowPage().isPending()) {
            // showAlert only controls the info message; the result is DO_NOT_DELETE_PENDING_PAGE
            // either way.
            if (showAlert)
                Log.showInfo(client.getMainWindow(), Language.translate("MainWin_Inf_26"));
            return ConfirmPageDeleteQuery.DO_NOT_DELETE_PENDING_PAGE;
        }
        if (getWindowPage() != null && getWindowPage().hasOrders()) {
            // An active page asks through the message source, an inactive one through a confirm
            // dialog; yes gives DELETE_PAGE_WITH_ORDERS.
            save = active ? getMessageSource().ask() : Log.confirm((Component) getFrame(), buildDeleteMessage());
            return (save) ? ConfirmPageDeleteQuery.DELETE_PAGE_WITH_ORDERS : ConfirmPageDeleteQuery.DO_NOT_DELETE;
        }
        save = active ? true : Log.confirmDeletion(getFrame(), buildDeleteMessage());
        return (save) ? ConfirmPageDeleteQuery.DELETE_PAGE_ONLY : ConfirmPageDeleteQuery.DO_NOT_DELETE;
    }

    protected String buildDeleteMessage() {
        // The prompt is a format string whose placeholder takes the tab name, or the untitled-page
        // text when Log.isEmpty reports the name as empty.
        return String.format(DefaultLocationTag.DELETE_PAGE_PROMPT.getText(), (Log.isEmpty(getName())) ? DefaultLocationTag.UNTITLED_PAGE.getText() : getName());
    }

    protected MessageType getMessageSource() {
        return Messages.PAGE_DELETE_WITH_ORDERS;
    }

    public boolean isActiveTab() {
        // Compared by reference with the client's selected page; a tab without a window page
        // counts as active only when the selection is also null.
        return client.getPageSelection().getSelected() == getWindowPage();
    }

    protected Instrument2 getDefaultGroup() {
        return Instrument2.DEFAULT;
    }

    protected void onDeactivate() {
    }

    protected void onActivate(DetachedPage tc) {
        // An empty selection is replaced by a default one built from getDefaultGroup for this
        // frame, with the provider's source and scope, so the group manager is always given a
        // selection.
        Selection s = getSelectionProvider().getSelection();
        if (s.getItems().length == 0) {
            SelectionItem[] ids = SelectionHelper.createItems(getDefaultGroup(), null, 
                getSelectionProvider(), tc);
            s = new Selection(ids, getSelectionProvider().getSource(), getSelectionProvider().getScope());
        }
        GroupManager.getInstance().setSelection(s);
        // Listeners are notified only after the group manager's selection is set.
        for (TabListener l : (Set<TabListener>) listeners) {
            l.onActivate();
        }
    }

    public void onWindowEvent(WindowEvent ev) {
    }

    public void setMenuBarVisible(boolean visible) {
        DetachedPage frm = getFrame();
        if (frm == null)
            return;
        // Passing null removes the menu bar; each time it is shown, a new bar comes from
        // createMenuBar, and then the content panel is repainted.
        frm.getRootPane().setJMenuBar((visible) ? createMenuBar() : null);
        frm.getContentPanel().repaint();
    }

    public void addListener(TabListener listener) {
        // Null listeners are ignored here and in removeListener.
        if (listener != null)
            listeners.add(listener);
    }

    public void removeListener(TabListener listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    /** the tab's page is linked in a window group, so the tab follows the group's contract */
    public boolean isLinked() {
        return belvalio.WindowGroup.of(getFrame()).hasGroup();
    }

    public TablePage getPage() {
        return getWindowPage();
    }
}
