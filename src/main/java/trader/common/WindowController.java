/*
 * Opens, reuses, replaces and restores book windows, each driven by a BookController and placed in
 * a slot of the BookWindowCollection given to the base factory. Opening goes through
 * activateWindow. A matching controller is reused and brought to the front; otherwise createWindow
 * builds one in a given or free slot. When no slot is free, showWindow schedules a task that
 * either replaces the active window of the same type or opens another one. restoreWindow rebuilds
 * a window from saved configuration: it attaches a subscription to the slot and resolves the saved
 * contract or combo, and the result arrives through the callback.
 */
package trader.common;

import feature.demo.DemoPopup;
import feature.messages.Messages;
import feature.subscription.SubscriptionSlot;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import lannovio.BookController;
import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderParams;
import jclient.TradeComponent;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;
import jfix.ScaledCombo;

import belvalio.RestrictedWindowContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.Log;

import trader.common.data.ContractCallback;
import trader.common.factory.BaseWindowFactory;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.configuration.ConfigurationHandler;

public abstract class WindowController extends BaseWindowFactory implements ConfigurationHandler {
   public abstract Class getContentClass();

   /**
    * Casts the collection held by the base class, which the constructor takes from
    * BookWindowCollection.getInstance().
    */
   protected BookWindowCollection getWindowCollection() {
      return (BookWindowCollection) this.getCollection();
   }

   public void reset() {
      this.getWindowCollection().resetAll();
   }

   public BookController getWindow(IRestrictedWindow.Type type, Instrument2 instrument) {
      return this.getWindowCollection().findController(new WindowLookupFilter(this, type, instrument));
   }

   public List getWindows(IRestrictedWindow.Type type) {
      // Returns the BookWindows of the given type in slot order; the list is empty when there is
      // no collection, and slots holding other kinds of window are skipped.
      boolean z = ListenerUtils.ALT_FLOW;
      List list = new ArrayList<>();
      BookWindowCollection collection = this.getWindowCollection();
      if (!z) {
         if (collection == null) {
            return list;
         }

         collection = this.getWindowCollection();
      }

      NodeIterator iterator = collection.slotIterator();

      while (iterator.hasNext()) {
         TradeComponent component = iterator.next().getWindow();
         TradeComponent candidate = component;
         checkWindow: {
            if (!z) {
               if (!(candidate instanceof BookWindow)) {
                  break checkWindow;
               }

               candidate = component;
            }

            BookWindow window = (BookWindow) candidate;
            if (window.getWindowType() == type) {
               list.add(window);
            }
         }

         if (z) {
            break;
         }
      }

      return list;
   }

   public boolean hasWindow(IRestrictedWindow.Type type, WindowGroup group) {
      return this.getWindowCollection().findController(new WindowGroupFilter(this, type, group)) != null;
   }

   protected void showWindow(IRestrictedWindow.Type type, Instrument2 instrument, Cell cell, OrderParams orderParams, Tag tag, WindowGroup group) {
      boolean z = ListenerUtils.ALT_FLOW;
      BookController active = this.getWindowCollection().getActiveController();
      // Replacement is chosen only when the active window already has the requested type and its
      // instrument holds no deep slot. An active market depth window without a deep slot is
      // replaced on a new market depth request; one that holds a deep slot leads to a new window
      // instead.
      if (active.getWindow().getWindowType() == type
            && !this.getContext().getMarketDataManager().getDeepSlotManager().hasSlot(active.getInstrument())) {
         Instrument2 current = active.getWindow().getInstrument();
         boolean flag = Instrument2.isEmpty(current);
         String title;
         // The title falls back to the no-instrument text both when the instrument is empty and
         // when its display name is empty.
         pickTitle: {
            if (!z) {
               if (flag) {
                  title = DefaultLocationTag.NO_INSTRUMENT.getText();
                  break pickTitle;
               }

               title = current.getDisplayName();
               if (z) {
                  break pickTitle;
               }

               flag = Log.isNotEmpty(title);
            }

            if (flag) {
               title = current.getDisplayName();
            } else {
               title = DefaultLocationTag.NO_INSTRUMENT.getText();
            }
         }

         String currentTitle = title;
         // the active window of this type is replaced instead of opening another one
         SwingUtilities.invokeLater(new ReplaceWindowTask(this, tag, currentTitle, type, active, instrument, cell, orderParams));
         if (!z) {
            return;
         }
      }

      // Both outcomes run later on the Swing event thread, so this method returns before any
      // window changes.
      SwingUtilities.invokeLater(new OpenWindowTask(this, active, instrument, cell, type, group, orderParams));
   }

