/*
 * Right-click menu for the portfolio table. It holds sort items, a Trade submenu and a
 * PopupButtonBar of action buttons, plus a HotkeyBar. The constructor decides once which Trade
 * items exist, based on editability, portfolio type and account permissions. updateFor then
 * adjusts enablement, labels and visibility for the clicked row, and ends by passing the table's
 * selected rows to updateSelection, which SecurityPopupMenu overrides. destroy, closePopup and
 * refreshLayout use popupMenu without a null check, so they rely on buildMenu having run in the
 * constructor.
 */
package jalrotor.portfolio;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.Instrument2;
import jclient.ClientContext;
import jclient.popup.HotkeyBar;
import jclient.popup.PopupButtonBar;

import jfix.Contract2;
import jfix.SideLabels;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.NewChartAction;
import pelbetec.OptionTraderAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowQuoteDetailsAction;
import pelbetec.TimeAndSalesAction;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import trader.common.tag.TagMenu;

import trader.action.HotkeyBoundAction;
import trader.common.IconSet;
import trader.common.action.ActionPopupMenu;
import trader.common.tag.DefaultLocationTag;

import feature.selector.SelectorTypes;
import feature.selector.menu.MenuProvider;

public class PortfolioPopupMenu extends ActionPopupMenu implements MenuProvider {
   /**
    * The two sort items are added first, above a separator and the Trade submenu.
    */
   private JMenuItem sortBySecTypeItem;
   private JMenuItem sortByPageItem;
   private final TagMenu tradeMenu;
   private final JMenuItem openItem;
   private final JMenuItem editItem;
   /**
    * This field is protected so SecurityPopupMenu can set its enabled state from the selection.
    */
   protected final JMenuItem deleteItem;
   private final JMenuItem sellItem;
   private final JMenuItem buyItem;
   /**
    * buildMenu creates this bar, and setFont allows for it still being null.
    */
   private PopupButtonBar popupMenu;
   private JButton tradeButton;
   private JButton closeButton;
   /**
    * HotkeyBar built from the client's hotkey manager. With modeFlag 0, setFont, refreshLayout and
    * applyLayout skip it when it is null.
    */
   private HotkeyBar tableMenu;
   final PortfolioTable table;

   public JMenu getMenu() {
      return this.tradeMenu;
   }

   PortfolioPopupMenu(PortfolioTable table, SelectionProvider provider, boolean editable) {
      super(provider);
      int flag = PortfolioTable.modeFlag;
      this.sortBySecTypeItem = new JMenuItem(Language.getString("Sort_By_Sec_Type_Txt"));
      this.sortByPageItem = new JMenuItem(Language.getString("Sort_By_Page_Order_Txt"));
      this.tradeMenu = new TagMenu(DefaultLocationTag.TRADE_MENU);
      this.openItem = new JMenuItem(DefaultLocationTag.OPEN_ITEM.text());
      this.editItem = new JMenuItem(DefaultLocationTag.EDIT_ITEM.text());
      this.deleteItem = new JMenuItem(DefaultLocationTag.DELETE_ITEM.text());
      this.sellItem = new JMenuItem(DefaultLocationTag.SELL_ITEM.text());
      this.buyItem = new JMenuItem(DefaultLocationTag.BUY_ITEM.text());
      this.table = table;
      // The same hotkey manager feeds the HotkeyBar and each stock-loan menu item.
      HotkeyMgr manager = ClientContext.getInstance().getHotkeyManager();
      this.tableMenu = new HotkeyBar(manager, this);
      this.add(this.sortBySecTypeItem);
      this.add(this.sortByPageItem);
      this.addSeparator();
      this.add(this.tradeMenu);
      // With modeFlag 0, the delete item is added only when the table is editable and the
      // portfolio type is IB. The four stock-loan actions are added only when the account supports
      // stock loan. Sell and buy are added only when position transfer is allowed and the type is
      // IB, with a separator before them only if the table is editable.
      boolean enabled = editable;
      if(flag == 0) {
         if(enabled && PortfolioTable.portfolioTypeOf(table) == PortfolioType.IB) {
            this.tradeMenu.add(this.deleteItem);
         }

         enabled = this.account().supportsStockLoan();
      }

      if(flag == 0) {
         if(enabled) {
            this.tradeMenu.addSeparator();
            this.tradeMenu.add(LoanSharesAction.INSTANCE.createMenuItem(manager));
            this.tradeMenu.add(ReturnSharesAction.INSTANCE.createMenuItem(manager));
            this.tradeMenu.add(RecallSharesAction.INSTANCE.createMenuItem(manager));
            this.tradeMenu.add(RerateAction.INSTANCE.createMenuItem(manager));
         }

         enabled = this.account().getTradingPermissions().allowsPositionTransfer();
      }

      if(enabled && PortfolioTable.portfolioTypeOf(table) == PortfolioType.IB) {
         if(editable) {
            this.tradeMenu.addSeparator();
         }

         this.tradeMenu.add(this.sellItem);
         this.tradeMenu.add(this.buyItem);
      }

      // Listeners are attached whether or not the item was added to the submenu above.
      this.openItem.addActionListener(new OpenItemListener(this, table));
      this.editItem.addActionListener(new EditItemListener(this, table));
      this.deleteItem.addActionListener(new DeleteItemListener(this));
      this.sellItem.addActionListener(new SellItemListener(this));
      this.buyItem.addActionListener(new BuyItemListener(this));
      this.sortBySecTypeItem.addActionListener(new SortBySecTypeListener(this));
      this.sortByPageItem.addActionListener(new SortByPageListener(this));
      // This runs last because it reads the account and creates the trade and close buttons that
      // updateFor later shows or hides.
      this.buildMenu();
   }

