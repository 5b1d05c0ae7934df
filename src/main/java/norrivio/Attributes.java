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

    private jibtypes.SlbType slbType;
    private String extendedDestination;

    /** makes the order a stock loan order of the given terms; null makes it a plain order */
    public void setSlbType(jibtypes.SlbType type) {
        slbType = type;
    }

    /** the kind of stock loan order the order is; null for a plain order */
    public norrivio.attribs.slb.SLBOrderTypeEnum getSlbOrderType() {
        return slbType == null ? null : norrivio.attribs.slb.SLBOrderTypeEnum.BORROW_LEND;
    }

    /** the destination beyond the order's exchange the order is routed on to; null for none */
    public String getExtendedDestination() {
        return extendedDestination;
    }

    public void setExtendedDestination(String destination) {
        extendedDestination = destination;
    }
}
