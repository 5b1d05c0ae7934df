package jxmlable;

/**
 * XML text that can't be read into the object it should fill.
 */
public class XmlParseException extends Exception {
    /**
     * Wraps whatever the XML reader or the filling of the object threw.
     */
    public XmlParseException(Throwable cause) {
        super(cause);
    }
}
