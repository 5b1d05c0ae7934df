package trader.common.order;

import trader.common.data.table.DataColumn;

import trader.configuration.data.TraderConfig;

/**
 * One order made from a configured column: the column, the configuration it came from, its
 * kind and its description.
 */
public class OrderRecord {

    private final DataColumn column;
    private final TraderConfig config;
    private final OrderKind kind;
    private final OrderInfo orderInfo;

    /**
     * No argument is checked. Any of them may be null, and the getters hand it back as it was
     * given; the fields are final.
     */
    public OrderRecord(DataColumn column, TraderConfig config, OrderKind kind, OrderInfo orderInfo) {
        this.column = column;
        this.config = config;
        this.kind = kind;
        this.orderInfo = orderInfo;
    }

    public DataColumn getColumn() {
        return column;
    }

    public TraderConfig getConfig() {
        return config;
    }

    public OrderKind getKind() {
        return kind;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
