/*
 * Top-level window that shows one news article from a content holder, with a paging toolbar shown
 * only when the holder has a neighbouring page. The holder starts as the shared INSTANCE.
 * setContentHolder swaps holders, moves the content listener across, shows the title at once and
 * requests details. ContentListener then fills the view, resizes the window once and refreshes the
 * toolbar. The holder is saved in the window configuration under CONTENT_KEY and restored from it.
 * Disposing the window resets the holder to INSTANCE and destroys the toolbar buttons.
 */
package feature.rss.details;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import feature.group.GroupWindow;
import feature.mt.client.TextUtil;

import jclient.ClientContext;
import jutils.thread.WindowRegistry;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.Log;

import trader.action.ActionHandler;
import trader.common.ContentType;
import trader.common.ListenerUtils;
import trader.common.Resources;
import trader.common.WindowGroupHandler;
import trader.common.WindowPanel;
import veldaren.ManagedWindow;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

public class NewsreadWindow extends GroupWindow implements ManagedWindow {
    
    public static final String WINDOW_TITLE = "Newsread Window";
    public static final String CONTENT_KEY = "NewsContent";
    
    private static final int SCROLLBAR_WIDTH = 25;
    private static final int MAX_WIDTH = 1024;
    private static final Dimension DEFAULT_SIZE = new Dimension(500, 600);
    
    private final JPanel panel;
    private final ArticleView content;
    private final NewsreadToolbar toolbar;
    private final ActionHandler printAction = new OpenLinkAction(this, DefaultLocationTag.LINK_TAG.getText());
    private final HotkeyKeyListener keyListener;
    private final ContentHolderListener contentListener = new ContentListener(this);
    
    /**
     * Starts as the shared INSTANCE, which setContentHolder and updateToolbar treat as having no
     * article: no listener is attached to it, and the toolbar stays out of the panel.
     */
    private NewsreadContentHolder holder = NewsreadContentHolder.INSTANCE;
    /**
     * True until the first resize to the preferred width; setNeedsResize(true) allows another one.
     */
    private boolean needsResize = true;
    
    @Override
    public Tag getTag() {
        return DefaultLocationTag.NEWS_TAG;
    }
    
    public ArticleView getContent() {
        return content;
    }
    
    public NewsreadContentHolder getContentHolder() {
        return holder;
    }
    
    public void setNeedsResize(boolean needsResize) {
        this.needsResize = needsResize;
    }
    
    private static ClientContext getClient() {
        return ClientContext.getInstance();
    }
    
    protected NewsreadWindow(String key) {
        super(getClient(), WINDOW_TITLE, key, Resources.WINDOW_ICON, ContentType.DEFAULT);
        
        final NewsreadWindow newsWindow = this;
        
        this.content = new ArticleView();
        this.toolbar = new NewsreadToolbar();
        this.panel = new JPanel(new BorderLayout());
        
        this.panel.add(content, BorderLayout.CENTER);
        
        this.setContentPane(this.panel);
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The installed close action disposes this window through CloseListener.
        ListenerUtils.installCloseAction((RootPaneContainer) newsWindow, (ActionListener) new CloseListener(newsWindow));
        
        this.keyListener = new HotkeyKeyListener();
        
        this.registerAction(printAction, Resources.ACTION_KEY);
        WindowRegistry.register(newsWindow);
    }
    
    @Override
    public void addNotify() {
        super.addNotify();
        
        // Key listeners are attached when the window gets its native peer and detached in
        // removeNotify, so they are not kept after the peer is released.
        this.addKeyListener(keyListener);
        this.panel.addKeyListener(keyListener);
        this.content.addKeyListener(keyListener);
    }
    
    @Override
    public void removeNotify() {
        super.removeNotify();
        
        this.removeKeyListener(keyListener);
        this.panel.removeKeyListener(keyListener);
        this.content.removeKeyListener(keyListener);
    }
    
    private void updateToolbar() {
        // has tells whether the toolbar is in the panel right now, so it is only added or removed,
        // and the panel revalidated, when that changes.
        boolean has = (panel == toolbar.getParent());
        // A null holder or the shared INSTANCE means there is no paging, so the toolbar is removed
        // if it is present.
        if ((holder == null) || (holder == NewsreadContentHolder.INSTANCE)) {
            if (has) {
                panel.remove(toolbar);
                panel.revalidate();
            }
            return;
        }
        boolean needs = holder.hasNextPage() || holder.hasPreviousPage();
        
        toolbar.setButtonsVisible(holder.hasPreviousPage(), holder.hasNextPage());
        
        // Example: a holder with a next page but no previous one shows only the next button and
        // adds the toolbar at the top of the panel.
        if (needs) {
            if (has == false) {
                panel.add(toolbar, BorderLayout.NORTH);
                panel.revalidate();
            }
        } else {
            if (has) {
                panel.remove(toolbar);
                panel.revalidate();
            }
        }
    }
    
