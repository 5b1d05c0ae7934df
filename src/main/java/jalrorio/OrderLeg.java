package jalrorio;

import scanner.Leg;

/**
 * A leg of a combo order: the contract it trades and its ratio.
 */
public class OrderLeg extends Leg {
    public OrderLeg(int conid, int ratio) {
        super(conid, ratio);
    }

    /**
     * Same value as getConid.
     */
    public int getContractId() {
        return getConid();
    }
}
