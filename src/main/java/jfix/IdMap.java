package jfix;

/**
 * The fields of a server message by tag.
 */
public class IdMap extends FixMessage {
    /**
     * Private: instances come only from parse.
     */
    private IdMap(String text) {
        super(text);
    }

    public static IdMap parse(String text) {
        return new IdMap(text);
    }

    /**
     * The field of the tag, as the parsed message holds it.
     */
    public String get(int tag) {
        return getField(tag);
    }
}