    public void setContentHolder(NewsreadContentHolder value) {
        // A null value, or the holder already in use, only refreshes the toolbar; nothing is
        // reloaded.
        if (value == null) {
            updateToolbar();
        } else if (Log.areEqual(holder, value)) {
            updateToolbar();
        } else {
            // The old holder loses this window's listener and is disposed before the new one is
            // stored, so it can no longer update this window.
            holder.removeListener(contentListener);
            holder.dispose();
            holder = value;
            
            if (holder != NewsreadContentHolder.INSTANCE) {
                holder.addListener(contentListener);
            }
            
            // The title is shown at once without article text, and the window title follows the
            // formatter's headline, before any details arrive.
            content.showContent(holder.getTitle(), NewsreadContentHolder.getDefaultTitle(), null, holder.isRead());
            this.setTitle(TextUtil.toTitleText(content.getFormatter().getHeadline()));
            
            value.requestDetails(true);
            updateToolbar();
        }
    }
    
    protected void onPrintNews() {
        new NewsreadPrinter(this, getClient().getSettings()).print();
    }
    
    @Override
    protected void restoreConfiguration() {
        super.restoreConfiguration();
        // A null stored value only refreshes the toolbar.
        setContentHolder((NewsreadContentHolder) getConfiguration().getExtendedConfiguration(CONTENT_KEY));
    }
    
    @Override
    protected void storeConfiguration() {
        super.storeConfiguration();
        getConfiguration().putExtendedConfiguration(CONTENT_KEY, holder);
    }
    
    @Override
    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }
    
    @Override
    protected WindowPanel createContentPanel(ContentType contentType) {        
        return new NewsreadButtonPanel(this, contentType);
    }
    
    public void setContentFont(Font font) {
        content.applyFont(font);
    }
    
    private void resizeToPreferred() {
        if (needsResize) {
            // Example: a preferred width of 700 becomes 725 with the scrollbar allowance, while
            // 1100 becomes 1125 and is capped at 1024; the height stays unchanged.
            int width = StrictMath.min(getPreferredSize().width + SCROLLBAR_WIDTH, MAX_WIDTH);
            setSize(width, getHeight());
            needsResize = false;
        }
    }
    
    public void nextPage(boolean checkScroll) {
        if (holder.hasNextPage()) {
            // When checkScroll is false, only the holder decides; when it is true, the article
            // view must also report that it can page forward.
            if (!checkScroll || content.canPageForward()) {
                // The buttons are disabled before the load starts; setButtonsVisible enables them
                // again when the toolbar is refreshed after the details arrive.
                toolbar.disableButtons();
                holder.loadNextPage();
            }
        }
    }
    
    public void previousPage(boolean checkScroll) {
        if (holder.hasPreviousPage()) {
            if (!checkScroll || content.canPageBack()) {
                toolbar.disableButtons();
                holder.loadPreviousPage();
            }
        }
    }
    
    // also applies the cursor to the toolbar and the content panel,
    // so they stay in sync with the window's cursor
    @Override
    public void setCursor(Cursor cursor) {
        super.setCursor(cursor);
        toolbar.setCursor(cursor);
        content.setCursor(cursor);
    }

    public void saveSettings(boolean closing) {
        storeConfiguration();
        WindowConfiguration config =  getConfiguration();

        // when not closing, the window is not restored;
        // otherwise it is restored only if it is currently visible
        if (!closing) {
            config.setRestoreWindow(false);
        } else {
            boolean isVisible = isVisible();
            config.setRestoreWindow(isVisible ? true : false);
        }
    }
    
    @Override
    public void dispose() {
        // After the frame is disposed, the restore flag is cleared and the holder is swapped for
        // INSTANCE, which detaches the listener and disposes the old holder.
        super.dispose();
        getConfiguration().setRestoreWindow(false);
        setContentHolder(NewsreadContentHolder.INSTANCE);
        getRootPane().resetKeyboardActions();
        toolbar.destroyButtons();
    }

    public void closeWindow(boolean removePersistance) {
        // Saves the settings, passing the argument as the closing flag, then calls the superclass
        // dispose. That skips this class's dispose steps, so the holder and the toolbar buttons
        // are left as they are.
        saveSettings(removePersistance);
        super.dispose();
    }
    
    public void onReady() {
        //intentionally blank
    }
    
    public void onActivated(boolean activated) {
        //intentionally blank
    }
    
    @Override
    protected WindowGroupHandler createGroupHandler(WindowGroup windowGroup) {
        return new WindowGroupMenu(this, this, windowGroup, getTag());
    }
    
    /**
     * Package-level accessors that ContentListener uses to reach the window's holder, view, resize
     * step and toolbar refresh.
     */
    static NewsreadContentHolder holderOf(NewsreadWindow window) {
        return window.holder;
    }
    
    static ArticleView contentOf(NewsreadWindow window) {
        return window.content;
    }
    
    static void resizeWindow(NewsreadWindow window) {
        window.resizeToPreferred();
    }
    
    static void refreshToolbar(NewsreadWindow window) {
        window.updateToolbar();
    }
    
    static ClientContext clientContext() {
        return getClient();
    }
}
