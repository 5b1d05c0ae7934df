/*
 * Builds the hotkey popup menu in sections, each opened by a header made from a location tag, then
 * installs menu support and registers the menu with the selector registry. Every item goes through
 * the overridden add, which remembers feature items so show can refresh them before each display.
 * Four items are kept in fields because show resets their visibility and enablement every time:
 * two feed items follow news availability and two tab items follow the RSE permission. The shared
 * alternate-mode flag cuts several sections short and stops add from adding anything.
 */
package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;

import feature.rss.NewsUtil;
import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.MenuSupport;
import jclient.action.FeatureMenuItem;
import jclient.action.ActionSupport;
import jclient.action.HeaderItem;
import jclient.action.ui2menu.ToolMenuItems;
import jclient.action.ui2menu.TradeMenuItems;
import jclient.page.ActionAdapter;

import veldaren.BasePopupMenu;

import trader.common.Icons;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.tab.TabController;

public class HotkeyMenu extends BasePopupMenu {

    /**
     * The static instance is set before any item is built, so getInstance already returns this
     * menu while it is still being filled. Sections are added in a fixed order, which is the order
     * they appear in the menu.
     */
    private HotkeyMenu() {
        instance = this;

        final ClientContext2 mainContext = getClient().getMainContext();
        ActionSupport actionSupport = new ActionSupport(mainContext);
        final TabController tabController = getClient().getTabController();
        MainWinHotkeyMgr hotkeyMgr = mainContext.getHotkeyManager();

        addTradeItems(actionSupport);
        addOrderItems(actionSupport);
        addDefaultItems();
        addTradingItems(hotkeyMgr, tabController);
        addAccountItems(mainContext, tabController);
        addReportItems(hotkeyMgr);

        // Menu support and registry registration come only after all sections are added;
        // selectorId is the key the menu is registered under.
        MenuSupport.install(this);
        getClient().getSelectorManager().getRegistry().register(this, this.selectorId);
    }

    /**
     * The header is added in both modes, and in the alternate mode the section ends there. The
     * extended item comes before the trade and action items, and only when the client config
     * enables the extended menu.
     */
    private void addTradeItems(final ActionSupport pAction) {
        addTagItem(DefaultLocationTag.TRADE_HEADER);
        if (HotkeyAction.altMode) {
            return;
        }

        if (getClient().getConfig().isExtendedMenu()) {
            add(TradeMenuItems.extendedItem());
        }
        add(TradeMenuItems.tradeItem());
        add(TradeMenuItems.actionItem(this.getClient(), pAction, false));
    }

    private void addOrderItems(final ActionSupport pAction2) {
        // Header followed by the single order item.
        addTagItem(DefaultLocationTag.ORDER_HEADER);

        add(TradeMenuItems.orderItem());
    }

    private void addDefaultItems() {
        addTagItem(DefaultLocationTag.DEFAULT_HEADER);

        add(TradeMenuItems.defaultItem());
    }

    /**
     * Chart, thumbnail chart, tab, layout, hotkey, window, context and hotkey-editor items follow
     * the header in this order. The thumbnail chart is built with FeatureMenuItem.create, so add
     * tracks it for refreshing in show.
     */
    private void addTradingItems(final HotkeyMgr pHotkeyMgr3, final TabController pPage3) {
        addTagItem(DefaultLocationTag.TRADING_HEADER);

        add(ToolMenuItems.chartItem());
        add(FeatureMenuItem.create(DefaultLocationTag.THUMBNAIL_CHART, Icons.chartIcon(),
                new ActionAdapter(new ThumbnailChartAction()), null));
        add(ToolMenuItems.tabItem(pPage3, false));
        add(ToolMenuItems.layoutItem(false));
        add(ToolMenuItems.hotkeyItem(pHotkeyMgr3));
        add(ToolMenuItems.windowItem());
        add(ToolMenuItems.contextItem(this.getClient().getMainContext(), false));
        add(ToolMenuItems.hotkeyEditorItem(pHotkeyMgr3));
    }

    /**
     * All four toggled items are created and stored before the early return, so show can use the
     * fields in either mode. Only the two tab items are added before that return.
     */
    private void addAccountItems(final ClientContext2 pContext4, final TabController pPage4) {
        addTagItem(DefaultLocationTag.ACCOUNT_HEADER);

        this.tertiaryItem = ToolMenuItems.tabPrimaryItem(pPage4);
        this.quaternaryItem = ToolMenuItems.tabSecondaryItem(pPage4);
        this.primaryItem = ToolMenuItems.feedPrimaryItem(false);
        this.secondaryItem = ToolMenuItems.feedSecondaryItem(false);

        add(this.tertiaryItem);
        add(this.quaternaryItem);
        if (HotkeyAction.altMode) {
            return;
        }

        // The tab options item is added only for an extended client, ahead of the two feed items
        // and the account item.
        if (getClient().isExtended()) {
            add(ToolMenuItems.tabOptionsItem(pPage4));
        }
        add(this.primaryItem);
        add(this.secondaryItem);
        add(ToolMenuItems.accountItem(false));
    }

