package pelbetec.selection;

/**
 * The check the order filters start with: the record is an active order row, so it has an order
 * to look at.
 */
class OrderTypeCheck {

    private OrderTypeCheck() {
    }

    static boolean check(OrderRecord oe) {
        // A record that is an order row is still refused while inactive.
        return oe.isOrderRow() && !oe.isInactive();
    }
}
