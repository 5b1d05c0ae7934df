package norrivio;

import jclient.Instrument2;
import jclient.OrderCreator;

import ixnorel.CodeMsgPair;
import ixnorel.ValidationException;

/**
 * An order attribute that an order placed through the API may set by its API name; a value the
 * attribute refuses fails with the attribute's error code.
 */
public interface APIAttribute {

    /**
     * The name by which the API sets this attribute on an order.
     */
    String getApiName();

    /**
     * The code a ValidationException carries when this attribute refuses a value or an order.
     */
    CodeMsgPair getErrorCode();

    /** Reads the API's text value and sets it on the order being created. */
    void applyApiValue(String stringVal, OrderCreator creator) throws ValidationException;

    /** Checks the order being created for the given contract once all values are applied. */
    void validateApi(Instrument2 ctr, OrderCreator creator) throws ValidationException;
}
