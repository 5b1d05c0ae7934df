/*
 * Shows order-entry components as tabs, holding back entries whose display mode is DO_NOT_SHOW
 * until a placeholder tab is selected. insertTab decides whether a component gets a tab now or
 * waits in pendingTabs. addTabPage wraps it in a TabPage, adds a text or icon tab, shades
 * SHOW_DISABLED entries and starts tracking the component's enabled property. stateChanged reacts
 * to selection: a restore tab triggers restoreDeferredTabs, a feature-locked tab opens a
 * confirmation, and any other tab page becomes lastSelected, which restoreDeferredTabs selects
 * again once it finishes. disposeSelector removes the listeners that addTabPage installed.
 */
package trader.common.composite;

import feature.selector.Feature;
import feature.selector.menu.ConfirmDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ClientContext;

import jhelp.MagicRegistrar;

import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import belvalio.IContentProvider;

import veldaren.ActionTabbedPane;
import veldaren.InvertBgTabPaneUI;
import veldaren.TabDisplayMode;
import veldaren.TabPaneUI;

import jutils.Log;

import trader.order.entry.IconTabComponent;
import trader.order.entry.OrderEntryBase;
import trader.order.entry.OrderEntryWindow;

class ContentTabPane extends ActionTabbedPane implements ContainerView, ChangeListener, SelectionSource {
   private final ContainerElement element;
   /**
    * Entries with display mode DO_NOT_SHOW, in insertion order. restoreDeferredTabs turns the
    * enabled ones into tabs but does not empty the list, and addTabPage counts a non-empty list as
    * a reason to show icon tabs.
    */
   private List pendingTabs = new ArrayList();
   /**
    * Maps each EnabledStateListener to the component it listens on, so disposeSelector can detach
    * every one from the right component.
    */
   private final Map enabledListeners = new HashMap();
   /**
    * The last ordinary tab page selected. Restore and feature-locked tabs do not replace it, so it
    * names the tab to go back to after restoreDeferredTabs.
    */
   private Component lastSelected = null;

   public String getStyleName() {
      return "tab-horizontal";
   }

   public ContainerElement getElement() {
      return this.element;
   }

   public ContentTabPane(ContainerElement element, String name) {
      super(TabDisplayMode.HORIZONTAL);
      this.element = element;
      // The pane listens to its own selection changes; restoreDeferredTabs removes and re-adds
      // this listener around its tab edits.
      this.addChangeListener(this);
   }

   @Override
   protected TabPaneUI createTabPaneUI(ActionTabbedPane tabPane, TabDisplayMode displayMode) {
      return new InvertBgTabPaneUI(tabPane, displayMode);
   }

   @Override
   public String getToolTipText(MouseEvent event) {
      String text = super.getToolTipText(event);
      // The fallback lookup runs only when the UI supplies no text for this mouse position.
      if(StructureElement.mode == 0 && text == null) {
         text = this.getTooltipText(event);
      }

      return text;
   }

   /**
    * Components that are not OrderEntryBase go straight to addTabPage. An OrderEntryBase with
    * DO_NOT_SHOW is only queued, and any other display mode is added at once. In each case the
    * component's frame is disabled after it is placed or queued.
    */
   public void insertTab(JComponent comp, String title, String tip) {
      int mode = StructureElement.mode;
      JComponent orderEntry = comp;
      if(mode == 0) {
         if(!(orderEntry instanceof OrderEntryBase)) {
            this.addTabPage(comp, title);
            IconTabComponent.setFrameEnabled(comp, false);
            return;
         }

         orderEntry = comp;
      }

      // hidden entries are kept aside until the placeholder tab is selected
      if(((OrderEntryBase)orderEntry).getDisplayMode() == ComponentElement.DisplayMode.DO_NOT_SHOW) {
         this.pendingTabs.add(new PendingTab((OrderEntryBase)comp, title, tip));
         if(mode != 0) {
            this.addTabPage(comp, title);
         }
      } else {
         this.addTabPage(comp, title);
      }

      IconTabComponent.setFrameEnabled(comp, false);
   }

