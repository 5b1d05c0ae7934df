/*
 * A read-only tag entry that displays a formatted message line. Label, tooltip and description
 * come from fixed DefaultLocationTag texts, it offers no choices and is never editable, and its
 * selectability and text are set when it is built. The constructor is private, so instances are
 * created only from inside this class.
 */
package veldaren;

import java.util.List;

import jutils.Log;
import trader.common.tag.DefaultLocationTag;

/**
 * a single null tag without any choices. used for message block.
 */
class TaggedMessage extends TagBase {
    private final String text;
    private final boolean selectable;
    final InstrumentDescriptor owner;


    @Override
    String getText() {
        return text;
    }

    @Override
    String getLabel() {
        return DefaultLocationTag.MESSAGE_LABEL.getText();
    }

    @Override
    String getTooltip() {
        return DefaultLocationTag.MESSAGE_TOOLTIP.getText();
    }

    @Override
    boolean isEditable() {
        return false;
    }

    @Override
    boolean isSelectable() {
        return selectable;
    }

    @Override
    List getChoices() {
        return null;
    }

    @Override
    String getDescription() {
        return DefaultLocationTag.MESSAGE_DESCRIPTION.getText();
    }


    private TaggedMessage(InstrumentDescriptor owner, int level, String tagName, String trimmedStr, boolean selectable) {
        super(owner, null);
        this.owner = owner;
        this.selectable = selectable;
        String indentStr;


        // The text carries the level and tagName, and adds trimmedStr through the detail format
        // only when Log.textEquals finds it differs from tagName.
        if (Log.textEquals(tagName, trimmedStr)) {
            indentStr = DefaultLocationTag.LEVEL_NAME_FORMAT.format(new String[]{String.valueOf(level), tagName});
        } else {
            indentStr = DefaultLocationTag.LEVEL_NAME_DETAIL_FORMAT.format(new String[]{String.valueOf(level), tagName, trimmedStr});
        }

        this.text = indentStr;
    }
}
