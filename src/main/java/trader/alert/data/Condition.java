/*
 * Base for alert conditions: it holds the owning AlertOwner, a type code fixed at construction and
 * a changeable connector. It also declares the copy, validate, text and XML operations that each
 * subclass must supply. appendTo writes the type and connector into a FIX message through
 * FixWriter, while readFrom restores only the connector from a FixGroup. The two comparison
 * methods match conditions by type and connector identity.
 */
package trader.alert.data;

import jfix.FixWriter;

/**
 * Base class for alert conditions. The type is fixed at construction, and the connector starts as
 * ConditionConnector.DEFAULT.
 */
public abstract class Condition {
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_QUANTITY = 3;
    public static final int TYPE_VOLUME = 4;
    public static final int TYPE_TIME = 5;
    public static final int TYPE_STATUS = 6;
    public static final int TYPE_ACTION = 7;
    public static final int TYPE_OTHER = 99;
    
    public static final int MODE_ALL = 1;
    
    public static final int NONE = -1;

    private final AlertOwner owner;
    private final int type;
    private ConditionConnector connector = ConditionConnector.DEFAULT;

    public abstract Condition copy();

    public abstract void validate() throws InvalidConditionException;

    public abstract String toText();

    public abstract String toXml();

	public ConditionConnector getConnector() {
		return connector;
	}

	public final AlertOwner getOwner() {
		return owner;
	}

	public int getType() {
		return type;
	}

	public void setConnector(ConditionConnector connector) {
		this.connector = connector;
	}

	public Condition(AlertOwner owner, int type) {
		this.owner = owner;
		this.type = type;
	}
	
    /**
     * Copies the connector from another condition.
     */
    public void copyConnector(Condition other) {
    	// Shares the other condition's connector object; because connectors are compared by
    	// reference, the two conditions then match on connector.
    	connector = other.connector;
    }
    
    private static final int FLAG_HIDDEN = 2;
    
    public void appendTo(StringBuffer msb, boolean flag) {
        // Writes the type code and then the connector code, whose form depends on flag through
        // ConditionConnector.toCode.
        FixWriter.append(msb, 6222, type );
        FixWriter.append(msb, 6137, connector.toCode(flag));
    }

    public void appendHeader(StringBuffer msb) {
        // Writes FLAG_HIDDEN under the same tag that appendTo uses for the type code.
        FixWriter.append(msb, 6222, FLAG_HIDDEN);
    }

    public void readFrom(FixGroup group) throws ConditionReadException {
        // Only the connector is read back, and the type stays as set by the constructor. The field
        // must be present, since getChar takes its first character.
        connector = ConditionConnector.fromCode(group.getChar(6137));
    }

    /**
     * Compares two conditions by type and connector.
     */
    public boolean sameTypeAndConnector(Condition other) {
        if (type != other.type)
            return false;
        // Connectors are compared with ==, so two distinct connector objects do not match even if
        // they are equivalent.
        if (connector == other.connector)
            return true;
        return false;
    }

    /**
     * Compares two conditions by type and connector.
     */
    public boolean matchesCondition(Condition other) {
        if (type != other.type)
            return false;
        if (connector == other.connector)
            return true;

        return false;
    }

    @Override
    public String toString() {
        return "Condition: type [" + type + "], m_connector [" + connector + "]";
    }

    /**
     * Does nothing here; subclasses may override it to clear their state.
     */
    public void reset() {
        // no-actions
    }
    
    public final boolean isGroup() {
    	// Checked with instanceof, so subclasses of GroupCondition also count as groups.
    	return this instanceof GroupCondition;
    }
    
    public final boolean isValueCondition() {
    	return this instanceof ValueCondition;
    }
}
