/*
 * Immutable handle for an order, in whichever form its constructor chose; the unused fields hold
 * -1, null or false. Equality and hashing pick the form in priority order: a positive order id
 * first, then the new-order cell, then the row.
 */
package jclient;

/**
 * An order can be represented three ways:<br>
 * * an existing row <br>
 * * a newly submitted order whose id hasn't been assigned yet <br>
 * * by the long order id <br>
 *
 */
public class OrderRef implements OrderHandle {

    public long getOrderId() {
        return orderId;
    }

    public Row getRow() {
        return row;
    }

    public boolean isRowFlag() {
        return rowFlag;
    }

    public Cell getNewOrder() {
        return newOrder;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isCompleted() {
        return completed;
    }
    private final long orderId;
    private final Row row;
    private final boolean rowFlag;
    private final Cell newOrder;
    private final boolean pending;
    private final boolean completed;

    /** the id of the order: its server id, else the index of the new order; -1 for a row */
    public long getId() {
        return hasOrderId() ? orderId : newOrder != null ? newOrder.getOrderIndex() : -1;
    }

    public boolean hasOrderId() {
        // Only positive ids count, so the -1 set by the row and new-order constructors, or a zero,
        // means there is no id.
        return orderId > 0;
    }

    public boolean hasRow() {
        return row != null;
    }

    public boolean hasNewOrder() {
        return newOrder != null;
    }

    /**
     * Pending and completed can be set only in this id form; the other constructors fix both to
     * false.
     */
    public OrderRef(long orderId, boolean pending, boolean completed) {
        this.orderId = orderId;
        this.pending = pending;
        this.row = null;
        this.rowFlag = false;
        this.newOrder = null;
        this.completed = completed;
    }

    public OrderRef(Row row, boolean rowFlag) {
        this.orderId = -1;
        this.row = row;
        this.rowFlag = rowFlag;
        this.newOrder = null;
        this.pending = false;
        this.completed = false;
    }

    public OrderRef(Cell newOrder) {
        this.orderId = -1;
        this.row = null;
        this.rowFlag = false;
        this.newOrder = newOrder;
        this.pending = false;
        this.completed = false;
    }
    
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof OrderRef)) {
            return false;
        }

        OrderRef orderRef = (OrderRef) object;
        // The form is decided by this object alone. New orders and rows are compared by reference,
        // which matches the identity hashes used in hashCode.
        if (this.hasOrderId()) {
            return orderRef.orderId == this.orderId;
        } else if (this.hasNewOrder()) {
            return orderRef.newOrder == this.newOrder;
        } else {
            return orderRef.row == this.row;
        }
    }

    public int hashCode() {
        // Follows the same form order as equals.
        if (this.hasOrderId()) {
            // Folds the 64-bit id into an int the same way Long.hashCode does.
            return (int) (orderId ^ (orderId >>> 32));
        } else if (this.hasNewOrder()) {
            return System.identityHashCode(newOrder);
        } else {
            return System.identityHashCode(row);
        }
    }

    public String toString() {
        return "OrderId:" + orderId
                + ";row=" + row + "/" + rowFlag
                + ";newOrder=" + newOrder
                + ";completed=" + completed;
    }
}
