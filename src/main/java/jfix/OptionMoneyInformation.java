package jfix;

/**
 * The server's word on an option position: whether the option (by its contract id) is in the money.
 */
public class OptionMoneyInformation {
    private final int conid;
    private final boolean inMoney;

    /**
     * conid is the option's contract id. The object is not changed after it is built.
     */
    public OptionMoneyInformation(int conid, boolean inMoney) {
        this.conid = conid;
        this.inMoney = inMoney;
    }

    public int getConid() {
        return conid;
    }

    public boolean isInMoney() {
        return inMoney;
    }
}
