package pelbetec;

import jclient.Cell;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.MarketData;
import jclient.MarketRecord;
import jclient.Row;
import jclient.TablePage;

import jfix.FixOrderState;

import jutils.Log;

import trader.common.tag.Tag;
import trader.tab.TabController;

/**
 * Buys the instrument of the selected ticker row: an order row under the ticker row, a limit order
 * at the ask (at the market while the row has no ask), not yet sent; its Transmit sends it.
 */
public class DefaultBuyAction extends HotkeyAction {
    /**
     * A shared buy action; sell actions are built through the other constructor.
     */
    public static final DefaultBuyAction INSTANCE = new DefaultBuyAction();

    private final boolean sell;

    public DefaultBuyAction() {
        this(new Tag("Buy"), false); //$NON-NLS-1$
    }

    DefaultBuyAction(Tag tag, boolean sell) {
        super(tag);
        this.sell = sell;
    }

    @Override
    public void perform(ClientContext2 frame) {
        TabController tabs = ClientContext.getInstance().getFrameManager().getTabController();
        TablePage page = tabs.getPage();
        int index = tabs.getSelectedRow();
        Row row = page == null ? null : page.getRow(index);
        // Order rows (Cell) and rows without a contract are refused; only a ticker row can be
        // bought or sold.
        if (row == null || row instanceof Cell || row.getContract() == null) {
            Log.warn(getDescription() + ": no ticker row selected");
            return;
        }
        Cell order = new Cell(row.getContract());
        order.setSell(sell);
        // The quantity is the order ticket's default size.
        order.setQuantity(ClientContext.getInstance().getSettings().getTraderSettings().getOrderTicketConfig().getDefaultSize());
        MarketData data = row.getInstrument().getMarketData();
        // A sell prices at the bid and a buy at the ask. With no market data the price is
        // Double.MAX_VALUE, and isValid decides whether it can be used.
        double price = data == null ? Double.MAX_VALUE : sell ? data.getBid() : data.getAsk();
        if (MarketRecord.isValid(price)) {
            order.setLimitPrice(price);
        } else {
            order.setOrderTypeCode("MKT"); //$NON-NLS-1$
        }
        // State NONE leaves the order unsent until its Transmit.
        order.setState(FixOrderState.NONE);
        // The new order row's index is used for the selection, not the ticker row's.
        int orderIndex = page.insertRow(index, order);
        // A full data change repaints the table so the inserted row shows before it is selected.
        page.fireTableDataChanged();
        page.selectRow(orderIndex);
    }
}
