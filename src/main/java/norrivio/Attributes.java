package norrivio;

import java.util.LinkedHashMap;
import java.util.Map;

import norrivio.attribs.AddLiquidity;
import norrivio.attribs.PercentOffset;
import norrivio.attribs.SolicitedCross;
import norrivio.attribs.TrailingUnit;
import norrivio.attribs.WorkThisOrder;
import norrivio.attribs.scale.UseParentTradePrice;

import trader.order.Unit;

/**
 * The attribute values of one order, by attribute kind.
 */
public class Attributes {

    private final Map<Class<?>, Attribute> values = new LinkedHashMap<Class<?>, Attribute>();
    private int displayType;

    public Attribute getAttribute(Class<?> kind) {
        return values.get(kind);
    }

    public Object getValue(Class<?> kind) {
        Attribute attribute = values.get(kind);
        return (attribute == null) ? null : attribute.getValue();
    }

    /**
     * Sets the value of the descriptor's kind; null clears it.
     */
    public void put(Attribute descriptor, Object value) {
        if (value == null) {
            values.remove(descriptor.getClass());
        } else {
            values.put(descriptor.getClass(), descriptor.withValue(value));
        }
    }

    /** Takes the attribute of the kind away. */
    public void remove(Class<?> kind) {
        values.remove(kind);
    }

    /** the contract whose trading hours the order follows; Integer.MAX_VALUE for none */
    public void setParentConid(int conid) {
        put(norrivio.attribs.ParentRTHAttrib.INSTANCE, Integer.valueOf(conid));
    }

    public void putAll(Attributes other) {
        values.putAll(other.values);
        displayType = other.displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setLiquidityFlag(boolean addLiquidity) {
        put(AddLiquidity.INSTANCE, addLiquidity ? Boolean.TRUE : null);
    }

    /**
     * Double.MAX_VALUE clears the offset.
     */
    public void setPercentOffset(double offset) {
        put(PercentOffset.INSTANCE, (offset == Double.MAX_VALUE) ? null : Double.valueOf(offset));
    }

    public boolean isWorkThisOrder() {
        return Boolean.TRUE.equals(getValue(WorkThisOrder.class));
    }

    public void setWorkThisOrder(boolean work) {
        put(WorkThisOrder.INSTANCE, Boolean.valueOf(work));
    }

    public boolean isSolicited() {
        return Boolean.TRUE.equals(getValue(SolicitedCross.class));
    }

    public void setSolicited(boolean solicited) {
        put(SolicitedCross.INSTANCE, Boolean.valueOf(solicited));
    }

    /**
     * Price unless cash was chosen.
     */
    public Unit getAuxUnit() {
        return (getValue(TrailingUnit.class) == Unit.CASH) ? Unit.CASH : Unit.PRICE;
    }

    public boolean usesParentOffset() {
        return Boolean.TRUE.equals(getValue(UseParentTradePrice.class));
    }
}
