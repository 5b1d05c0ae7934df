package pelbetec;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * A hotkey that creates an order of one side ('1' buy, '2' sell) on the contract it is used on.
 */
public class CreateOrderAction extends HotkeyAction {
    /**
     * Buy is bound to the open-item location and sell to the edit-item location.
     */
    public static final CreateOrderAction BUY = new CreateOrderAction(DefaultLocationTag.OPEN_ITEM, '1');
    public static final CreateOrderAction SELL = new CreateOrderAction(DefaultLocationTag.EDIT_ITEM, '2');

    private final OrderSpec orderSpec;

    public CreateOrderAction(Tag tag, char side) {
        super(tag);
        orderSpec = new OrderSpec(side);
    }

    public OrderSpec getOrderSpec() {
        return orderSpec;
    }

    /** What the action's order is made of: its side. */
    public static class OrderSpec {
        private final char side;

        /**
         * The side is stored as given and not checked; '1' and '2' are the only values used here.
         */
        public OrderSpec(char side) {
            this.side = side;
        }

        public char getSide() {
            return side;
        }
    }
}
