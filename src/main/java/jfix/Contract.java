package jfix;

/**
 * The terms of a traded contract as an execution report carries them: its security type, last
 * trade date (yyyymmdd, 0 for none), strike, right ('C', 'P' or 0) and multiplier, and for a combo
 * the description of its legs, which is its text; a single contract's text is empty.
 */
public class Contract {
    private final String secType;
    private final int lastTradeDate;
    private final double strike;
    private final char right;
    private final double multiplier;
    private final String legs;

    public Contract(String secType, int lastTradeDate, double strike, char right, double multiplier, String legs) {
        this.secType = secType;
        this.lastTradeDate = lastTradeDate;
        this.strike = strike;
        this.right = right;
        this.multiplier = multiplier;
        // Null legs become empty, so equals, hashCode and toString need no null check on them.
        this.legs = legs == null ? "" : legs;
    }

    /** the terms of the instrument's definition; a combo (BAG) names its legs by its description */
    public static Contract of(jclient.Instrument2 instrument) {
        jsecdef.SecDef def = instrument.getSecDef();
        String expiry = def.getExpiry();
        // Only exactly eight digits parse, e.g. "20260116"; "202601", null or any other text gives
        // 0.
        int lastTradeDate = expiry != null && expiry.matches("\\d{8}") ? Integer.parseInt(expiry) : 0;
        return new Contract(instrument.getSecType(), lastTradeDate, def.getStrike(), TypeCodes.format(def.getRight()).charAt(0),
                def.getMultiplier(), instrument.isCombo() ? instrument.getDescription() : "");
    }

    public String getSecType() {
        return secType;
    }

    public int getLastTradeDate() {
        return lastTradeDate;
    }

    public double getStrike() {
        return strike;
    }

    public char getRight() {
        return right;
    }

    public double getMultiplier() {
        return multiplier;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Contract)) {
            return false;
        }
        Contract other = (Contract) obj;
        // secType must not be null, or this throws; all six fields must match.
        return secType.equals(other.secType) && lastTradeDate == other.lastTradeDate && strike == other.strike
                && right == other.right && multiplier == other.multiplier && legs.equals(other.legs);
    }

    @Override
    public int hashCode() {
        // Hashes only type and legs; equal contracts still hash alike, since equals checks both.
        return secType.hashCode() * 31 + legs.hashCode();
    }

    @Override
    public String toString() {
        return legs;
    }
}
