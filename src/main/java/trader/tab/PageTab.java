package trader.tab;

import java.awt.Font;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import jcolumn.ColumnRegistry;
import jcolumn.Layout;

import jclient.ClientContext2;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;
import jclient.popup.RowPopupMenu;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

import pelbetec.selection.SelectionProvider;

/**
 * A ticker page of the main window: one table of rows in the default layout of the ticker
 * columns.
 */
public class PageTab extends MainTab {
    private final PageContent pageContent;
    private final TablePage page;
    private final CustomTable table;
    /** the page's quick filter: only the rows one of whose cells shows its text show */
    private final QuickFilterField quickFilter = new QuickFilterField();

    public PageTab(PageContent content) {
        super(content);
        this.pageContent = content;
        // A page made with a named layout shows that layout, which the client's layouts hold.
        Layout named = content.getLayoutName() == null ? null
                : jclient.ClientContext.getInstance().getLayouts().findLayout(content.getLayoutName());
        // A null name, or a name the client's layouts do not hold, gives the default columns.
        Layout layout = named != null ? named : ColumnRegistry.defaultColumns.createLayout();
        // The table gets only the shown columns, in layout order; the page still keeps the whole
        // layout.
        this.page = new TablePage(columnsOf(layout));
        page.setLayout(layout);
        page.setName(content.getName());
        this.table = new CustomTable(page);
        new PageTransferHandler(page).attachTo(table);
        // Every change of the filter refilters the table by its text and column.
        quickFilter.addFilterListener(filter -> table.filterRows(filter.getText(), filter.getColumnIndex()));
    }

    /** The columns the layout shows, in its order. */
    private static TableColumnList columnsOf(Layout layout) {
        TableColumnList list = new TableColumnList();
        for (Iterator it = layout.getColumns().iterator(); it.hasNext();) {
            IColumn column = (IColumn) it.next();
            if (column.shown())
                list.add(column);
        }
        return list;
    }

    public CustomTable getTable() {
        return table;
    }

    public TablePage getWindowPage() {
        return page;
    }

    /** The page's table keeps its own selection, as the page manager's pages do. */
    public SelectionProvider getSelectionProvider() {
        // The provider comes from the page manager, not from this tab's table.
        return client.getPageManager().getSelectionProvider();
    }

    /**
     * Once shown, the page joins those the page manager finds and numbers. Its table carries the
     * rows' menu, which its context menu keys show too, and covers the page's whole view, so the
     * menu opens below the last row too.
     */
    public void onInit() {
        client.getPageManager().register(page);
        table.setComponentPopupMenu(createPopupMenu());
        new jclient.action.ViewPanel(client.getMainWindow()).installContextMenuKeys(table);
        table.setFillsViewportHeight(true);
    }

    /** Removing the page closes it, which takes it out of the page manager's pages. */
    public void onRemoved(DetachedPage frame) {
        // The page is closed before the base class handles the removal.
        page.close();
        super.onRemoved(frame);
    }

    /** The page's tool bar: its quick filter. */
    public javax.swing.JToolBar createToolBar() {
        javax.swing.JToolBar bar = new javax.swing.JToolBar();
        bar.setFloatable(false);
        bar.add(quickFilter);
        return bar;
    }

    /** The page's table, scrolling, under its tool bar, in the panel a window shows the page in. */
    public TabHost getTabHost() {
        // The panel is made once, but its contents are rebuilt on every call: a new tool bar, and
        // a new scroll pane that takes the table from the old one, since a Swing component has one
        // parent.
        if (host == null) {
            host = new PagePanel(this);
        }
        host.removeAll();
        host.add(createToolBar(), java.awt.BorderLayout.NORTH);
        host.add(new javax.swing.JScrollPane(table), java.awt.BorderLayout.CENTER);
        return host;
    }

    private PagePanel host;

    public String getName() {
        return pageContent.getName();
    }

    /** The page shows under its new name from now on, and is saved under it. */
    public void rename(String name) {
        pageContent.setName(name);
        // Both the content and the table page are renamed, so the saved name and the shown name
        // agree.
        page.setName(name);
    }