   /**
    * With modeFlag 0, the Trade submenu is disabled for a summary row and enabled for any
    * non-position row. A position row is enabled if it is lendable or the account spec is master.
    * Otherwise it is disabled when the spec is read-only, and enabled only when the spec is
    * managed. For example, a position that is not lendable, on a spec that is not master, not
    * read-only and managed, gives enabled true.
    */
   public void updateFor(PortfolioRow row) {
      int flag = PortfolioTable.modeFlag;
      AccountSpec spec = this.account().getAccountSpec();
      TagMenu menu = this.tradeMenu;
      boolean enabled = row.isSummary();
      check: {
         if(flag == 0) {
            if(enabled) {
               enabled = false;
               break check;
            }

            enabled = row.isPosition();
         }

         if(flag == 0) {
            if(enabled) {
               enabled = row.isLendable();
               if(flag == 0) {
                  if(!enabled) {
                     enabled = spec.isMaster();
                     if(flag == 0) {
                        if(!enabled) {
                           enabled = spec.isReadOnly();
                           if(flag == 0) {
                              if(enabled) {
                                 enabled = false;
                                 break check;
                              }

                              enabled = spec.isManaged();
                           }

                           if(flag == 0) {
                              if(!enabled) {
                                 enabled = false;
                              } else {
                                 enabled = true;
                              }
                           }
                        } else {
                           enabled = true;
                        }
                     }
                  } else {
                     enabled = true;
                  }
               }
            } else {
               enabled = true;
            }
         }
      }

      menu.setEnabled(enabled);
      // The open and edit labels come from SideLabels with codes '1' and '2' and the row's
      // security type.
      this.openItem.setText(SideLabels.format('1', row.getContract().getSecType()));
      this.editItem.setText(SideLabels.format('2', row.getContract().getSecType()));
      boolean combo;
      // combo is true only for a BAG contract row that has a parent. With modeFlag 0, such rows
      // hide the open and edit items and the trade and close buttons.
      if(flag == 0 && !Contract2.BAG.getSecType().equals(row.getContract().getSecType())) {
         combo = false;
      } else {
         combo = row.getParent() != null;
      }

      JMenuItem openMenuItem = this.openItem;
      boolean visible = combo;
      if(flag == 0) {
         visible = !visible;
      }

      openMenuItem.setVisible(visible);
      JButton trade = this.tradeButton;
      visible = combo;
      if(flag == 0) {
         visible = !visible;
      }

      trade.setVisible(visible);
      JMenuItem editMenuItem = this.editItem;
      visible = combo;
      if(flag == 0) {
         visible = !visible;
      }

      editMenuItem.setVisible(visible);
      JButton close = this.closeButton;
      visible = combo;
      if(flag == 0) {
         visible = !visible;
      }

      close.setVisible(visible);
      // Delete and buy depend on modify rights for the row's own account. Sell depends on the
      // account-wide transfer-out permission.
      this.deleteItem.setEnabled(this.account().getTradingPermissions().canModify(row.getAccountId()));
      this.sellItem.setEnabled(this.account().getTradingPermissions().allowsTransferOut());
      this.buyItem.setEnabled(this.account().getTradingPermissions().canModify(row.getAccountId()));
      // Runs after the per-row settings above, so an override of updateSelection can refine the
      // delete item from the whole selection.
      this.updateSelection(this.table.getSelectedRows());
   }