   protected void activateWindow(IRestrictedWindow.Type type, Tag tag, Instrument2 instrument, DockSlot slot, Cell cell, OrderParams orderParams, WindowGroup group, boolean restoring) {
      boolean z = ListenerUtils.ALT_FLOW;
      // A matching controller is reused; when there is none, createWindow takes over and nothing
      // below runs.
      BookController controller = this.getWindowCollection().findController(new ActivateWindowFilter(this, type, instrument));
      BookController current = controller;
      if (!z) {
         if (current == null) {
            this.createWindow(type, tag, instrument, slot, cell, orderParams, group, restoring);
            if (!z) {
               return;
            }
         }

         current = controller;
      }

      if (!z) {
         // The instrument is reassigned only when it differs from the requested one; the frame is
         // then shown and raised before the order is applied.
         if (!current.getInstrument().equals(instrument)) {
            controller.setInstrument(instrument, null);
         }

         controller.getWindow().getFrame().setVisible(true);
         current = controller;
      }

      current.getWindow().getFrame().toFront();
      type.setOrder(controller, cell, orderParams);
      // The slot offered by the caller is not used on this path, so its subscription is cleared.
      DockSlot target = slot;
      if (!z) {
         if (target == null) {
            return;
         }

         target = slot;
      }

      target.setSubscription(null);
   }

   private void createWindow(IRestrictedWindow.Type type, Tag tag, Instrument2 instrument, DockSlot slot, Cell cell, OrderParams orderParams, WindowGroup group, boolean restoring) {
      boolean z = ListenerUtils.ALT_FLOW;
      // A given slot must be a WindowDockSlot or the cast fails; when none is given, the
      // collection's first free slot is used.
      DockSlot candidate = slot;
      WindowDockSlot freeSlot;
      if (!z) {
         if (candidate == null) {
            freeSlot = this.getWindowCollection().findFreeSlot();
         } else {
            candidate = slot;
            freeSlot = (WindowDockSlot) candidate;
         }
      } else {
         freeSlot = (WindowDockSlot) candidate;
      }

      WindowDockSlot target = freeSlot;
      if (target != null) {
         // When restoring, any subscription already on the slot is kept instead of being replaced
         // by the collection's subscription for the instrument.
         if (!restoring) {
            target.setSubscription(this.getWindowCollection().getSubscription(instrument));
         }

         BookController controller = type.createNewController(instrument, cell, orderParams, target, group, restoring);
         showDemo: {
            // The market depth demo popup appears only when a controller was created, the window
            // is new rather than restored, and the context is in demo mode.
            if (controller != null) {
               boolean flag = restoring;
               if (!z) {
                  if (flag) {
                     break showDemo;
                  }

                  flag = this.getContext().isDemoMode();
               }

               if (flag && type == IRestrictedWindow.Type.MARKET_DEPTH_WINDOW) {
                  this.getContext().getUiManager().getDemoPopups().show(DemoPopup.MARKET_DEPTH, controller.getWindow().getFrame(), Object.class);
               }
            }
         }

         if (!z) {
            return;
         }
      }

      // no free slot left: offer to reuse an existing window
      this.showWindow(type, instrument, cell, null, tag, group);
   }