   /**
    * Wraps comp in a new TabPage and appends it. A plain component gets a titled tab. An
    * IconTabComponent gets an icon-only tab with its own tooltip, but only while this pane's frame
    * is enabled or entries are pending; otherwise no tab is added. Every call registers an
    * EnabledStateListener on comp, whether or not a tab was added.
    */
   private void addTabPage(JComponent comp, String title) {
      int mode = StructureElement.mode;
      TabPage tabPage = new TabPage(comp);
      tabPage.add(comp);
      boolean iconTab = comp instanceof IconTabComponent;
      finish: {
         JComponent entry;
         checkEntry: {
            int size;
            entryKnown: {
               tabAdded: {
                  JComponent source;
                  iconSource: {
                     if(mode == 0) {
                        if(!iconTab) {
                           this.addTab(title, tabPage);
                           break tabAdded;
                        }

                        source = this;
                        if(mode != 0) {
                           break iconSource;
                        }

                        // iconTab is reused here to hold whether this pane is selectable; false
                        // together with an empty pendingTabs skips the icon tab.
                        iconTab = ((ContentTabPane)source).isSelectable();
                     }

                     if(!iconTab) {
                        size = this.pendingTabs.size();
                        if(mode != 0) {
                           break entryKnown;
                        }

                        if(size <= 0) {
                           break tabAdded;
                        }
                     }

                     source = comp;
                  }

                  // icon-only tab
                  IconTabComponent iconComponent = (IconTabComponent)source;
                  // The title is a single space, so the icon and the component's tooltip identify
                  // the tab.
                  this.addTab(" ", iconComponent.getTabIcon(), tabPage, iconComponent.getTabToolTip());
                  if(mode != 0) {
                     this.addTab(title, tabPage);
                  }
               }

               entry = comp;
               if(mode != 0) {
                  break checkEntry;
               }

               // Only OrderEntryBase components go on to the display-mode check; any other
               // component jumps to listener registration.
               size = entry instanceof OrderEntryBase ? 1 : 0;
            }

            if(size == 0) {
               break finish;
            }

            entry = comp;
         }

         JComponent orderEntry = (OrderEntryBase)entry;
         if(mode == 0) {
            // Only SHOW_DISABLED entries are shaded; restoreDeferredTabs sets this mode on the
            // entries it restores.
            if(((OrderEntryBase)orderEntry).getDisplayMode() != ComponentElement.DisplayMode.SHOW_DISABLED) {
               break finish;
            }

            orderEntry = comp;
         }

         if(orderEntry.isEnabled()) {
            // getTabCount() - 1 addresses the tab appended above, because addTab places new tabs
            // at the end.
            this.setBackgroundAt(this.getTabCount() - 1, UIManager.getColor("Feature.disabledHighContrastBackground"));
         }
      }

      // The listener starts from the tab title and the enabled state comp has at this moment.
      EnabledStateListener listener = new EnabledStateListener(this, title, comp.isEnabled());
      comp.addPropertyChangeListener("enabled", listener);
      this.enabledListeners.put(listener, comp);
   }

   @Override
   public void disposeSelector() {
      int mode = StructureElement.mode;
      Iterator iterator = this.enabledListeners.keySet().iterator();

      while(iterator.hasNext()) {
         EnabledStateListener listener = (EnabledStateListener)iterator.next();
         ((JComponent)this.enabledListeners.get(listener)).removePropertyChangeListener("enabled", listener);
         if(mode != 0) {
            return;
         }

         if(mode != 0) {
            break;
         }
      }

      this.enabledListeners.clear();
   }

   /**
    * Does nothing when comp is not found among the tabs. Otherwise the selection fires
    * stateChanged, and comp is then stored as lastSelected, replacing whatever stateChanged
    * recorded.
    */
   public void selectComponent(JComponent comp) {
      int index = this.indexOfComponent(comp);
      if(StructureElement.mode == 0) {
         if(index == -1) {
            return;
         }

         this.setSelectedIndex(index);
      }

      this.lastSelected = comp;
   }

   /**
    * The registrar learns of every new selection before any checks run. Non-TabPage selections
    * stop there. A restore tab rebuilds the deferred tabs and a feature-locked tab asks for
    * confirmation; in both cases lastSelected keeps its earlier value.
    */
   public void stateChanged(ChangeEvent evt) {
      int mode = StructureElement.mode;
      MagicRegistrar.getInstance().setActiveComponent(this.getSelectedComponent());
      Component selected = this.getSelectedComponent();
      if(mode == 0) {
         if(!(selected instanceof TabPage)) {
            return;
         }

         selected = this.getSelectedComponent();
      }

      TabPage tabPage = (TabPage)selected;
      boolean flag = tabPage.isRestoreTab();
      if(mode == 0) {
         if(flag) {
            this.restoreDeferredTabs();
            if(mode == 0) {
               return;
            }
         }

         flag = tabPage.isFeatureLocked();
      }

      if(flag) {
         this.showFeature(tabPage.getEntry());
         if(mode == 0) {
            return;
         }
      }

      this.lastSelected = tabPage;
   }

