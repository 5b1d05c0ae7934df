package feature.oats.dialog;

import jutils.ArString;

import trader.common.tag.Tag;

/**
 * A list of values the order dialogs remember (order references, customer accounts), and the tag
 * it is saved under.
 */
public interface OrderMemory {
    ArString getEntries();

    Tag getTag();
}
