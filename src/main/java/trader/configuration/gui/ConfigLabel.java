package trader.configuration.gui;

import trader.common.tag.Tag;
import trader.common.tag.TagLabel;

/**
 * The caption of a setting in the configuration panels; its text is the tag's key resolved
 * through the language table.
 */
public class ConfigLabel extends TagLabel {
    public ConfigLabel(Tag tag) {
        // The text is the tag's key resolved through the language table, not a literal.
        super(tag);
    }
}
