/*
 * Holds a name and value, either given directly or parsed from one name=value text;
 * AbstractFixConnection parses its message-type and body-length header tags with it.
 */
package jconnection;

import java.util.StringTokenizer;

import jutils.Log;

/**
 * A Tag is a name=value pair.
 */
public class Tag {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /** Returns the number of bytes the tag will occupy when encoded */
    public int encodedLength() {
        // Name length plus value length plus two; name 35 and value A give 5.
        return name.length() + value.length() + 2;
    }

    public Tag(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Tag(String tag) {
        // StringTokenizer drops empty tokens, so "a=b=c" keeps value b, and "9=" gets an empty
        // value and a logged error.
        StringTokenizer st = new StringTokenizer(tag, "=");
        name = st.nextToken();
        if (st.hasMoreTokens()) {
            value = st.nextToken();
        } else {
            Log.err("Error: tag " + name + " has no value");
            value = "";
        }
    }

    /**
     * An empty or non-numeric value yields 0, so a malformed body-length tag reads as zero.
     */
    public int getIntValue() {
        try {
            if (Log.isNotEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException ex) {
            Log.exception(ex);
        }

        return (0);
    }

    @Override
    public String toString() {
        return ("" + name + "=" + value);
    }
}
