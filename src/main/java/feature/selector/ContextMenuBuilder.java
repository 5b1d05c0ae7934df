/*
 * Tags Swing menus and popup menus with tags and selection items through one shared MenuBuilder,
 * and arranges for each tagged element to be undone when a CleanupScope is cleaned up. Most build
 * methods follow one pattern. Unless Config.skipTagging is set, markVisited records the element in
 * registeredElements and returns early if it was already there. A fixed list of tag and item pairs
 * is then handed to the MenuBuilder, and registerCleanup adds a MenuDetacher holding this builder
 * and the element to the scope. detachElement, reachable from package code through the static
 * detach, takes the element back out of registeredElements, releases it in the MenuBuilder, strips
 * MenuPopupListener listeners from popups and clears the Action of every nested item. Larger
 * builders such as buildOrderPopup call the smaller ones with the same scope, so one scope can
 * hold detachers for a popup and for each of its parts.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.event.PopupMenuListener;

import feature.blotter.entry.BlotterEntry;
import feature.selector.menu.MenuBuilder;
import feature.selector.menu.MenuPopupListener;
import jalrotor.portfolio.PortfolioPopupMenu;
import jclient.ClientContext;
import jclient.SelectorPopupMenu;
import jclient.action.ui2menu.AccountMenu;
import jclient.action.ui2menu.ExcelMenu;
import jclient.action.ui2menu.ExportMenu;
import jclient.action.ui2menu.FileMenu;
import jclient.action.ui2menu.FlagMenu;
import jclient.action.ui2menu.LayoutMenu;
import jclient.action.ui2menu.OrderEntryMenu;
import jclient.action.ui2menu.SecurityMenu;
import jclient.action.ui2menu.ToolsMenu;
import jclient.action.ui2menu.TradeMenu;
import jclient.action.ui2menu.ViewMenu;
import jclient.popup.CompositePopup;
import jclient.popup.OrderPopup;
import jclient.popup.PopupExtension;

import jcolumn.Column;
import jcolumn.ColumnDefinition;

import pelbetec.ShowArbitrageMeterAction;

import veldaren.BaseMenu;
import veldaren.ToolPopup;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

public class ContextMenuBuilder {

   /**
    * Elements currently counted as visited. contains and remove compare with equals and scan the
    * whole list, so their cost grows with the number of tagged menus. Only markVisited adds
    * entries. detachElement removes them, and so do addColumnItems and buildVisibleMenu when they
    * tag nothing, so a removed element can be built again later.
    */
   private final ArrayList registeredElements = new ArrayList();
   /**
    * The single MenuBuilder that every tagging, binding and release call in this class goes to;
    * menuBuilderOf hands the same instance to package code.
    */
   private final MenuBuilder menuBuilder;

   public ContextMenuBuilder(ClientContext ctx) {
      // The context is used only to create the MenuBuilder; registeredElements starts empty.
      this.menuBuilder = new MenuBuilder(ctx);
   }

   /**
    * Because menu is typed JMenu here, the call binds at compile time to the menuBuilder.a
    * overload taking a JMenu. addTagToElement uses the MenuElement overload even when it is given
    * a JMenu.
    */
   private void addTagToMenu(JMenu menu, Tag tag, SelectionItem item) {
      this.menuBuilder.a(menu, tag, item);
   }

   /**
    * String-key counterpart of addTagToMenu, used with literal keys such as the quick-entry
    * exchanges key and the key taken from Config.ic.d().
    */
   private void addKeyToMenu(JMenu menu, String key, SelectionItem item) {
      this.menuBuilder.a(menu, key, item);
   }

   /**
    * Tags any MenuElement without marking or registering it, so a caller that needs the duplicate
    * check or cleanup must call markVisited and registerCleanup itself.
    */
   public void addTagToElement(MenuElement element, Tag tag, SelectionItem item) {
      this.menuBuilder.a(element, tag, item);
   }

   /** Tags the menu's item of the given text with the feature it belongs to. */
   public void addItem(MenuElement menu, Tag tag, SelectionItem item) {
      // Delegates straight to addTagToElement, so it neither checks nor records visited state.
      addTagToElement(menu, tag, item);
   }

   private void addKeyToElement(MenuElement element, String key, SelectionItem item) {
      // String-key variant for arbitrary MenuElements, used by buildTemplatePopup and
      // buildWhatIfElement.
      this.menuBuilder.a(element, key, item);
   }

   // Returns true if the element was already registered; otherwise registers it and returns false.
   public boolean markVisited(MenuElement element) {
      // When skipTagging is set the element is only looked up, never added, so the method then
      // reports true only for elements recorded earlier while tagging was on.
      boolean visited = this.registeredElements.contains(element);
      if(!Config.skipTagging) {
         if(visited) {
            return true;
         }

         // The element is recorded before any caller starts tagging, so a repeated or nested call
         // for the same element made during building returns early instead of tagging twice.
         this.registeredElements.add(element);
      }

      return visited;
   }

   /**
    * Only marks and registers the popup and adds no tags. With skipTagging set, the check is
    * skipped and a cleanup is added on every call.
    */
   public void buildPopupMenu(JPopupMenu root, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JPopupMenu menu = root;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         b = this;
         menu = root;
      }

      b.registerCleanup(menu, scope);
   }

   public void buildMenu(MenuElement root, CleanupScope scope) {
      // Passes a fresh empty list, so only the two fixed tags are applied and no extra labels are
      // added.
      this.buildMenuElement(root, scope, new ArrayList());
   }

   /**
    * After the two fixed tags, each string in the third list is passed as a label to
    * addElementFlags. The list is only read, and a null list adds no labels.
    */
   public void buildMenuElement(MenuElement menu, CleanupScope scope, List excludeItems) {
      ContextMenuBuilder b = this;
      MenuElement root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         // Both fixed tags, jd and id, are paired with the same Config.Wc item.
         this.addTagToElement(menu, DefaultLocationTag.jd, Config.Wc);
         this.addTagToElement(menu, DefaultLocationTag.id, Config.Wc);
         this.addElementFlags(menu, excludeItems);
         b = this;
         root = menu;
      }

      // Reached on a first visit, or on every call while skipTagging is set. An element already
      // visited with tagging on has returned above, so it does not get a second detacher.
      b.registerCleanup(root, scope);
   }

   /**
    * Returns true when the element was already visited or when at least one column resolved to a
    * SelectionItem. Otherwise the element is taken back out of registeredElements, so a later call
    * can try again. For example, columns [c1, c2], where the resolver returns null for c1 and an
    * item for c2, give one menuBuilder.b call for c2, one cleanup registration and true. An empty
    * or null list gives false and no registration.
    */
   public boolean addColumnItems(MenuElement element, CleanupScope scope, List columns) {
      boolean skipTagging = Config.skipTagging;
      boolean result = this.markVisited(element);
      if(!skipTagging) {
         if(result) {
            return true;
         }

         result = false;
      }

      boolean visibleItemExists = result;
      if(columns != null) {
         // The resolver is obtained through the static ClientContext.Se() chain, not from the
         // context passed to the constructor. Every column must be a ColumnDefinition, or the cast
         // below throws ClassCastException.
         ColumnResolver resolver = ClientContext.Se().kb().j();
         Iterator it = columns.iterator();

         while(true) {
            if(it.hasNext()) {
               Column column = (Column)it.next();
               SelectionItem item = resolver.a((ColumnDefinition)column);
               if(skipTagging) {
                  // With skipTagging set, the first column is resolved, the element is removed
                  // from registeredElements and the loop ends. The result is then the markVisited
                  // answer.
                  this.registeredElements.remove(element);
                  break;
               }

               if(!skipTagging) {
                  // A column with no resolved item is skipped and does not count toward the
                  // result.
                  if(item == null) {
                     if(!skipTagging) {
                        continue;
                     }
                  }

                  // Binds the resolved item on this element under the string the column's P()
                  // returns.
                  this.menuBuilder.b(element, column.P(), item);
               }

               visibleItemExists = true;
               if(!skipTagging) {
                  continue;
               }
            }

            break;
         }
      }

      if(!skipTagging) {
         if(visibleItemExists) {
            // Cleanup is registered once, after all columns are bound, and only when something was
            // bound.
            this.registerCleanup(element, scope);
            if(!skipTagging) {
               return visibleItemExists;
            }
         }

         // Nothing was bound, so the element is unregistered. Otherwise a later call would return
         // true at once from markVisited, even though the menu holds no column items.
         this.registeredElements.remove(element);
      }

      return visibleItemExists;
   }

   public void unbindElement(MenuElement element) {
      // Hands the element to menuBuilder.c only. registeredElements is untouched, so the element
      // still counts as visited afterwards.
      this.menuBuilder.c(element);
   }

   public void buildBlotterEntryMenu(BlotterEntry entry, CleanupScope scope) {
      // The tagging goes through the builder returned by ClientContext.Se().kb().g(), which need
      // not be this instance, and entry.l() must be a JMenu. The entry itself is never passed to
      // markVisited, so each call tags it again and this builder adds another cleanup for it.
      ClientContext.Se().kb().g().buildAdjustMenu((JMenu)entry.l(), scope);
      ClientContext.Se().kb().g().addTagToElement(entry, DefaultLocationTag.oJ, Config.Kb);
      this.registerCleanup(entry, scope);
   }

   public void buildQuickEntryMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // The YN and ZN tags sit around a string key, because the exchanges entry is addressed by
         // the literal key rather than a tag constant.
         this.addTagToMenu(menu, DefaultLocationTag.YN, Config.Ib);
         this.addKeyToMenu(menu, "QuickStockEntryExchanges", Config.Jb);
         this.addTagToMenu(menu, DefaultLocationTag.ZN, Config.Eb);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildSecondaryMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToMenu(menu, DefaultLocationTag.aO, Config.Lb);
         this.addTagToMenu(menu, DefaultLocationTag.bO, Config.T);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public boolean buildCompositePopup(CompositePopup composite, CleanupScope scope) {
      // The three parts share the caller's scope: f() and h() are built as order menus and g() as
      // a flag element. The composite itself is neither marked nor registered, and the result is
      // always false.
      this.buildOrderMenu(composite.f(), scope);
      this.buildOrderMenu(composite.h(), scope);
      this.buildFlagElement(composite.g(), scope);
      return false;
   }

   /**
    * With tagging on, the popup is marked and given fifteen fixed pairs, and its m(), o() and n()
    * parts are built as action, flag and adjust elements under the same scope. The status part p()
    * is built in every case. Each PopupExtension from q() is then called with this builder and the
    * scope before the popup's own cleanup is registered.
    */
   public void buildOrderPopup(OrderPopup menu, CleanupScope scope) {
      boolean skipTagging = Config.skipTagging;
      ContextMenuBuilder b = this;
      OrderPopup root = menu;
      if(!skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         this.addTagToElement(menu, DefaultLocationTag.cbb, Config.Mh);
         this.addTagToElement(menu, DefaultLocationTag.agb, Config.Qg);
         this.addTagToElement(menu, DefaultLocationTag.wM, Config.nh);
         this.addTagToElement(menu, DefaultLocationTag.re, Config.dh);
         this.addTagToElement(menu, DefaultLocationTag.i6, Config.eh);
         this.addTagToElement(menu, DefaultLocationTag.Xt, Config.bh);
         this.addTagToElement(menu, DefaultLocationTag.YY, Config.ch);
         this.addTagToElement(menu, DefaultLocationTag.Ei, Config.oh);
         this.addTagToElement(menu, DefaultLocationTag.oJ, Config.ah);
         this.addTagToElement(menu, DefaultLocationTag.wt, Config.ph);
         this.addTagToElement(menu, DefaultLocationTag.xt, Config.qh);
         this.addTagToElement(menu, DefaultLocationTag.ut, Config.rh);
         this.addTagToElement(menu, DefaultLocationTag.vt, Config.sh);
         this.addTagToElement(menu, DefaultLocationTag.FN, Config.jh);
         this.addTagToElement(menu, DefaultLocationTag.yt, Config.Wh);
         this.buildActionElementMenu(menu.m(), scope);
         this.buildFlagElement(menu.o(), scope);
         this.buildAdjustMenu(menu.n(), scope);
         b = this;
         root = menu;
      }

      // Runs whether or not skipTagging is set; buildStatusMenu makes its own visited check on
      // p().
      b.buildStatusMenu(root.p(), scope);
      Iterator it = menu.q().iterator();

      while(it.hasNext()) {
         PopupExtension extender = (PopupExtension)it.next();
         // Extensions run in list order after the built-in parts, so they can rely on those parts
         // already being marked. With skipTagging set, only the first extension runs, and the
         // method returns without registering the popup.
         extender.a(menu, this, scope);
         if(skipTagging) {
            return;
         }

         if(skipTagging) {
            break;
         }
      }

      // Registered last, so the scope receives the detachers of the parts before the popup's own
      // detacher.
      this.registerCleanup(menu, scope);
   }

   public void buildAdjustMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         // An adjust menu that was already visited is left untagged but still falls through to
         // registerCleanup, so every repeated call adds one more detacher. All three tags share
         // the same Config.ah item.
         if(!b.markVisited(menu)) {
            this.addTagToMenu(menu, DefaultLocationTag.lJ, Config.ah);
            this.addTagToMenu(menu, DefaultLocationTag.mJ, Config.ah);
            this.addTagToMenu(menu, DefaultLocationTag.nJ, Config.ah);
         }

         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildSizeMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // All eight size tags are paired with the same Config.jc item.
         this.addTagToMenu(menu, DefaultLocationTag.PL, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.QL, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.RL, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.SN, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.Kh, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.TN, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.UN, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.VN, Config.jc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildStatusMenu(MenuElement menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         this.addTagToElement(menu, DefaultLocationTag.HN, Config.jh);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildRoutingMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToMenu(menu, DefaultLocationTag.HL, Config.hc);
         this.addTagToMenu(menu, DefaultLocationTag.UL, Config.Kb);
         this.addTagToMenu(menu, DefaultLocationTag.FL, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.ML, Config.bc);
         this.addTagToMenu(menu, DefaultLocationTag.SL, Config.Lb);
         this.addTagToMenu(menu, DefaultLocationTag.TL, Config.Eb);
         // The FC, Ut and RD pairs here are the same three that buildFlagElement applies.
         this.addTagToMenu(menu, DefaultLocationTag.FC, Config.Qc);
         this.addTagToMenu(menu, DefaultLocationTag.Ut, Config.cd);
         this.addTagToMenu(menu, DefaultLocationTag.RD, Config.cd);
         this.addTagToMenu(menu, DefaultLocationTag.Xt, Config.dd);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildTradeElementMenu(MenuElement menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         // Twenty-one pairs. ah and TL share Config.Eb, and several pairs reappear in
         // buildPriceElement and buildOrderElement.
         this.addTagToElement(menu, DefaultLocationTag.MM, Config.j);
         this.addTagToElement(menu, DefaultLocationTag.wL, Config.k);
         this.addTagToElement(menu, DefaultLocationTag.yL, Config.l);
         this.addTagToElement(menu, DefaultLocationTag.SM, Config.nc);
         this.addTagToElement(menu, DefaultLocationTag.zL, Config.m);
         this.addTagToElement(menu, DefaultLocationTag.ah, Config.Eb);
         this.addTagToElement(menu, DefaultLocationTag.TL, Config.Eb);
         this.addTagToElement(menu, DefaultLocationTag.oM, Config.U);
         this.addTagToElement(menu, DefaultLocationTag.eM, Config.p);
         this.addTagToElement(menu, DefaultLocationTag.fM, Config.q);
         this.addTagToElement(menu, DefaultLocationTag.gM, Config.e);
         this.addTagToElement(menu, DefaultLocationTag.AL, Config.Hb);
         this.addTagToElement(menu, DefaultLocationTag.ZL, Config.fc);
         this.addTagToElement(menu, DefaultLocationTag.BL, Config.wc);
         this.addTagToElement(menu, DefaultLocationTag.FK, Config.Ib);
         this.addTagToElement(menu, DefaultLocationTag.Kf, Config.a);
         this.addTagToElement(menu, DefaultLocationTag.uN, Config.o);
         this.addTagToElement(menu, DefaultLocationTag.vT, Config.gd);
         this.addTagToElement(menu, DefaultLocationTag.Jh, Config.ic);
         this.addTagToElement(menu, DefaultLocationTag.fd, Config.Wc);
         this.addTagToElement(menu, DefaultLocationTag.FT, Config.Xc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   /**
    * Used only by buildOrderPopup for its m() part. Unlike buildDetailElement, each of L3 through
    * S3 gets its own item here.
    */
   private void buildActionElementMenu(MenuElement menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         this.addTagToElement(menu, DefaultLocationTag.BK, Config.th);
         this.addTagToElement(menu, DefaultLocationTag.CK, Config.uh);
         this.addTagToElement(menu, DefaultLocationTag.zh, Config.wh);
         this.addTagToElement(menu, DefaultLocationTag.L3, Config.yh);
         this.addTagToElement(menu, DefaultLocationTag.N3, Config.zh);
         this.addTagToElement(menu, DefaultLocationTag.O3, Config.Ch);
         this.addTagToElement(menu, DefaultLocationTag.P3, Config.Ah);
         this.addTagToElement(menu, DefaultLocationTag.S3, Config.Bh);
         this.addTagToElement(menu, DefaultLocationTag.Ah, Config.xh);
         this.addTagToElement(menu, DefaultLocationTag.Ch, Config.vh);
         this.addTagToElement(menu, DefaultLocationTag.DK, Config.Dh);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildQuantityElement(MenuElement element, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = element;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         // A single iM tag; elements built here and by buildOrderQuantityElement are tracked
         // separately, per element.
         this.addTagToElement(element, DefaultLocationTag.iM, Config.Vc);
         b = this;
         root = element;
      }

      b.registerCleanup(root, scope);
   }

   public void buildPriceElement(MenuElement element, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = element;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         // These five pairs are a subset of the pairs buildTradeElementMenu applies.
         this.addTagToElement(element, DefaultLocationTag.vT, Config.gd);
         this.addTagToElement(element, DefaultLocationTag.yL, Config.l);
         this.addTagToElement(element, DefaultLocationTag.wL, Config.k);
         this.addTagToElement(element, DefaultLocationTag.oM, Config.U);
         this.addTagToElement(element, DefaultLocationTag.AL, Config.Hb);
         b = this;
         root = element;
      }

      b.registerCleanup(root, scope);
   }

   public void buildOrderElement(MenuElement element, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = element;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         // Eight pairs, of which UO and O2 share Config.bc.
         this.addTagToElement(element, DefaultLocationTag.AL, Config.Hb);
         this.addTagToElement(element, DefaultLocationTag.Jh, Config.ic);
         this.addTagToElement(element, DefaultLocationTag.eO, Config.Wb);
         this.addTagToElement(element, DefaultLocationTag.UO, Config.bc);
         this.addTagToElement(element, DefaultLocationTag.Xbb, Config.wc);
         this.addTagToElement(element, DefaultLocationTag.ds, Config.Lc);
         this.addTagToElement(element, DefaultLocationTag.O2, Config.bc);
         this.addTagToElement(element, DefaultLocationTag.IX, Config.Jd);
         b = this;
         root = element;
      }

      b.registerCleanup(root, scope);
   }

   public void buildFlagElement(MenuElement element, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = element;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         // Ut and RD share Config.cd. buildRoutingMenu, buildOrderMenu and buildChartMenu repeat
         // these pairs for their own menus.
         this.addTagToElement(element, DefaultLocationTag.Ut, Config.cd);
         this.addTagToElement(element, DefaultLocationTag.RD, Config.cd);
         this.addTagToElement(element, DefaultLocationTag.FC, Config.Qc);
         b = this;
         root = element;
      }

      b.registerCleanup(root, scope);
   }

   public void buildAccountMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // The first two pairs match buildChartPopup's.
         this.addTagToMenu(menu, DefaultLocationTag.MM, Config.j);
         this.addTagToMenu(menu, DefaultLocationTag.ds, Config.Lc);
         this.addTagToMenu(menu, DefaultLocationTag.XL, Config.T);
         this.addTagToMenu(menu, DefaultLocationTag.YL, Config.fc);
         this.addTagToMenu(menu, DefaultLocationTag.D7, Config.Mb);
         this.addTagToMenu(menu, DefaultLocationTag.ZZ, Config.U);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildDetailElement(MenuElement element, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = element;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         // Twenty-nine pairs. L3, N3, O3, P3 and S3 all map to Config.Wc here, while
         // buildActionElementMenu gives each of them its own item.
         this.addTagToElement(element, DefaultLocationTag.eM, Config.p);
         this.addTagToElement(element, DefaultLocationTag.oM, Config.U);
         this.addTagToElement(element, DefaultLocationTag.jn, Config.V);
         this.addTagToElement(element, DefaultLocationTag.FM, Config.Bb);
         this.addTagToElement(element, DefaultLocationTag.HM, Config.Bb);
         this.addTagToElement(element, DefaultLocationTag.RN, Config.Cb);
         this.addTagToElement(element, DefaultLocationTag.az, Config.M);
         this.addTagToElement(element, DefaultLocationTag.Wy, Config.D);
         this.addTagToElement(element, DefaultLocationTag.Xy, Config.F);
         this.addTagToElement(element, DefaultLocationTag.gA, Config.G);
         this.addTagToElement(element, DefaultLocationTag.hA, Config.H);
         this.addTagToElement(element, DefaultLocationTag.DN, Config.T);
         this.addTagToElement(element, DefaultLocationTag.BN, Config.Eb);
         this.addTagToElement(element, DefaultLocationTag.CN, Config.Eb);
         this.addTagToElement(element, DefaultLocationTag.qM, Config.U);
         this.addTagToElement(element, DefaultLocationTag.CP, Config.gb);
         this.addTagToElement(element, DefaultLocationTag.FP, Config.gb);
         this.addTagToElement(element, DefaultLocationTag.bN, Config.Kd);
         this.addTagToElement(element, DefaultLocationTag.vT, Config.gd);
         this.addTagToElement(element, DefaultLocationTag.L3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.N3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.O3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.P3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.S3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.vc, Config.T);
         this.addTagToElement(element, DefaultLocationTag.yc, Config.Yc);
         this.addTagToElement(element, DefaultLocationTag.Ec, Config.Zc);
         this.addTagToElement(element, DefaultLocationTag.Fc, Config.ad);
         this.addTagToElement(element, DefaultLocationTag.Jg, Config.sc);
         b = this;
         root = element;
      }

      b.registerCleanup(root, scope);
   }

   public void buildChartPopup(JPopupMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JPopupMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // Uses the MenuElement overload for the popup, with the same two pairs that
         // buildAccountMenu applies to a JMenu.
         this.addTagToElement(menu, DefaultLocationTag.MM, Config.j);
         this.addTagToElement(menu, DefaultLocationTag.ds, Config.Lc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildAlertPopup(JPopupMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JPopupMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToElement(menu, DefaultLocationTag.QI, Config.ac);
         this.addTagToElement(menu, DefaultLocationTag.PI, Config.cc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildTemplateMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // The key is read from Config.ic.d() at the time of the first visit and is bound to
         // Config.ic itself.
         this.addKeyToMenu(menu, Config.ic.d(), Config.ic);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildTemplatePopup(JPopupMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JPopupMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // Popup counterpart of buildTemplateMenu, using the MenuElement overload with the same
         // key and item.
         this.addKeyToElement(menu, Config.ic.d(), Config.ic);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildOrderMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // Seventeen pairs. FL, Kh and SN share Config.jc as in buildSizeMenu, and the last three
         // match buildFlagElement.
         this.addTagToMenu(menu, DefaultLocationTag.FL, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.Kh, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.SN, Config.jc);
         this.addTagToMenu(menu, DefaultLocationTag.HL, Config.hc);
         this.addTagToMenu(menu, DefaultLocationTag.UO, Config.bc);
         this.addTagToMenu(menu, DefaultLocationTag.VO, Config.bc);
         this.addTagToMenu(menu, DefaultLocationTag.eO, Config.Wb);
         this.addTagToMenu(menu, DefaultLocationTag.JL, Config.Xb);
         this.addTagToMenu(menu, DefaultLocationTag.KL, Config.Zb);
         this.addTagToMenu(menu, DefaultLocationTag.LL, Config.ac);
         this.addTagToMenu(menu, DefaultLocationTag.ML, Config.bc);
         this.addTagToMenu(menu, DefaultLocationTag.NL, Config.cc);
         this.addTagToMenu(menu, DefaultLocationTag.OL, Config.Yb);
         this.addTagToMenu(menu, DefaultLocationTag.Jh, Config.ic);
         this.addTagToMenu(menu, DefaultLocationTag.FC, Config.Qc);
         this.addTagToMenu(menu, DefaultLocationTag.Ut, Config.cd);
         this.addTagToMenu(menu, DefaultLocationTag.RD, Config.cd);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildChartMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToMenu(menu, DefaultLocationTag.rN, Config.mc);
         this.addTagToMenu(menu, DefaultLocationTag.sN, Config.oc);
         this.addTagToMenu(menu, DefaultLocationTag.bE, Config.qc);
         this.addTagToMenu(menu, DefaultLocationTag.bh, Config.nc);
         this.addTagToMenu(menu, DefaultLocationTag.FC, Config.Qc);
         this.addTagToMenu(menu, DefaultLocationTag.ZL, Config.fc);
         // Besides DefaultLocationTag constants, the tag from ShowArbitrageMeterAction.k is used.
         // The popup counterpart buildChartActionsPopup applies the same first nine pairs but not
         // Uv.
         this.addTagToMenu(menu, ShowArbitrageMeterAction.k, Config.Ib);
         this.addTagToMenu(menu, DefaultLocationTag.Ut, Config.cd);
         this.addTagToMenu(menu, DefaultLocationTag.RD, Config.cd);
         this.addTagToMenu(menu, DefaultLocationTag.Uv, Config.fc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildChartActionsPopup(JPopupMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JPopupMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToElement(menu, DefaultLocationTag.rN, Config.mc);
         this.addTagToElement(menu, DefaultLocationTag.sN, Config.oc);
         this.addTagToElement(menu, DefaultLocationTag.bE, Config.qc);
         this.addTagToElement(menu, DefaultLocationTag.bh, Config.nc);
         this.addTagToElement(menu, DefaultLocationTag.FC, Config.Qc);
         this.addTagToElement(menu, DefaultLocationTag.ZL, Config.fc);
         this.addTagToElement(menu, ShowArbitrageMeterAction.k, Config.Ib);
         this.addTagToElement(menu, DefaultLocationTag.Ut, Config.cd);
         this.addTagToElement(menu, DefaultLocationTag.RD, Config.cd);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildReportMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToMenu(menu, DefaultLocationTag.tN, Config.vc);
         this.addTagToMenu(menu, DefaultLocationTag.uN, Config.o);
         this.addTagToMenu(menu, DefaultLocationTag.EB, Config.Eb);
         this.addTagToMenu(menu, DefaultLocationTag.xN, Config.r);
         this.addTagToMenu(menu, DefaultLocationTag.dM, Config.gc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildExcelMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToMenu(menu, DefaultLocationTag.wN, Config.p);
         this.addTagToMenu(menu, DefaultLocationTag.vN, Config.Ec);
         // A new Tag is built from the literal string on each first visit, instead of using a
         // DefaultLocationTag constant.
         this.addTagToMenu(menu, new Tag("Export_Page_in_Legacy_Excel_Format"), Config.Rc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildSimpleMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToMenu(menu, DefaultLocationTag.Jm, Config.Eb);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildNamedMenu(JMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         this.addTagToMenu(menu, DefaultLocationTag.nO, Config.Eb);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildPopupFlags(JPopupMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      JPopupMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // Eight pairs: yN and zN share Config.Eb, WN and XN share Config.Kb, and the last three
         // share Config.bc.
         this.addTagToElement(menu, DefaultLocationTag.yN, Config.Eb);
         this.addTagToElement(menu, DefaultLocationTag.zN, Config.Eb);
         this.addTagToElement(menu, DefaultLocationTag.WN, Config.Kb);
         this.addTagToElement(menu, DefaultLocationTag.XN, Config.Kb);
         this.addTagToElement(menu, DefaultLocationTag.O2, Config.Xh);
         this.addTagToElement(menu, DefaultLocationTag.bhb, Config.bc);
         this.addTagToElement(menu, DefaultLocationTag.ahb, Config.bc);
         this.addTagToElement(menu, DefaultLocationTag.uk, Config.bc);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   /**
    * The four lists belong to the caller and are changed in place by extractCommon. activeItems
    * and accountFlags lose labels, and so may actionFlags. Nothing happens for a node that
    * markVisited reports as already visited.
    */
   public void buildNodePopup(SelectorPopupMenu node, CleanupScope scope, List accountFlags, List actionFlags, List activeItems, List rows) {
      if(!this.markVisited(node)) {
         List common = extractCommon(actionFlags, activeItems);
         // With tagging on, common is taken out of actionFlags and activeItems first. If it is
         // empty, commonAccounts is activeItems itself, so those labels go to both addNodeItems
         // and addPopupItems. Example: actionFlags [X, Y], activeItems [Y, Z], accountFlags [Z]
         // give common [Y], then commonAccounts [Z], leaving actionFlags [X] and the other two
         // lists empty.
         List commonAccounts = Config.skipTagging?extractCommon(common, activeItems):(common.isEmpty()?activeItems:extractCommon(accountFlags, activeItems));
         // These calls run after the extractions, so each list has already lost the labels moved
         // into common and commonAccounts. In the example above, only popup item Z, element item Y
         // and element flag X are added.
         this.addNodeItems(node, activeItems);
         this.addPopupFlags(node, accountFlags);
         this.addPopupSizes(node, rows);
         this.addPopupItems(node, commonAccounts);
         this.addElementItems(node, common);
         this.addElementFlags(node, actionFlags);
         this.registerCleanup(node, scope);
      }
   }

   // Collects the items of second that also occur in first, then removes them from both lists.
   private static ArrayList extractCommon(List first, List second) {
      // Requires String elements in both lists. List.remove drops only the first equal element, so
      // duplicates are handled one per pass. Example: first [A, B] and second [B, C] give [B] and
      // leave first [A] and second [C]. A second list [B, B] against a first list [B] gives [B, B]
      // and empties both lists.
      boolean skipTagging = Config.skipTagging;
      ArrayList common = new ArrayList();
      Iterator it = second.iterator();
      boolean contains = false;
      boolean checkNext;

      while(true) {
         if(it.hasNext()) {
            String item = (String)it.next();
            contains = first.contains(item);
            if(skipTagging) {
               checkNext = true;
               break;
            }

            if(!skipTagging && contains) {
               common.add(item);
            }

            if(!skipTagging) {
               continue;
            }
         }

         // The scan of second finishes before anything is removed, so the removals below cannot
         // disturb the iterator over second.
         it = common.iterator();
         checkNext = false;
         break;
      }

      // The loop alternates between two passes. One pass stores hasNext of the common iterator in
      // contains, and the next takes that item out of both lists. The method returns when the
      // iterator is exhausted.
      while(true) {
         if(checkNext) {
            if(contains) {
               String item = (String)it.next();
               first.remove(item);
               second.remove(item);
               if(!skipTagging) {
                  checkNext = false;
                  continue;
               }
            }

            return common;
         }

         contains = it.hasNext();
         checkNext = true;
      }
   }

   /**
    * labels must not be null here, unlike the private helpers below. Each label is passed as both
    * string arguments, with Config.Mc, into the menu's popup, while it is the JMenu that is marked
    * and registered.
    */
   public void addMenuItems(JMenu parentMenu, CleanupScope scope, List labels) {
      boolean skipTagging = Config.skipTagging;
      if(!this.markVisited(parentMenu)) {
         Iterator it = labels.iterator();

         while(it.hasNext()) {
            String label = (String)it.next();
            this.menuBuilder.a(parentMenu.getPopupMenu(), label, label, Config.Mc);
            if(skipTagging) {
               return;
            }

            if(skipTagging) {
               break;
            }
         }

         this.registerCleanup(parentMenu, scope);
      }
   }

   /**
    * A null list adds nothing. Each label is passed as both string arguments, as in addMenuItems,
    * but directly on the node and with Config.Nc.
    */
   private void addNodeItems(SelectorPopupMenu node, List labels) {
      boolean skipTagging = Config.skipTagging;
      if(labels != null) {
         Iterator it = labels.iterator();

         while(it.hasNext()) {
            String label = (String)it.next();
            this.menuBuilder.a(node, label, label, Config.Nc);
            if(skipTagging) {
               break;
            }
         }

      }
   }

   /**
    * Passes DefaultLocationTag.Ob.a() as the first string and the label as the second, with
    * Config.Oc; addElementFlags differs only in using Config.Eb.
    */
   private void addElementItems(MenuElement element, List labels) {
      boolean skipTagging = Config.skipTagging;
      if(labels != null) {
         Iterator it = labels.iterator();

         while(it.hasNext()) {
            String label = (String)it.next();
            this.menuBuilder.a(element, DefaultLocationTag.Ob.a(), label, Config.Oc);
            if(skipTagging) {
               break;
            }
         }

      }
   }

   /**
    * Also used by buildMenuElement, whose third list ends up here as labels.
    */
   private void addElementFlags(MenuElement element, List labels) {
      boolean skipTagging = Config.skipTagging;
      if(labels != null) {
         Iterator it = labels.iterator();

         while(it.hasNext()) {
            String label = (String)it.next();
            this.menuBuilder.a(element, DefaultLocationTag.Ob.a(), label, Config.Eb);
            if(skipTagging) {
               break;
            }
         }

      }
   }

   /**
    * Uses DefaultLocationTag.Pb.a() with Config.Pc; addPopupFlags passes the same first string
    * with Config.Mc.
    */
   private void addPopupItems(JPopupMenu menu, List labels) {
      boolean skipTagging = Config.skipTagging;
      if(labels != null) {
         Iterator it = labels.iterator();

         while(it.hasNext()) {
            String label = (String)it.next();
            this.menuBuilder.a(menu, DefaultLocationTag.Pb.a(), label, Config.Pc);
            if(skipTagging) {
               break;
            }
         }

      }
   }

   private void addPopupFlags(JPopupMenu menu, List labels) {
      boolean skipTagging = Config.skipTagging;
      if(labels != null) {
         Iterator it = labels.iterator();

         while(it.hasNext()) {
            String label = (String)it.next();
            this.menuBuilder.a(menu, DefaultLocationTag.Pb.a(), label, Config.Mc);
            if(skipTagging) {
               break;
            }
         }

      }
   }

   /**
    * Uses DefaultLocationTag.bd.a() with Config.Wc. buildNodePopup feeds it the rows list, which
    * no extraction touches.
    */
   private void addPopupSizes(JPopupMenu menu, List labels) {
      boolean skipTagging = Config.skipTagging;
      if(labels != null) {
         Iterator it = labels.iterator();

         while(it.hasNext()) {
            String label = (String)it.next();
            this.menuBuilder.a(menu, DefaultLocationTag.bd.a(), label, Config.Wc);
            if(skipTagging) {
               break;
            }
         }

      }
   }

   /**
    * Both entries are addressed by literal string keys, with different items.
    */
   public void buildWhatIfElement(MenuElement element, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = element;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         this.addKeyToElement(element, "Order_WhatIf_Order", Config.rc);
         this.addKeyToElement(element, "Order_WhatIf_Portfolio", Config.mc);
         b = this;
         root = element;
      }

      b.registerCleanup(root, scope);
   }

   /**
    * The four quantity tags all share Config.Wc. buildPortfolioMenu applies this to the element
    * returned by its getMenu().
    */
   public void buildOrderQuantityElement(MenuElement element, CleanupScope scope) {
      ContextMenuBuilder b = this;
      MenuElement root = element;
      if(!Config.skipTagging) {
         if(b.markVisited(root)) {
            return;
         }

         this.addTagToElement(element, DefaultLocationTag.N3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.O3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.P3, Config.Wc);
         this.addTagToElement(element, DefaultLocationTag.S3, Config.Wc);
         b = this;
         root = element;
      }

      b.registerCleanup(root, scope);
   }

   public String resolveLabel(String key) {
      // Returns whatever menuBuilder.a gives for the key; nothing is marked or registered.
      return this.menuBuilder.a(key);
   }

   public void registerCleanup(MenuElement element, CleanupScope scope) {
      // Does not read or change registeredElements. detachElement returns at once for an element
      // that is not recorded there, so registering an unmarked element here has no effect in
      // detachElement.
      this.menuBuilder.a(element);
      // Each call adds a new detacher without checking the scope for an existing one, so avoiding
      // duplicates depends on the markVisited checks in the callers.
      scope.addCleanup(new MenuDetacher(this, element, null));
   }

   /**
    * The element is undone in this order: it is removed from registeredElements, released in the
    * MenuBuilder, stripped of MenuPopupListener listeners if it is a popup, and has the Action of
    * it and every nested item cleared. A second call for the same element returns at once, because
    * the first call removed it.
    */
   private void detachElement(MenuElement element) {
      boolean skipTagging = Config.skipTagging;
      boolean visited = this.registeredElements.contains(element);
      ContextMenuBuilder b;
      if(!skipTagging) {
         if(!visited) {
            return;
         }

         this.registeredElements.remove(element);
         b = this;
         if(skipTagging) {
            b.clearActions(element);
            return;
         }

         b.menuBuilder.b(element);
         // From here on, visited holds whether the element is a JPopupMenu, which decides whether
         // its listeners are scanned.
         visited = element instanceof JPopupMenu;
      }

      if(visited) {
         JPopupMenu menu = (JPopupMenu)element;
         // getPopupMenuListeners returns an array, so removing listeners while looping over it
         // skips none. Only MenuPopupListener instances are removed; all other listeners stay
         // attached.
         PopupMenuListener[] listeners = menu.getPopupMenuListeners();

         for(int i = 0; i < listeners.length; ++i) {
            if(skipTagging) {
               return;
            }

            if(listeners[i] instanceof MenuPopupListener) {
               menu.removePopupMenuListener(listeners[i]);
            }

            if(skipTagging) {
               break;
            }
         }
      }

      b = this;
      b.clearActions(element);
   }

   /**
    * Walks depth-first over getSubElements. A JMenu yields its popup menu, and a popup yields its
    * items, so the Action is cleared on every JMenuItem below the element, menus included. The
    * recursion depth equals the nesting depth of the menu.
    */
   private void clearActions(MenuElement element) {
      boolean skipTagging = Config.skipTagging;
      MenuElement target = element;
      if(!skipTagging) {
         if(target instanceof JMenuItem) {
            JMenuItem child = (JMenuItem)element;
            child.setAction(null);
         }

         target = element;
      }

      MenuElement[] subElements = target.getSubElements();
      int length = subElements.length;
      int i = 0;

      while(true) {
         if(i < length) {
            MenuElement child = subElements[i];
            this.clearActions(child);
            ++i;
            if(!skipTagging) {
               continue;
            }
         }

         return;
      }
   }

   public void bindKeyToElement(MenuElement element, String labelKey, SelectionItem item) {
      // The markVisited result is ignored, so the binding happens on every call and the element
      // stays recorded. No cleanup is added here, and a later build call on the same element then
      // returns early without tagging or registering.
      this.markVisited(element);
      this.menuBuilder.b(element, labelKey, item);
   }

   public void releasePopup(JPopupMenu menu) {
      // Releases the popup in the MenuBuilder only. Unlike detachElement, it leaves
      // registeredElements, listeners and Actions alone, so the popup still counts as visited.
      this.menuBuilder.b(menu);
   }

   public void buildPortfolioMenu(PortfolioPopupMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      PortfolioPopupMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // The inner menu is marked and registered on its own, so it gets its own detacher in the
         // same scope before the portfolio menu's detacher.
         this.buildOrderQuantityElement(menu.getMenu(), scope);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   /**
    * No visited check: each call tags again and adds another cleanup. buildFileActionsMenu applies
    * the same two pairs behind the markVisited check.
    */
   public void buildFileMenu(FileMenu menu, CleanupScope scope) {
      this.addFileActions(menu);
      this.registerCleanup(menu, scope);
   }

   /**
    * Shared by buildFileMenu and buildFileActionsMenu, so both apply the same pairs.
    */
   private void addFileActions(BaseMenu menu) {
      this.addTagToElement(menu, DefaultLocationTag.vab, Config.Gg);
      this.addTagToElement(menu, DefaultLocationTag.Zcb, Config.Ug);
   }

   public void buildSecurityMenu(SecurityMenu menu, CleanupScope scope) {
      this.addSecurityActions(menu);
      this.registerCleanup(menu, scope);
   }

   /**
    * Shared by buildSecurityMenu and buildSecurityActionsMenu.
    */
   private void addSecurityActions(BaseMenu menu) {
      this.addTagToElement(menu, DefaultLocationTag.gbb, Config.Lb);
      this.addTagToElement(menu, DefaultLocationTag.Qab, Config.Og);
      this.addTagToElement(menu, DefaultLocationTag.agb, Config.Qg);
   }

   /**
    * No visited check, so repeated calls repeat the four tags and the cleanup.
    */
   public void buildToolsMenu(ToolsMenu menu, CleanupScope scope) {
      this.addTagToElement(menu, DefaultLocationTag.Kn, Config.Sg);
      this.addTagToElement(menu, DefaultLocationTag.Mr, Config.Tg);
      this.addTagToElement(menu, DefaultLocationTag.ebb, Config.Ig);
      this.addTagToElement(menu, DefaultLocationTag.Dab, Config.Mg);
      this.registerCleanup(menu, scope);
   }

   public void buildViewMenu(ViewMenu menu, CleanupScope scope) {
      this.addViewActions(menu);
      this.registerCleanup(menu, scope);
   }

   /**
    * Shared by buildViewMenu and buildViewActionsMenu; buildVisibleMenu applies the same three
    * pairs inline.
    */
   private void addViewActions(BaseMenu menu) {
      this.addTagToElement(menu, DefaultLocationTag.vT, Config.gd);
      this.addTagToElement(menu, DefaultLocationTag.TL, Config.Kg);
      this.addTagToElement(menu, DefaultLocationTag.bh, Config.nc);
   }

   /**
    * No visited check; FK with Config.Ib also appears in buildTradeElementMenu.
    */
   public void buildOrderEntryMenu(OrderEntryMenu menu, CleanupScope scope) {
      this.addTagToElement(menu, DefaultLocationTag.Xbb, Config.wc);
      this.addTagToElement(menu, DefaultLocationTag.FK, Config.Ib);
      this.addTagToElement(menu, DefaultLocationTag.ct, Config.Uh);
      this.addTagToElement(menu, DefaultLocationTag.O2, Config.Xh);
      this.addTagToElement(menu, DefaultLocationTag.Hbb, Config.Ph);
      this.addTagToElement(menu, DefaultLocationTag.MI, Config.Rh);
      this.registerCleanup(menu, scope);
   }

   public void buildExportMenu(ExportMenu menu, CleanupScope scope) {
      // No visited check. The wN pair with Config.p is the one buildExcelMenu applies first.
      this.addTagToElement(menu, DefaultLocationTag.wN, Config.p);
      this.addTagToElement(menu, DefaultLocationTag.oJ, Config.Kb);
      this.registerCleanup(menu, scope);
   }

   public void populateTradeMenu(TradeMenu menu) {
      // Each call creates a fresh IndexTooltipEntity bound to this builder, hands it three items
      // that all use Config.gb, and then the menu itself. The populate methods neither mark nor
      // register anything for cleanup.
      IndexTooltipEntity tooltipEntity = new IndexTooltipEntity(this, null);
      tooltipEntity.a(menu.getClearItem(), Config.gb);
      tooltipEntity.a(menu.getTradeItem(), Config.gb);
      tooltipEntity.a(menu.getFixedItem(), Config.gb);
      tooltipEntity.a(menu);
   }

   public void populateExcelMenu(ExcelMenu menu) {
      // One item with Config.Rc is handed over before the menu itself.
      IndexTooltipEntity tooltipEntity = new IndexTooltipEntity(this, null);
      tooltipEntity.a(menu.m(), Config.Rc);
      tooltipEntity.a(menu);
   }

   public void populateExportMenu(ExportMenu menu) {
      IndexTooltipEntity tooltipEntity = new IndexTooltipEntity(this, null);
      // One item with Config.r is handed over before the menu itself.
      tooltipEntity.a(menu.m(), Config.r);
      tooltipEntity.a(menu);
   }

   public void populateViewMenu(ViewMenu menu) {
      IndexTooltipEntity tooltipEntity = new IndexTooltipEntity(this, null);
      // Thirteen item pairs are handed over in a fixed order before the menu itself.
      tooltipEntity.a(menu.m(), Config.Hb);
      tooltipEntity.a(menu.p(), Config.k);
      tooltipEntity.a(menu.n(), Config.U);
      tooltipEntity.a(menu.q(), Config.l);
      tooltipEntity.a(menu.r(), Config.m);
      tooltipEntity.a(menu.s(), Config.T);
      tooltipEntity.a(menu.z(), Config.a);
      tooltipEntity.a(menu.t(), Config.p);
      tooltipEntity.a(menu.u(), Config.q);
      tooltipEntity.a(menu.v(), Config.o);
      tooltipEntity.a(menu.w(), Config.Eb);
      tooltipEntity.a(menu.x(), Config.Wc);
      tooltipEntity.a(menu.y(), Config.Xc);
      tooltipEntity.a(menu);
   }

   public void populateOrderEntryMenu(OrderEntryMenu menu) {
      IndexTooltipEntity tooltipEntity = new IndexTooltipEntity(this, null);
      // Eleven item pairs; the last five all use Config.bc.
      tooltipEntity.a(menu.n(), Config.jc);
      tooltipEntity.a(menu.q(), Config.fc);
      tooltipEntity.a(menu.t(), Config.oc);
      tooltipEntity.a(menu.m(), Config.ic);
      tooltipEntity.a(menu.r(), Config.qc);
      tooltipEntity.a(menu.o(), Config.Qc);
      tooltipEntity.a(menu.s(), Config.bc);
      tooltipEntity.a(menu.w(), Config.bc);
      tooltipEntity.a(menu.y(), Config.bc);
      tooltipEntity.a(menu.u(), Config.bc);
      tooltipEntity.a(menu.v(), Config.bc);
      tooltipEntity.a(menu);
   }

   public void populateFlagMenu(FlagMenu menu) {
      IndexTooltipEntity tooltipEntity = new IndexTooltipEntity(this, null);
      // Both items share Config.cd before the menu itself is passed.
      tooltipEntity.a(menu.m(), Config.cd);
      tooltipEntity.a(menu.n(), Config.cd);
      tooltipEntity.a(menu);
   }

   public void buildLayoutMenu(LayoutMenu menu, CleanupScope scope) {
      // No visited check; all six tags share Config.Rh.
      this.addTagToElement(menu, DefaultLocationTag.JL, Config.Rh);
      this.addTagToElement(menu, DefaultLocationTag.OL, Config.Rh);
      this.addTagToElement(menu, DefaultLocationTag.KL, Config.Rh);
      this.addTagToElement(menu, DefaultLocationTag.LL, Config.Rh);
      this.addTagToElement(menu, DefaultLocationTag.zbb, Config.Rh);
      this.addTagToElement(menu, DefaultLocationTag.NL, Config.Rh);
      this.registerCleanup(menu, scope);
   }

   public void populateAccountMenu(AccountMenu menu) {
      IndexTooltipEntity tooltipEntity = new IndexTooltipEntity(this, null);
      // One item with Config.Lc is handed over before the menu itself.
      tooltipEntity.a(menu.m(), Config.Lc);
      tooltipEntity.a(menu);
   }

   public void buildFileActionsMenu(BaseMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      BaseMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // Checked form of buildFileMenu: the same pairs, applied at most once per element while
         // tagging is on.
         this.addFileActions(menu);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildSecurityActionsMenu(BaseMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      BaseMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // Checked form of buildSecurityMenu.
         this.addSecurityActions(menu);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildViewActionsMenu(BaseMenu menu, CleanupScope scope) {
      ContextMenuBuilder b = this;
      BaseMenu root = menu;
      if(!Config.skipTagging) {
         if(b.markVisited(menu)) {
            return;
         }

         // Checked form of buildViewMenu.
         this.addViewActions(menu);
         b = this;
         root = menu;
      }

      b.registerCleanup(root, scope);
   }

   public void buildVisibleMenu(ToolPopup menu, CleanupScope scope) {
      // The popup is recorded before its visibility is read.
      boolean visited = this.markVisited(menu);
      if(!Config.skipTagging) {
         if(visited) {
            return;
         }

         // A hidden popup is removed from registeredElements again, so a later call made while it
         // is visible will tag it. With skipTagging set, visited keeps the markVisited answer, so
         // only a popup recorded earlier gets tagged.
         visited = menu.isVisible();
         if(!visited) {
            this.registeredElements.remove(menu);
         }
      }

      if(visited) {
         // These are the same three pairs as addViewActions; cleanup is registered only for a
         // popup that was tagged.
         this.addTagToElement(menu, DefaultLocationTag.vT, Config.gd);
         this.addTagToElement(menu, DefaultLocationTag.TL, Config.Kg);
         this.addTagToElement(menu, DefaultLocationTag.bh, Config.nc);
         this.registerCleanup(menu, scope);
      }
   }

   // Package-level access to detachElement.
   static void detach(ContextMenuBuilder builder, MenuElement element) {
      builder.detachElement(element);
   }

   // Package-level access to the menu builder.
   static MenuBuilder menuBuilderOf(ContextMenuBuilder builder) {
      return builder.menuBuilder;
   }
}