   private void showFeature(OrderEntryBase component) {
      // Looks up the feature by the entry's tag. With no match it only logs a warning; otherwise
      // it shows a confirmation named after the feature, with a FeatureConfirmHandler for this
      // pane and entry.
      Feature feature = ClientContext.getInstance().getRegistry().getSelector().findFeature(component.getFeatureTag());
      if(StructureElement.mode == 0) {
         if(feature == null) {
            Log.warn("Please override featureTag() method in class: " + component.getClass());
            return;
         }

         ConfirmDialog.confirm(new FeatureConfirmHandler(this, component), feature.getDescriptor().getName());
      }

   }

   // adds the enabled deferred entries as disabled tabs and drops the selected placeholder tab
   private void restoreDeferredTabs() {
      int mode = StructureElement.mode;
      // Without this, the tab additions and the removal below would call back into stateChanged
      // for each selection change they cause.
      this.removeChangeListener(this);
      // Read before any tab is added. New tabs are appended, so this index still points at the
      // placeholder when it is removed.
      int current = this.getSelectedIndex();
      Iterator iterator = this.pendingTabs.iterator();
      ContentTabPane pane;

      while(true) {
         Component component;
         reselect: {
            if(iterator.hasNext()) {
               PendingTab pendingTab = (PendingTab)iterator.next();
               component = pendingTab.getComponent();
               if(mode != 0) {
                  break reselect;
               }

               if(mode == 0) {
                  // Disabled entries are skipped and stay hidden.
                  if(!((OrderEntryBase)component).isEnabled() && mode == 0) {
                     continue;
                  }

                  component = pendingTab.getComponent();
               }

               ((OrderEntryBase)component).setDisplayMode(ComponentElement.DisplayMode.SHOW_DISABLED);
               this.addTabPage(pendingTab.getComponent(), pendingTab.getTitle());
               if(mode == 0) {
                  continue;
               }
            }

            // The surrounding frame is re-enabled before the placeholder tab is removed.
            this.setTopLevelEnabled(true);
            this.remove(current);
            this.addChangeListener(this);
            pane = this;
            if(mode != 0) {
               break;
            }

            component = pane.lastSelected;
         }

         // With no earlier ordinary selection, nothing is reselected.
         if(component == null) {
            return;
         }

         pane = this;
         break;
      }

      pane.setSelectedComponent(this.lastSelected);
   }

   public void bindProvider(IContentProvider provider) {
      ContainerElement.bindProvider(this, provider);
   }

   public void unbindProvider(IContentProvider provider) {
      ContainerElement.unbindProvider(this, provider);
   }

   public SelectionProvider getSelectionProvider() {
      return null;
   }

   public void clearState() {
   }

   /**
    * Linear search that compares each tab's component by identity, returning -1 when there is no
    * match.
    */
   public int indexOfTab(Component component) {
      int index = 0;

      while(index < this.getTabCount()) {
         if(this.getComponentAt(index) == component) {
            return index;
         }

         ++index;
         if(StructureElement.mode != 0) {
            break;
         }
      }

      return -1;
   }

   public int countTabs() {
      return this.getTabCount();
   }

   /**
    * Inside an OrderEntryWindow the whole window is switched. With no top-level ancestor, or
    * inside any other window, only this pane's frame flag is set.
    */
   private void setTopLevelEnabled(boolean enabled) {
      int mode = StructureElement.mode;
      Container topLevel = this.getTopLevelAncestor();
      Container container = topLevel;
      if(mode == 0) {
         if(container == null) {
            IconTabComponent.setFrameEnabled(this, enabled);
            return;
         }

         container = topLevel;
      }

      if(mode == 0) {
         if(!(container instanceof OrderEntryWindow)) {
            IconTabComponent.setFrameEnabled(this, enabled);
            return;
         }

         container = topLevel;
      }

      OrderEntryWindow manager = (OrderEntryWindow)container;
      manager.setFrameEnabled(enabled);
      if(mode == 0) {
         return;
      }

      IconTabComponent.setFrameEnabled(this, enabled);
   }

   @Override
   public boolean isTabbed() {
      return true;
   }

   private boolean isSelectable() {
      // Selectable means this pane's frame flag, as held by IconTabComponent, is enabled.
      return IconTabComponent.isFrameEnabled(this);
   }

   /**
    * Read access to lastSelected for other classes in this package.
    */
   static Component lastSelectedOf(ContentTabPane pane) {
      return pane.lastSelected;
   }
}
