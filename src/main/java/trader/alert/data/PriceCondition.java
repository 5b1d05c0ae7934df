/*
 * Compares the instrument's last price with a set limit under the operator. ClientService reads
 * the last price and skips the test while it is NaN or Double.MAX_VALUE.
 */
package trader.alert.data;

import jclient.Instrument2;
import jutils.Log;

/**
 * Met when the instrument's last price reaches the given price.
 */
public class PriceCondition extends ValueCondition {
    public static final ConditionType TYPE = new ConditionType(TYPE_PRICE, "Price");

    /**
     * Double.MAX_VALUE until set. With <= and a limit of 100, a last price of 99.5 meets it and
     * 100.5 does not.
     */
    private double price = Double.MAX_VALUE;

    public PriceCondition(AlertOwner owner, Instrument2 instrument) {
        super(owner, TYPE.getCode(), instrument);
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public Condition copy() {
        PriceCondition copy = new PriceCondition(getOwner(), getInstrument());
        copy.price = price;
        // copyOperator also copies the operator and the connector, so the copy joins the next
        // condition the same way.
        return copyOperator(copy);
    }

    @Override
    public void validate() throws InvalidConditionException {
        validateInstrument();
        if (!Log.isValid(price))
            throw new InvalidConditionException("No price for the price condition");
    }

    @Override
    public String toText() {
        return label() + "Price " + getOperator().getSign() + " " + Log.formatNumber(price);
    }

    @Override
    public String toXml() {
        return xml("price", instrumentXml(), Log.formatNumber(price));
    }
}
