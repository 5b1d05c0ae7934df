package veldaren;

import java.util.List;

/**
 * A row of a tag editor: the tag's text, label, tool tip and description, whether it may be
 * edited or picked, and the choices offered for it (null for none).
 */
abstract class TagBase {
    final InstrumentDescriptor owner;
    /**
     * Kept as given, not copied; null means no choices.
     */
    private final List choices;

    TagBase(InstrumentDescriptor owner, List choices) {
        this.owner = owner;
        this.choices = choices;
    }

    abstract String getText();

    abstract String getLabel();

    abstract String getTooltip();

    abstract boolean isEditable();

    abstract boolean isSelectable();

    /** the choices given when the row was made; a row may offer others */
    List getChoices() {
        return choices;
    }

    abstract String getDescription();
}
