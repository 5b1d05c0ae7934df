package jclient;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ji18n.Language;

import trader.tab.DetachedPage;
import trader.tab.Tab;

/**
 * A window of its own for one tab: the tab's view in the middle and the window's panels (such as
 * its custom panels) above it.
 */
public class TabWindow extends DetachedPage {
   private final BaseClientFrame.TabList tabs = new BaseClientFrame.TabList();
   private final JPanel contentPanel = new JPanel( new BorderLayout());

   public TabWindow( String title, Tab tab, JComponent customPanel) {
      super( title);
      // Closing the window runs dispose, which tells its tab it was removed.
      setDefaultCloseOperation( DISPOSE_ON_CLOSE);
      getContentPane().add( contentPanel, BorderLayout.CENTER);
      if( customPanel != null) {
         addPanel( customPanel, trader.common.tag.DefaultLocationTag.CUSTOM_PANEL.getId());
      }
      setTab( tab);
   }

   /** an empty window placed in the slot, until a tab is added to it */
   public TabWindow( ClientContext client, trader.common.DockSlot slot) {
      super( "");
      setDefaultCloseOperation( DISPOSE_ON_CLOSE);
      getContentPane().add( contentPanel, BorderLayout.CENTER);
      // The slot is given the window from the start, while it is still empty.
      slot.setWindow( this);
   }

   public BaseClientFrame.TabList getTabs() {
      return tabs;
   }

   /** shows the tab's view; the window holds one tab, so the view replaces the one shown */
   public void selectTab( Tab tab) {
      // The old view goes before the new one is added, so the window never shows two.
      contentPanel.removeAll();
      // A host that is no Component leaves the panel empty.
      if( tab.getTabHost() instanceof Component) {
         contentPanel.add( (Component) tab.getTabHost(), BorderLayout.CENTER);
      }
      relayout();
   }

   public JComponent getContentPanel() {
      return contentPanel;
   }

   /** the symbol of the focused page's active row, or "" */
   public String getTicker() {
      Tab tab = getSelectedTab();
      TablePage page = tab != null ? tab.getWindowPage() : null;
      // -1 stands for no page, and no row is read then.
      int row = page != null ? page.getActiveRowIndex() : -1;
      Instrument2 instrument = row >= 0 ? page.getRow( row).getInstrument() : null;
      return instrument != null ? instrument.getSymbol() : "";
   }

   public void showMessage( String key) {
      JOptionPane.showMessageDialog( this, Language.translate( key));
   }

   public Tab getSelectedTab() {
      // The window's only tab is the first of the list.
      return tabs.isEmpty() ? null : tabs.get( 0);
   }

   /** the window lives for its tab: removing the tab closes it */
   public void removeTab( Tab tab) {
      // A tab the window does not hold leaves the window open.
      if( tabs.contains( tab)) {
         dispose();
      }
   }

   /** closing the window removes its tab */
   @Override
   public void dispose() {
      // Loops over a copy, so onRemoved may change the list without upsetting the loop.
      for( Tab tab : new java.util.ArrayList<Tab>( tabs)) {
         tab.onRemoved( this);
      }
      tabs.clear();
      super.dispose();
   }

   /** the window is detached already */
   public void detach() {
   }

   public void rename() {
      String title = JOptionPane.showInputDialog( this, Language.translate( "Rename"), getTitle());
      // Cancel gives null and a blank name is ignored; either way the title stays.
      if( title != null && title.trim().length() > 0) {
         setTitle( title.trim());
      }
   }

   public void activate() {
      toFront();
      requestFocus();
   }
}
