package veldaren;

import trader.common.tag.Tag;

/**
 * A menu titled with a tag's text and named after its key.
 */
public class TagMenuEntry extends MenuEntry {

    public TagMenuEntry(Tag tag) {
        super(tag.text());
        // Named by the key, not the translated text, so lookups by name work in every language.
        setName(tag.getKey());
    }
}