    /**
     * The hotkey settings item is always handed to add. Outside the alternate mode the report item
     * needs both isExtended and isSupported, and returns early when isExtended is false. In the
     * alternate mode isExtended alone decides.
     */
    private void addReportItems(final HotkeyMgr pHotkeyMgr4) {
        addTagItem(DefaultLocationTag.REPORT_HEADER);

        add(ToolMenuItems.hotkeySettingsItem(pHotkeyMgr4));
        boolean showReport = getClient().isExtended();
        if (!HotkeyAction.altMode) {
            if (!showReport) {
                return;
            }
            showReport = getClient().isSupported();
        }
        if (showReport) {
            add(ToolMenuItems.reportItem());
        }
    }

    /**
     * Refreshes tracked feature items and recomputes item states before each display. Outside the
     * alternate mode every tracked item is refreshed before the primary feed item's visibility is
     * set.
     */
    @Override
    public void show(Component invoker, int x, int y) {
        final boolean altMode = HotkeyAction.altMode;
        final Iterator actionIterator = this.actions.iterator();
        while (true) {
            if (actionIterator.hasNext()) {
                ((FeatureMenuItem) actionIterator.next()).refresh();
                if (altMode) {
                    break;
                }
                continue;
            }
            boolean primaryVisible = NewsUtil.isAvailable();
            if (!altMode) {
                primaryVisible = !primaryVisible;
            }
            this.primaryItem.setVisible(primaryVisible);
            break;
        }

        // Each feed flag takes NewsUtil.isAvailable() and inverts it outside the alternate mode.
        // For example, news available gives hidden, disabled feed items normally, and shown,
        // enabled ones in the alternate mode.
        boolean primaryEnabled = NewsUtil.isAvailable();
        if (!altMode) {
            primaryEnabled = !primaryEnabled;
        }
        this.primaryItem.setEnabled(primaryEnabled);
        boolean secondaryVisible = NewsUtil.isAvailable();
        if (!altMode) {
            secondaryVisible = !secondaryVisible;
        }
        this.secondaryItem.setVisible(secondaryVisible);
        boolean secondaryEnabled = NewsUtil.isAvailable();
        if (!altMode) {
            secondaryEnabled = !secondaryEnabled;
        }
        this.secondaryItem.setEnabled(secondaryEnabled);

        // Both tab items follow the RSE permission for visibility and enablement. Because this is
        // re-read on every showing, a permission change takes effect the next time the menu opens.
        final boolean rseAllowed = getClient().getSettings().getPermissions().has("RSE");

        this.tertiaryItem.setVisible(rseAllowed);
        this.tertiaryItem.setEnabled(rseAllowed);
        this.quaternaryItem.setVisible(rseAllowed);
        this.quaternaryItem.setEnabled(rseAllowed);

        // States are set before the superclass displays the menu, so they apply to this showing.
        super.show(invoker, x, y);
    }

    /**
     * Entry point for HotkeyMenuFactory; it builds the menu through the private constructor.
     */
    HotkeyMenu(final HotkeyMenuFactory hotkeyMenuFactory) {
        this();
    }

    /**
     * In the alternate mode the item is returned without being added or tracked, so none of this
     * class's items, headers included, reach the menu. Otherwise FeatureMenuItems are remembered
     * in actions before the superclass adds the item.
     */
    @Override
    public JMenuItem add(final JMenuItem menuItem) {
        if (HotkeyAction.altMode)
            return menuItem;
        if ((menuItem instanceof FeatureMenuItem)) {
            final FeatureMenuItem action = (FeatureMenuItem) menuItem;
            this.actions.add(action);
        }
        return super.add(menuItem);
    }

    /**
     * The tag's text is passed twice, with the client's menu style. Headers also go through add,
     * so they obey the same alternate-mode rule.
     */
    private void addTagItem(final Tag pLocationTag) {
        add(new HeaderItem(pLocationTag.getText(),
                pLocationTag.getText(), this.getClient().getMenuStyle()));
    }

    /**
     * Returns the menu constructed most recently, or null before any has been built.
     */
    static HotkeyMenu getInstance() {
        return instance;
    }

    /**
     * Key under which the constructor registers this menu with the selector registry.
     */
    private final SelectionHolder selectorId = new SelectionHolder();
    /**
     * FeatureMenuItems collected by add, refreshed in insertion order by show.
     */
    private final ArrayList actions = new ArrayList();
    private static HotkeyMenu instance;
    /**
     * Feed items whose visibility and enablement show derives from news availability.
     */
    private JMenuItem primaryItem;
    private JMenuItem secondaryItem;
    /**
     * Tab items that show displays and enables only with the RSE permission.
     */
    private JMenuItem tertiaryItem;
    private JMenuItem quaternaryItem;
}
