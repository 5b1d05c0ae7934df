package solleza.parser;

/**
 * Reads a result set's XML text element by element without building a document: the current
 * element's attributes are read by name, and nextElement steps to the element that follows.
 */
class XmlTagReader {
    private final String xml;
    /** start and end of the current element's start tag */
    private int tagStart;
    private int tagEnd;
    /** where the next element is looked for */
    private int cursor;

    /**
     * @param root the element to start in; null for the first element of the text
     */
    XmlTagReader(String xml, ResultSetXmlTag root) {
        this.xml = xml;
        // A root the text lacks, or text without elements, leaves the reader at the end: getValue
        // then gives null and nextElement false.
        int start = root == null ? firstElement(0) : xml.indexOf(root.startTag());
        if (start < 0) {
            tagStart = tagEnd = cursor = xml.length();
            return;
        }
        enter(start);
        // the events are the children of the root, so they are looked for inside it
        cursor = tagEnd;
    }

    /** The value of the attribute of the current element, or null when it has none */
    String getValue(ResultSetXmlTag attribute) {
        String key = attribute.getName() + "=\"";
        int at = tagStart;
        // Only hits before tagEnd count, so attributes of later elements are never read.
        while ((at = xml.indexOf(key, at)) >= 0 && at < tagEnd) {
            // The name must follow white space so "id" does not match inside a longer attribute
            // name; at is past the tag's '<', so at - 1 is valid.
            if (Character.isWhitespace(xml.charAt(at - 1))) {
                int valueStart = at + key.length();
                int valueEnd = xml.indexOf('"', valueStart);
                // The value runs to the next quote, with entities left as they are: id="1.2.3"
                // gives 1.2.3.
                return valueEnd < 0 ? null : xml.substring(valueStart, valueEnd);
            }
            // Not a whole name: look further on in the tag.
            at += key.length();
        }
        return null;
    }

    /**
     * Makes the next element the current one if it has the given name; else nothing moves and
     * false is returned.
     */
    boolean nextElement(ResultSetXmlTag tag) {
        int start = firstElement(cursor);
        // Only the element right after the cursor is tried; one of another name stops it, so
        // callers try the names they expect in turn.
        if (start < 0 || !xml.startsWith(tag.startTag(), start)) {
            return false;
        }
        int after = start + tag.startTag().length();
        // The name must end here, so "<Tick" does not match "<Ticks".
        if (after >= xml.length() || !(Character.isWhitespace(xml.charAt(after)) || xml.charAt(after) == '/' || xml.charAt(after) == '>')) {
            return false;
        }
        enter(start);
        // A self-closing "<Tick .../>" has no children; tagEnd - 2 is the '/' before '>'.
        if (xml.charAt(tagEnd - 2) == '/') {
            cursor = tagEnd;
        } else {
            int close = xml.indexOf("</" + tag.getName() + ">", tagEnd);
            // "</" plus the name plus ">" is the name's length and 3; without an end tag reading
            // ends at the text's end.
            cursor = close < 0 ? xml.length() : close + tag.getName().length() + 3;
        }
        return true;
    }

    private void enter(int start) {
        tagStart = start;
        int end = xml.indexOf('>', start);
        // A tag without '>' runs to the end of the text.
        tagEnd = end < 0 ? xml.length() : end + 1;
    }

    /** Start of the first element at or after from, past white space, the XML declaration and comments */
    private int firstElement(int from) {
        int at = from;
        while (true) {
            at = xml.indexOf('<', at);
            // A '<' as the last character starts no element.
            if (at < 0 || at + 1 >= xml.length()) {
                return -1;
            }
            char c = xml.charAt(at + 1);
            // The declaration and comments are skipped up to their first '>'.
            if (c == '?' || c == '!') {
                at = xml.indexOf('>', at);
                if (at < 0) {
                    return -1;
                }
                continue;
            }
            if (c == '/') {
                // the end of the enclosing element: no further element inside it
                return -1;
            }
            return at;
        }
    }
}
