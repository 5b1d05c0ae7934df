package jclient.action;

import jutils.FilterNode;

/**
 * Reads a "key=value" line into a node. The split is at the first '=', both sides trimmed; a line
 * without '=' is all key, with an empty value.
 */
public class KeyValueParser {

    public static FilterNode parse(String line) {
        // A null line is read as empty, which gives a node with an empty key and an empty value.
        String text = line == null ? "" : line;
        int i = text.indexOf('=');
        if (i < 0) {
            return new FilterNode(text.trim(), "");
        }
        // Only the first '=' splits, so "a = b=c" gives key "a" and value "b=c".
        return new FilterNode(text.substring(0, i).trim(), text.substring(i + 1).trim());
    }
}
