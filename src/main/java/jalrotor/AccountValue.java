package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * An account value as the portfolio listeners see it: a key, its value and currency, its id and
 * the time it was stamped.
 */
public class AccountValue extends AccountTagValue {

    public AccountValue(AccountSpec spec, String key, String currency, String value, String stamp) {
        // The value starts with count 0, no slot (Integer.MAX_VALUE) and no request id. setId
        // gives the slot later.
        super(spec, key, currency, 0, value, stamp, Integer.MAX_VALUE, null);
    }

    public AccountSpec spec() { return getSpec(); }
    public String key() { return getTag(); }
    public String value() { return getValue(); }
    public String currency() { return getCurrency(); }
    public int id() { return getDdeId(); }
    public void setId(int id) { setSlot(id); }
    public String stamp() { return getTimeStamp(); }
    public void setStamp(String stamp) { setTimeStamp(stamp); }
}
