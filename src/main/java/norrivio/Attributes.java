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

    /**
     * One value per attribute kind, keyed by the descriptor's class; the map keeps the order in
     * which kinds were first set.
     */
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
            // Setting a kind again replaces its value but keeps its place in the order.
            values.put(descriptor.getClass(), descriptor.withValue(value));
        }
    }

    /** Takes the attribute of the kind away. */
    public void remove(Class<?> kind) {
        values.remove(kind);
    }

    /** the contract whose trading hours the order follows; Integer.MAX_VALUE for none */
    public void setParentConid(int conid) {
        // The value is stored as given, Integer.MAX_VALUE included.
        put(norrivio.attribs.ParentRTHAttrib.INSTANCE, Integer.valueOf(conid));
    }

    public void putAll(Attributes other) {
        // Kinds set in other replace those here, and kinds only here remain; FIX fields merge the
        // same way, and the remaining fields take other's values.
        values.putAll(other.values);
        displayType = other.displayType;
        guaranteed = other.guaranteed;
        fixFields.putAll(other.fixFields);
        comboActive = other.comboActive;
        clearing = other.clearing;
        shareQuantity = other.shareQuantity;
        slbType = other.slbType;
        extendedDestination = other.extendedDestination;
    }

    private norrivio.attribs.Clearing clearing;

    /** where the order is cleared; null for the account's own clearing */
    public norrivio.attribs.Clearing getClearing() {
        return clearing;
    }

    public void setClearing(norrivio.attribs.Clearing clearing) {
        this.clearing = clearing;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setLiquidityFlag(boolean addLiquidity) {
        // False clears the flag rather than storing false.
        put(AddLiquidity.INSTANCE, addLiquidity ? Boolean.TRUE : null);
    }

    /**
     * Double.MAX_VALUE clears the offset.
     */
    public void setPercentOffset(double offset) {
        // An offset of 1.5 stores 1.5; Double.MAX_VALUE clears it.
        put(PercentOffset.INSTANCE, (offset == Double.MAX_VALUE) ? null : Double.valueOf(offset));
    }

    /** the money the order is worth; Double.MAX_VALUE for none, which clears it */
    public double getMonetaryValue() {
        Object value = getValue(norrivio.attribs.MonetaryValueShares.class);
        // setMonetaryValue always stores a Double, so the cast holds.
        return (value == null) ? Double.MAX_VALUE : ((Double) value).doubleValue();
    }

    public void setMonetaryValue(double value) {
        put(norrivio.attribs.MonetaryValueShares.INSTANCE, (value == Double.MAX_VALUE) ? null : Double.valueOf(value));
    }

    /**
     * Unlike the monetary value, this is a plain field, not an attribute, so clear and contains
     * never see it.
     */
    private double shareQuantity = Double.MAX_VALUE;

    /** the shares the monetary value buys; Double.MAX_VALUE for none */
    public double getShareQuantity() {
        return shareQuantity;
    }

    public void setShareQuantity(double quantity) {
        shareQuantity = quantity;
    }

    public boolean isWorkThisOrder() {
        return Boolean.TRUE.equals(getValue(WorkThisOrder.class));
    }

    public void setWorkThisOrder(boolean work) {
        // False is stored, not cleared, so contains reports the kind after
        // setWorkThisOrder(false).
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
        // Any stored value other than Unit.CASH, or none at all, gives PRICE.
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
        // Any non-null loan type gives BORROW_LEND.
        return slbType == null ? null : norrivio.attribs.slb.SLBOrderTypeEnum.BORROW_LEND;
    }

    /** the destination beyond the order's exchange the order is routed on to; null for none */
    /** the broker that works a not-held order: the extended destination; null while none is named */
    public String getNotHeldSource() {
        // An empty destination counts as none.
        return extendedDestination == null || extendedDestination.length() == 0 ? null : extendedDestination;
    }

    public String getExtendedDestination() {
        return extendedDestination;
    }

    public void setExtendedDestination(String destination) {
        extendedDestination = destination;
    }

    /** a combo order goes guaranteed (all legs fill or none) unless set otherwise */
    private boolean guaranteed = true;

    public boolean isGuaranteed() {
        return guaranteed;
    }

    public void setGuaranteed(boolean guaranteed) {
        this.guaranteed = guaranteed;
    }

    public boolean has(Attribute attribute) {
        return contains(attribute);
    }

    /** the combo's ratio factor; Double.MAX_VALUE for none */
    public double getRatioFactor() {
        Object value = getValue(norrivio.attribs.RatioFactor.class);
        // A value that is not a number counts as none.
        return (value instanceof Number) ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    /** whether a value of the attribute's kind is held */
    public boolean contains(Attribute attribute) {
        return values.containsKey(attribute.getClass());
    }

    /**
     * A combo order's leg-in fields, by the FIX tags the order message carries them in: leg-in
     * priority (6851), largest segment size (6852), times (6860, 6861) and offset (6866) to turn
     * the second leg into a market order.
     */
    private final Map<Integer, Number> fixFields = new LinkedHashMap<Integer, Number>();

    /** the value held under the FIX tag, or null */
    public Number getFixValue(int fixTag) {
        // The int is boxed, so lookups match the keys stored by setFixValue and setLeginPrio.
        return fixFields.get(fixTag);
    }

    public void setFixValue(int fixTag, Number value) {
        fixFields.put(fixTag, value);
    }

    /** the leg that fills first (0 the first); Integer.MAX_VALUE for none chosen */
    public int getLeginPrio() {
        Number priority = fixFields.get(6851);
        return priority == null ? Integer.MAX_VALUE : priority.intValue();
    }

    public void setLeginPrio(int priority) {
        // setLeginPrio(1) stores Integer 1 under 6851, and getLeginPrio then returns 1.
        fixFields.put(6851, priority);
    }

    /** Drops the value of the attribute's kind, and the one held under its FIX tag. */
    public void clear(Attribute attribute) {
        values.remove(attribute.getClass());
        // Both are dropped, even when only one was held.
        fixFields.remove(attribute.getFixTag());
    }

    /** the order is worked as a combo (the ticket's combo mode) */
    private boolean comboActive;

    public boolean isComboActive() {
        return comboActive;
    }

    public void setComboActive(boolean comboActive) {
        this.comboActive = comboActive;
    }

    /** the order type collected with the attributes (AttributeHolders), or null */
    private jibtypes.OrderType collectedOrderType() {
        // The order type is looked up by the class of the ORDER_TYPE holder, the key put would use
        // for it.
        Object type = getValue(norrivio.attribs.holder.AttributeHolders.ORDER_TYPE.getClass());
        return type instanceof jibtypes.OrderType ? (jibtypes.OrderType) type : null;
    }

    /** a relative order, pegged to the quote with a limit, may keep its price to the NBBO */
    public boolean allowsPriceCap() {
        return collectedOrderType() == jibtypes.OrderType.PERCENT_OFFSET;
    }

    /** an order pegged to the quote without a limit must keep its price to the NBBO */
    public boolean requiresPriceCap() {
        return collectedOrderType() == jibtypes.OrderType.PEG_AUX;
    }

    /** the attributes the order holds */
    public java.util.Collection<Attribute> values() {
        // A live view, in the order the kinds were first set.
        return values.values();
    }

    /** the order's limit price: its LimitPrice attribute; Double.MAX_VALUE for none */
    public double limitPrice() {
        Object price = getValue(norrivio.attribs.holder.LimitPriceHolder.class);
        return price instanceof Number ? ((Number) price).doubleValue() : Double.MAX_VALUE;
    }
}
