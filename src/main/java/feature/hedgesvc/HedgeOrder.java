package feature.hedgesvc;

import jclient.Instrument2;

/**
 * An order that offsets a position: its account, contract, the position's quantity and the side
 * ('1' buy, '2' sell) that offsets it.
 */
public class HedgeOrder {
    private final String account;
    private final Instrument2 contract;
    private final double position;
    private final char side;

    public HedgeOrder(String account, Instrument2 contract, double position, char side) {
        this.account = account;
        this.contract = contract;
        this.position = position;
        this.side = side;
    }

    public String getAccount() {
        return account;
    }

    public Instrument2 getContract() {
        return contract;
    }

    /** the quantity the order trades: the size of the position */
    public double getQuantity() {
        // The position's sign is dropped because the side gives the direction, so a position of
        // -300 gives a quantity of 300.
        return Math.abs(position);
    }

    public boolean isSell() {
        // Only '2' sells; any other side, '1' or not, buys.
        return side == '2';
    }
}
