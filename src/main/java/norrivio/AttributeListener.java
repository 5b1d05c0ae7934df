package norrivio;

/**
 * Told when an attribute of an order is set or changed, and when it is taken away.
 */
public interface AttributeListener {

    /**
     * Called both when an attribute is first set and when its value changes.
     */
    void onAttributeChanged(Attribute attribute);

    void onAttributeRemoved(Attribute attribute);
}