   /**
    * With modeFlag 0, the trade and close buttons join the bar only when the portfolio context can
    * show a trade menu and the application mode allows trading actions. The quote details, chart,
    * fundamentals, time and sales, option trader and alert buttons are added in every case, and
    * four of them are tagged with a selector type.
    */
   private void buildMenu() {
      this.popupMenu = new PopupButtonBar(this);
      HotkeyMgr manager = ClientContext.getInstance().getHotkeyManager();
      this.tradeButton = (new TradeButtonAction(this, DefaultLocationTag.TRADE_BUTTON.text())).createButton(IconSet.TRADE, false);
      // The close button reuses the edit item's label text.
      this.closeButton = (new CloseButtonAction(this, DefaultLocationTag.EDIT_ITEM.text())).createButton(IconSet.CLOSE, false);
      // The alert action is bound to the hotkey manager under the ALERT tag before its button is
      // created.
      HotkeyBoundAction alertAction = new HotkeyBoundAction(manager, new AlertAction(this, null), DefaultLocationTag.ALERT);
      if(PortfolioTable.modeFlag == 0) {
         if(Context.ACCOUNT_PORTFOLIO.canShowTradeMenu() && this.account().getApplicationMode().allowsTradingAction()) {
            this.popupMenu.addButton(this.tradeButton);
            this.popupMenu.addButton(this.closeButton);
         }

         this.popupMenu.addButton(ShowQuoteDetailsAction.INSTANCE.bind(manager).createButton(IconSet.QUOTE_DETAILS, true));
         this.popupMenu.addButton(NewChartAction.INSTANCE.bind(manager).createButton(IconSet.CHART, true), SelectorTypes.CHART);
         this.popupMenu.addButton(ShowFundamentalsAction.INSTANCE.bind(manager).createButton(IconSet.FUNDAMENTALS, true), SelectorTypes.FUNDAMENTALS);
         this.popupMenu.addButton(TimeAndSalesAction.INSTANCE.bind(manager).createButton(IconSet.TIME_AND_SALES, true), SelectorTypes.TIME_AND_SALES);
         this.popupMenu.addButton(OptionTraderAction.INSTANCE.bind(manager).createButton(IconSet.OPTION_TRADER, true), SelectorTypes.OPTION_TRADER);
         this.popupMenu.addButton(alertAction.createButton(IconSet.ALERT, true));
      }
   }

   /**
    * Passes the new font on to the button bar and the hotkey bar. With modeFlag 0, either bar that
    * is still null is skipped.
    */
   @Override
   public void setFont(Font font) {
      int flag = PortfolioTable.modeFlag;
      super.setFont(font);
      PortfolioPopupMenu menu = this;
      if(flag == 0) {
         if(menu.popupMenu != null) {
            this.popupMenu.setButtonFont(font);
         }

         menu = this;
      }

      HotkeyBar bar = menu.tableMenu;
      if(flag == 0) {
         if(bar == null) {
            return;
         }

         bar = this.tableMenu;
      }

      bar.updateFont();
   }

   @Override
   public void destroy() {
      super.destroy();
      // The button bar is detached after the base cleanup.
      this.popupMenu.detach();
   }

   /**
    * Refreshes only the button bar.
    */
   public void closePopup() {
      this.popupMenu.refresh();
   }

   /**
    * Revalidates the menu and updates the button bar contents. With modeFlag 0, a null hotkey bar
    * ends the method there. Otherwise the hotkey bar is refreshed and resized.
    */
   public void refreshLayout() {
      this.revalidate();
      this.popupMenu.updateContents();
      HotkeyBar bar = this.tableMenu;
      if(PortfolioTable.modeFlag == 0) {
         if(bar == null) {
            return;
         }

         this.tableMenu.refresh();
         bar = this.tableMenu;
      }

      // Keeps the bar's current preferred width and fixes its preferred height at 15 pixels.
      bar.setPreferredSize(new Dimension(this.tableMenu.getPreferredSize().width, 15));
   }

   /**
    * Updates the hotkey bar for the given instrument, then gives it the same 15-pixel preferred
    * height that refreshLayout uses.
    */
   public void applyLayout(Instrument2 instrument) {
      HotkeyBar bar = this.tableMenu;
      if(PortfolioTable.modeFlag == 0) {
         if(bar == null) {
            return;
         }

         this.tableMenu.update(instrument);
         bar = this.tableMenu;
      }

      bar.setPreferredSize(new Dimension(this.tableMenu.getPreferredSize().width, 15));
   }

   static PopupButtonBar getPopupOf(PortfolioPopupMenu menu) {
      return menu.popupMenu;
   }
}
