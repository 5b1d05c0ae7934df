package jclient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import jutils.Log;

import ji18n.Language;

import trader.common.DockSlot;
import trader.tab.DockPosition;
import trader.tab.Tab;

/**
 * A top-level trading frame: holds tabs (pages) in a dock slot, a title bar with the menu, a
 * header with info labels and notices, and the selection its tables publish.
 */
public class BaseClientFrame extends trader.tab.DetachedPage implements belvalio.IContentProvider, RestorableFrame {
   private final ClientContext context;
   private final DockSlot slot;
   private final TabList tabs = new TabList();
   private final JTabbedPane tabPane = new JTabbedPane();
   private final JPanel contentPanel = new JPanel( new BorderLayout());
   private final JPanel infoPanel = new JPanel();
   private final Map storage = new HashMap();
   private final SelectionProvider selectionProvider = new SelectionProvider();
   private final MenuItemHolder primaryMenuItemHolder = new MenuItemHolder( this);
   private final FrameContent content = new FrameContent( this);
   private final ExecutionsPanel executionsPanel = new ExecutionsPanel();
   private feature.details.DetailsController detailsController;
   private int updateDepth;
   private boolean dockable;

   /** the title area of the frame, which carries the menu bar */
   protected final TitleBar titleBar = new TitleBar( this);

   public BaseClientFrame( ClientContext context, DockSlot slot) {
      this( context, slot, Language.get( "Main_Window"));
   }