    public String getId() {
        // The id follows the name, so it changes on rename.
        return "Page " + getName();
    }

    public void setVisibleState(boolean b) {
        table.setVisible(b);
    }

    public void setFont(Font f) {
        table.setFont(f);
    }

    public void setMenuVisible(boolean b) {
        setMenuBarVisible(b);
    }

    /** The rows' context menu: its items edit the rows of the page through the page's window. */
    public JPopupMenu createPopupMenu() {
        DetachedPage frame = getFrame();
        // Any frame that is not a ClientContext2, null included, falls back to the main window.
        return new RowPopupMenu(frame instanceof ClientContext2 ? (ClientContext2) frame : client.getMainWindow());
    }

    /** Whether a row of the page shows the instrument. */
    public boolean matches(Instrument2 tw) {
        for (int i = 0; i < page.getRowCount(); i++) {
            Row row = page.getRow(i);
            if (row != null && row.getInstrument() != null && row.getInstrument().equals(tw))
                return true;
        }
        return false;
    }

    public boolean isPrintable() {
        return true;
    }

    /**
     * The page's hotkey commands: Fundamentals opens the fundamentals page of the page's active row,
     * Set Alarm sets a price alert on its contract; the page runs no other command of its own.
     */
    private final trader.common.hotkey.HotkeyCommand hotkeys = new cybezo.hotkey.HotkeyRegistry() {
        public void onAddFundamentals() {
            int row = page.getActiveRowIndex();
            // Without an active row the refresh gets Instrument2.NONE rather than null.
            client.getFundamentalsManager().refresh(row >= 0 ? page.getRow(row).getInstrument() : Instrument2.NONE);
        }

        public void execute(pelbetec.HotkeyAction action, Object param) {
            // Only the alarm action is handled here; every other action goes to the registry.
            if (action instanceof pelbetec.SetAlarmAction)
                setAlarm();
            else
                super.execute(action, param);
        }
    };

    /**
     * Asks the price of an alert on the active row's contract. The alert triggers once the last
     * price reaches it from the side the price is on now, with a popup and a sound; it is named
     * after its condition.
     */
    private void setAlarm() {
        int row = page.getActiveRowIndex();
        Instrument2 instrument = row >= 0 ? page.getRow(row).getInstrument() : null;
        if (Instrument2.isUndefined(instrument)) {
            jutils.Log.showError(table, ji18n.Language.get("Please_select_a_contract"));
            return;
        }
        double last = instrument.getMarketData().getLastPrice();
        boolean known = instrument.getMarketData().hasPrice();
        String text = javax.swing.JOptionPane.showInputDialog(table, instrument.getSymbol() + " "
                + trader.alert.data.PriceCondition.TYPE, known ? String.valueOf(last) : "");
        // Cancel sets no alert.
        if (text == null)
            return;
        trader.alert.data.AlertDefinition alert = new trader.alert.data.AlertDefinition(null);
        trader.alert.data.PriceCondition condition = new trader.alert.data.PriceCondition(alert, instrument);
        try {
            // On unparsable text the price stays as the condition had it, and validate() decides.
            condition.setPrice(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            // no price: the condition's check tells the user
        }
        try {
            condition.validate();
        } catch (trader.alert.data.InvalidConditionException e) {
            jutils.Log.showError(table, e.getMessage());
            return;
        }
        // A price below the last one triggers on a fall. For example, with last 100 and an alert
        // at 95, it fires at 95 or below. A price at or above the last one, or an unknown last
        // price, keeps the condition's default operator.
        if (known && condition.getPrice() < last)
            condition.setOperator(trader.alert.data.ComparisonCondition.Operator.LESS_OR_EQUAL);
        alert.getConditions().add(condition);
        alert.setName(trader.alert.data.AlertDescriber.describe(condition));
        alert.setShowPopup(true);
        alert.setPlaySound(true);
        // The alert is stored only after its condition has passed validate().
        client.getClientService().getChainStore().add(alert);
    }

    public trader.common.hotkey.HotkeyCommand getHotkeyDescriptor() {
        return hotkeys;
    }
}
