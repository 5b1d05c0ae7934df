package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * One tagged value of an account in one currency. The DDE id doubles as the entry's slot;
 * Integer.MAX_VALUE means no slot has been given.
 */
public class AccountTagValue {
    private final AccountSpec spec;
    private final String tag;
    private final String currency;
    private final int count;
    private String value;
    private String timeStamp;
    /**
     * This field is not final. setSlot replaces it, so getDdeId and getSlot always return the same
     * value.
     */
    private int ddeId;
    private final String reqId;

    /**
     * No argument is checked: nulls are kept as given, and toString prints them as null.
     */
    public AccountTagValue(AccountSpec spec, String tag, String currency, int count, String value,
                         String timeStamp, int ddeId, String reqId) {
        this.spec = spec;
        this.tag = tag;
        this.currency = currency;
        this.count = count;
        this.value = value;
        this.timeStamp = timeStamp;
        this.ddeId = ddeId;
        this.reqId = reqId;
    }

    public AccountSpec getSpec() { return spec; }
    public String getTag() { return tag; }
    /** The key the entry's value is filed under: its tag */
    public String getFirstKey() { return tag; }
    public String getCurrency() { return currency; }
    public int getCount() { return count; }
    /** The count is also the entry's level index. */
    public int getIndex() { return count; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public int getDdeId() { return ddeId; }
    /**
     * This reads the same field as getDdeId.
     */
    public int getSlot() { return ddeId; }
    public void setSlot(int slot) { ddeId = slot; }
    public String getReqId() { return reqId; }

    @Override
    public String toString() {
        // The count, time stamp and request id are left out.
        return "AccountTagValue [" + spec + " " + tag + "=" + value + " " + currency + " id=" + ddeId + "]";
    }
}