   protected void restoreWindow(WindowConfiguration configuration, DockSlot slot, ContractCallback callback, boolean resolveCombo) {
      boolean z = ListenerUtils.ALT_FLOW;
      // Each early return leaves the slot without a subscription and the callback uncalled:
      // restore is disabled, the content was cleared, or no pair was saved; an invalid pair does
      // nothing either.
      WindowConfiguration config = configuration;
      if (!z) {
         if (!config.isRestoreWindow()) {
            Log.info("Not restoring " + this.getWindowName());
            return;
         }

         config = configuration;
      }

      RestrictedWindowContent content = (RestrictedWindowContent) config.getContentOfType(this.getContentClass());
      RestrictedWindowContent checkedContent = content;
      if (!z) {
         if (checkedContent.isCleared()) {
            Log.info("Content was cleared for " + this.getWindowName());
            return;
         }

         checkedContent = content;
      }

      ConidExchangePair pair = checkedContent.getConidExchangePair();
      ConidExchangePair checkedPair = pair;
      if (!z) {
         if (checkedPair == null) {
            return;
         }

         checkedPair = pair;
      }

      if (checkedPair.isValid()) {
         // NONE stays as the subscription when the content had no deep data access or when no deep
         // slot could be acquired.
         Object subscription = SubscriptionSlot.NONE;
         ScaledCombo scaledCombo = null;
         ConidExchangePair comboPair = pair;
         if (!z) {
            // A combo key also yields a ScaledCombo for the deep-slot request; plain pairs request
            // with a null combo.
            if (comboPair instanceof ConidExchangeComboKey) {
               comboPair = pair;
               scaledCombo = ((ConidExchangeComboKey) comboPair).createScaledCombo();
            }
         } else {
            scaledCombo = ((ConidExchangeComboKey) comboPair).createScaledCombo();
         }

         boolean flag = content.hasDeepDataAccess();
         if (!z) {
            if (flag) {
               // When the acquired result is NONE, this is only logged and the window opens
               // without deep data; the slot gets the result either way.
               subscription = this.getContext().getMarketDataManager().getDeepSlotManager().acquireSlot(pair.getConid(), scaledCombo, subscription);
               if (!z) {
                  if (subscription == SubscriptionSlot.NONE) {
                     Log.info("No deep slot available to open " + this.getWindowName() + ", opening without deep data access");
                  }

                  ((WindowDockSlot) slot).setSubscription(subscription);
               }
            } else {
               ((WindowDockSlot) slot).setSubscription(subscription);
            }

            flag = resolveCombo;
         }

         // Without resolveCombo, the pair goes to the contract resolver even when it is a combo
         // key. With resolveCombo, combo keys go to the combo resolver and other pairs to the
         // contract resolver.
         if (!z) {
            if (!flag) {
               this.getContext().getContractResolver().resolve(pair, this.getContext().getContractOptions(), this.getWindowName(), callback);
               return;
            }

            flag = pair instanceof ConidExchangeComboKey;
         }

         if (flag) {
            this.getContext().getComboResolver().resolve((ConidExchangeComboKey) content.getConidExchangePair(), callback);
            if (!z) {
               return;
            }
         }

         this.getContext().getContractResolver().resolve(pair, this.getContext().getContractOptions(), this.getWindowName(), callback);
      }
   }

   protected RestrictedWindowContent getContent(WindowConfiguration configuration, Class contentClass) {
      return (RestrictedWindowContent) configuration.getContentOfType(contentClass);
   }

   protected WindowController(ClientContext context, WindowMatcher matcher) {
      super(context, BookWindowCollection.getInstance(), matcher);
   }

   /**
    * Asks the user to confirm replacing the current window, naming the current and new instruments
    * or the fallback texts. On consent, it closes the windows for the current instrument and
    * creates a controller in the first free slot without order parameters. Callers get null on
    * both paths.
    */
   protected BookController switchWindow(BookController controller, Instrument2 instrument, Cell cell, IRestrictedWindow.Type type, WindowGroup group) {
      boolean z = ListenerUtils.ALT_FLOW;
      Instrument2 current = controller.getWindow().getInstrument();
      BookController result = null;
      Instrument2 checked = current;
      String title;
      if (!z) {
         if (Instrument2.isEmpty(checked)) {
            title = DefaultLocationTag.NO_INSTRUMENT.getText();
         } else {
            checked = current;
            title = checked.getDisplayName();
         }
      } else {
         title = checked.getDisplayName();
      }

      String currentTitle = title;
      String newTitle = instrument.getDisplayName();
      if (!z) {
         newTitle = Log.isNotEmpty(newTitle) ? instrument.getDisplayName() : DefaultLocationTag.NO_NEW_INSTRUMENT.getText();
      }

      String replacementTitle = newTitle;
      if (!z) {
         if (!Messages.REPLACE_WINDOW.confirm(new String[]{"1000", currentTitle, replacementTitle})) {
            return result;
         }

         this.getWindowCollection().closeWindowsFor(current.getId());
      }

      type.createNewController(instrument, cell, null, this.getWindowCollection().findFreeSlot(), group, false);
      return result;
   }

   public void addWindow(BookWindow window) {
      this.getWindowCollection().addWindow(window);
   }
}