   public BaseClientFrame( ClientContext context, DockSlot slot, String title) {
      super( title);
      this.context = context;
      this.slot = slot;
      // Closing goes through windowClosing and exitWithConfirmation, where any page can refuse.
      setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE);
      infoPanel.setLayout( new BoxLayout( infoPanel, BoxLayout.X_AXIS));
      infoPanel.setOpaque( false);
      getContentPane().add( contentPanel, BorderLayout.CENTER);
      tabPane.addChangeListener( e -> tabShown( getSelectedTab()));
      // The frame registers before it can become the client frame.
      context.getFrameManager().register( this);
      // the first main window built is the context's client frame
      if( this instanceof ClientContext2 && context.getClientFrame() == null) {
         // The first main window built becomes the client frame; later ones leave it unchanged.
         context.setClientFrame( (ClientContext2) this);
      }
      addWindowListener( new FrameWindowListener( this));
      // The default size applies until openSavedPages gives saved bounds.
      setSize( getDefaultSize());
      // a detached page's window: the main window's Window menu, acting on this window's page
      if( !( this instanceof ClientContext2) && context.getClientFrame() != null) {
         setJMenuBar( context.getClientFrame().createPageWindowMenuBar());
      }
   }

   public ClientContext getServices() {
      return context;
   }

   public ClientContext getContext() {
      return context;
   }

   /** the session's open frames */
   public ClientContext.FrameManager getDesktop() {
      return context.getFrameManager();
   }

   public ExecutionsPanel getExecutionsPanel() {
      return executionsPanel;
   }

   public DockSlot getSlot() {
      return slot;
   }

   /** the window's type and name key its saved place in the window stack */
   public String getWindowType() {
      // The type is the simple class name, so classes sharing a simple name share saved entries.
      return getClass().getSimpleName();
   }

   public String getWindowName() {
      return slot.getName();
   }

   public boolean isInFocus() {
      return isActive();
   }

   public Map getStorage() {
      return storage;
   }

   public String getHeaderTitle() {
      return getTitle();
   }

   public belvalio.AbstractContent getContent() {
      return content;
   }

   public Window getParentWindow() {
      return this;
   }

   public JPanel getContentPanel() {
      return contentPanel;
   }

   public jtoolbar.JtsToolbar getJtsToolbar() {
      return null;
   }

   public Dimension getDefaultSize() {
      return new Dimension( 640, 480);
   }

   public boolean isAllowedDetach() {
      return true;
   }

   public boolean isDetachable() {
      return false;
   }

   public boolean isFramed() {
      return false;
   }

   public boolean isDockable() {
      return dockable;
   }

   public void setDockable( boolean value) {
      dockable = value;
   }

   /** 2 means the look and feel draws the frame; the title bar then holds the menu */
   public void setFrameStyle( int style) {
      // Other styles leave the decoration unchanged.
      if( style == 2) {
         getRootPane().setWindowDecorationStyle( javax.swing.JRootPane.FRAME);
      }
   }

   /** the frame's state as its size helpers read it: 1 while it shows at a size of its own (neither iconified nor maximized), Frame.NORMAL (0) before it shows, else 2 */
   public int getWindowState() {
      return !isShowing() ? NORMAL : getExtendedState() == NORMAL ? 1 : 2;
   }

   public feature.details.DetailsController getDetailsController() {
      if( detailsController == null) {
         // The controller is made on first use and kept.
         detailsController = new feature.details.DetailsController();
      }
      return detailsController;
   }

   public SelectionProvider getSelectionProvider() {
      return selectionProvider;
   }

   public SelectionProvider getSelectionModel() {
      return selectionProvider;
   }

   public MenuItemHolder getPrimaryMenuItemHolder() {
      return primaryMenuItemHolder;
   }

   public String getHelpContext() {
      return getClass().getName();
   }

   public jclient.action.MenuRegistry getMenuRegistry() {
      // Only a ClientContext2 frame may call this; any other frame throws ClassCastException.
      return ((ClientContext2) this).getActionManager();
   }

   public pelbetec.MainWinHotkeyMgr getMainWinHotkeyMgr() {
      return context.getHotkeyManager();
   }

   public boolean isCompactMode() {
      return context.isCompactMode();
   }

   // --- header items

   /** components shown in the frame's header, left to right */
   protected List getHeaderItems() {
      List items = new ArrayList();
      // An empty info panel is left out of the header.
      if( infoPanel.getComponentCount() > 0) {
         items.add( infoPanel);
      }
      return items;
   }

   public void addInfoLabel( JLabel label) {
      infoPanel.add( label);
   }

   public void addNotice( JComponent notice) {
      infoPanel.add( notice);
   }

   /** the main window's customer panel, once it exists */
   public feature.customerpanel.CustomerPanel customerPanel() {
      return this instanceof ClientContext2 ? ClientContext2.customerPanelOf( (ClientContext2) this) : null;
   }

   // --- tabs

   public TabList getTabs() {
      return tabs;
   }

   public void addTab( Tab tab, DockPosition pos) {
      tabs.add( tab);
      // Inside beginUpdate and endUpdate, the list changes but the tab pane waits for endUpdate.
      if( updateDepth == 0) {
         rebuildTabs();
      }
   }

   public void removeTab( Tab tab) {
      tabs.remove( tab);
      if( updateDepth == 0) {
         rebuildTabs();
      }
      // a detached page's window whose last page was taken back closes
      if( tabs.isEmpty() && !( this instanceof ClientContext2)) {
         // The frame leaves the frame manager before it is disposed.
         context.getFrameManager().unregister( this);
         dispose();
      }
   }

   public void selectTab( Tab tab) {
      int index = tabs.indexOf( tab);
      // The pane can lag behind the list during an update, so the index is checked against both.
      if( index >= 0 && index < tabPane.getTabCount()) {
         tabPane.setSelectedIndex( index);
      }
      // This runs even when the tab is not found.
      onSelectionChanged( tab);
   }

   /** The settings keep the window's bounds and pages, keyed as its place in the window stack; a detached page's window opens again at the start. */
   public void savePages() {
      savePages( getWindowType(), getWindowName());
   }

   /** The window takes the bounds the settings keep for it; their pages open in place of those it shows; false when they keep none. */
   public boolean openSavedPages() {
      belvalio.WindowConfiguration config = context.getWindowsSettings().findWindow( getWindowType(), getWindowName());
      // Bounds apply only when both width and height are positive.
      if( config != null && config.getWidth() > 0 && config.getHeight() > 0) {
         setBounds( config.getX(), config.getY(), config.getWidth(), config.getHeight());
      }
      // A return of false can still follow a change of bounds.
      if( config == null || config.getContentCount() == 0) {
         return false;
      }
      // Going backwards keeps the indexes not yet visited valid. Tabs that are not MainContent
      // stay open.
      for( int i = tabs.size() - 1; i >= 0; i--) {
         Tab tab = tabs.get( i);
         if( tab.getContent() instanceof belvalio.MainContent) {
            removeTab( tab);
            tab.onRemoved( this);
         }
      }
      // Only MainContent entries are opened; others in the saved config are ignored.
      for( int i = 0; i < config.getContentCount(); i++) {
         if( config.getContent( i) instanceof belvalio.MainContent) {
            ((belvalio.MainContent) config.getContent( i)).open( context, this);
         }
      }
      return true;
   }

   /** the tab shown in the tab pane, else the first tab */
   public Tab getSelectedTab() {
      int index = tabPane.getSelectedIndex();
      // The index is checked against the list, since the pane may still hold old tabs. No
      // selection (-1) falls back to the first tab.
      if( index >= 0 && index < tabs.size()) {
         return tabs.get( index);
      }
      return tabs.isEmpty() ? null : tabs.get( 0);
   }

   /** shows the tab's page */
   public void setPage( Tab tab) {
      int index = tabs.indexOf( tab);
      if( index >= 0 && index < tabPane.getTabCount()) {
         tabPane.setSelectedIndex( index);
      }
   }

   public void onSelectionChanged( Tab tab) {
      refreshFrame();
   }

   /** moves the selected tab into a new frame in a free slot */
   public void detach() {
      Tab tab = getSelectedTab();
      DockSlot free = context.getFrameManager().findFreeSlot();
      // Nothing changes when there is no tab or no free slot.
      if( tab == null || free == null) {
         Log.warn( "Nothing to detach or no free slot");
         return;
      }
      // The new frame registers itself in its constructor, before the tab leaves this one.
      BaseClientFrame frame = new BaseClientFrame( context, free);
      // Removing a detached window's only tab also disposes that window.
      removeTab( tab);
      frame.addTab( tab, DockPosition.APPEND);
      frame.selectTab( tab);
      frame.setVisible( true);
   }

   /** renames the selected ticker page, else the frame */
   public void rename() {
      Tab tab = getSelectedTab();
      boolean page = tab instanceof trader.tab.PageTab;
      String name = Log.prompt( this, Language.get( "Rename_Page"), page ? tab.getName() : getTitle());
      // An empty name leaves both the page and the title unchanged.
      if( Log.isNotEmpty( name) && page) {
         ((trader.tab.PageTab) tab).rename( name);
         rebuildTabs();
         // rebuildTabs leaves the pane on its first tab, so the renamed tab is selected again.
         selectTab( tab);
      }
      else if( Log.isNotEmpty( name)) {
         setTitle( name);
      }
   }

   public void activate() {
      toFront();
      onActivate( false);
   }

   /** the symbol of the selected row of the selected tab, or an empty text */
   public String getTicker() {
      Tab tab = getSelectedTab();
      TablePage p = tab == null ? null : tab.getPage();
      CustomTable table = p == null ? null : p.getTable();
      Contract contract = table == null ? null : p.getContract( table.getSelectedRow());
      return contract == null ? "" : contract.getSymbol();
   }

   public void showMessage( String key) {
      Log.showMessage( this, Language.get( key));
   }

   /** tab changes between begin and end are shown once, at the end */
   public void beginUpdate() {
      updateDepth++;
   }

   public void endUpdate() {
      // Each beginUpdate needs exactly one endUpdate. A depth below zero stops automatic rebuilds.
      if( --updateDepth == 0) {
         rebuildTabs();
      }
   }

   private void rebuildTabs() {
      // removeAll resets the pane's selection; the first tab added becomes the selected one.
      tabPane.removeAll();
      for( int i = 0; i < tabs.getCount(); i++) {
         Tab tab = tabs.getTab( i);
         TablePage p = tab.getPage();
         // A PageTab brings its own host; other tabs show their page's table in a scroll pane, or
         // an empty panel when there is none.
         tabPane.addTab( tab.getTitle(), tab instanceof trader.tab.PageTab ? (java.awt.Component) tab.getTabHost()
               : p != null && p.getTable() != null ? new javax.swing.JScrollPane( p.getTable()) : new JPanel());
      }
      // The pane is added to the content panel once, and taken out when no tabs are left.
      if( tabs.getCount() > 0 && tabPane.getParent() == null) {
         contentPanel.add( tabPane, BorderLayout.CENTER);
      }
      else if( tabs.getCount() == 0) {
         contentPanel.remove( tabPane);
      }
      contentPanel.revalidate();
      contentPanel.repaint();
   }

   // --- life cycle

   public void showInfo( String key) {
      Log.showInfo( this, Language.get( key));
   }

   public void refreshFrame() {
      getRootPane().revalidate();
      repaint();
   }

   public void refreshLayout() {
      invalidate();
      validate();
      repaint();
   }

   public void onActivate( boolean sent) {
      Tab tab = getSelectedTab();
      if( tab != null) {
         tab.setActive( true);
      }
   }

   public void onDeactivate( boolean sent) {
      Tab tab = getSelectedTab();
      if( tab != null) {
         tab.setActive( false);
      }
   }

   public void onDisposed() {
      context.getFrameManager().unregister( this);
   }

   protected void onVisibleChanged( boolean visible) {
      if( visible) {
         toFront();
      }
   }

   @Override
   public void setVisible( boolean visible) {
      // This is read before super, since afterwards isVisible already equals visible.
      boolean changed = visible != isVisible();
      super.setVisible( visible);
      if( changed) {
         onVisibleChanged( visible);
      }
   }

   /** closing a secondary frame disposes it once each of its pages may close (Tab.confirmClose); the main window overrides this */
   public void exitWithConfirmation( boolean forceExit, int flags) {
      for( Tab tab : tabs) {
         // One refusal stops the close; pages asked before it stay open.
         if( !tab.confirmClose()) {
            return;
         }
      }
      destroy( true);
   }

   public void destroy( boolean dispose) {
      // Tabs close from the last to the first.
      for( int i = tabs.getCount() - 1; i >= 0; i--) {
         tabs.getTab( i).close( false);
      }
      tabs.clear();
      if( dispose) {
         dispose();
         // destroy(false) closes the tabs but leaves the frame shown and registered.
         onDisposed();
      }
   }

   /** the frame's tabs in display order */
   public static class TabList extends ArrayList<Tab> implements trader.tab.TabList {
      public int getCount() {
         return size();
      }

      public Tab getTab( int index) {
         return get( index);
      }
   }

   /** the frame's link to the trades (executions) window */
   public static class ExecutionsPanel {
      /** the open trades window, or null while none is open */
      public talrenex.ExecTableController getController() {
         for( java.awt.Frame f : java.awt.Frame.getFrames()) {
            // Frame.getFrames also lists disposed frames; isDisplayable skips them.
            if( f instanceof talrenex.ExecTableController && f.isDisplayable()) {
               return (talrenex.ExecTableController) f;
            }
         }
         return null;
      }
   }

   /** publishes the frame's selection to its listeners */
   public static class SelectionProvider {
      /**
       * A copy-on-write list lets a listener add or remove listeners during fire.
       */
      private final List listeners = new CopyOnWriteArrayList();
      private pelbetec.selection.OrderRecord[] selection = new pelbetec.selection.OrderRecord[ 0];

      public void addSelectionListener( pelbetec.selection.SelectionListener listener) {
         listeners.add( listener);
      }

      public void removeSelectionListener( pelbetec.selection.SelectionListener listener) {
         listeners.remove( listener);
      }

      public pelbetec.selection.OrderRecord[] getSelection() {
         return selection;
      }

      /** tells the listeners the records now selected */
      public void fire( pelbetec.selection.OrderRecord[] newSelection) {
         // The selection is stored first, so listeners that call getSelection see the new one.
         selection = newSelection;
         for( Object l : listeners) {
            ((pelbetec.selection.SelectionListener) l).selectionChanged( newSelection);
         }
      }
   }

   /** the menu item that blinks in the primary menu, if any: it stands at the end of the frame's menu bar while it blinks */
   public static class MenuItemHolder {
      private final BaseClientFrame frame;
      private JMenuItem blinkingItem;

      MenuItemHolder( BaseClientFrame frame) {
         this.frame = frame;
      }

      public void setBlinkingItem( JMenuItem item) {
         JMenuBar bar = frame.getRootPane().getJMenuBar();
         // The old item leaves the bar before the new one goes in. A null item only removes the
         // old one.
         if( bar != null && blinkingItem != null) {
            bar.remove( blinkingItem);
         }
         // Without a menu bar, the item is only recorded.
         blinkingItem = item;
         if( bar != null) {
            if( item != null) {
               bar.add( item);
            }
            bar.revalidate();
            bar.repaint();
         }
      }

      public JMenuItem getBlinkingItem() {
         return blinkingItem;
      }
   }

   /** puts the menu bar into the frame's title area (the root pane) */
   public static class TitleBar {
      private final BaseClientFrame frame;

      TitleBar( BaseClientFrame frame) {
         this.frame = frame;
      }

      public void setMenuBar( JMenuBar bar) {
         // Setting the same bar again skips the revalidate.
         if( frame.getRootPane().getJMenuBar() != bar) {
            frame.getRootPane().setJMenuBar( bar);
            frame.getRootPane().revalidate();
         }
      }
   }

   static class FrameWindowListener extends WindowAdapter {
      private final BaseClientFrame frame;

      FrameWindowListener( BaseClientFrame frame) {
         this.frame = frame;
      }

      @Override
      public void windowClosing( WindowEvent e) {
         // The window's close button never forces the exit.
         frame.exitWithConfirmation( false, 2);
      }

      @Override
      public void windowActivated( WindowEvent e) {
         frame.onActivate( true);
      }

      @Override
      public void windowDeactivated( WindowEvent e) {
         frame.onDeactivate( true);
      }
   }

   // --- menu items for page commands

   public static JMenuItem createMenuItem( trader.common.tag.Tag tag, jclient.page.PageType command) {
      // fromWsh defaults to true.
      return createMenuItem( tag, command, true);
   }

   /** a plain menu item (no hotkey) for a page command */
   public static JMenuItem createMenuItem( trader.common.tag.Tag tag, jclient.page.PageType command,
         boolean fromWsh) {
      return ClientContext2.createActionItem( tag, jclient.page.PageActionFactory.create( tag, fromWsh,
            command, ClientContext.getInstance().getSelectionManager()));
   }

   /** the frame's tabs as saved content */
   static class FrameContent extends belvalio.AbstractContent {
      private final BaseClientFrame frame;

      FrameContent( BaseClientFrame frame) {
         this.frame = frame;
      }

      public void detach( Object view) {
         if( view instanceof Tab) {
            frame.removeTab( (Tab) view);
         }
      }

      public void clear() {
         // The pane is rebuilt once at endUpdate; finally keeps the depth balanced if a removal
         // throws.
         frame.beginUpdate();
         try {
            // Going backwards keeps the remaining indexes valid while tabs are removed.
            for( int i = frame.getTabs().getCount() - 1; i >= 0; i--) {
               frame.removeTab( frame.getTabs().getTab( i));
            }
         }
         finally {
            frame.endUpdate();
         }
      }
   }
}
