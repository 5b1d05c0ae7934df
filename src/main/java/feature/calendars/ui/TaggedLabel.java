/*
 * Tag label for calendar views with five pixels of bottom padding, the view colours, and the
 * client font enlarged by three points.
 */
package feature.calendars.ui;

import java.awt.Font;

import javax.swing.BorderFactory;

import trader.common.tag.Tag;
import trader.common.tag.TagLabel;

public class TaggedLabel extends TagLabel {

    /**
     * Create a label for the supplied tag.
     */
    public TaggedLabel(Tag tag) {
        super(tag);
        setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        CalendarStyles.applyViewColors(this);
        putClientProperty("noDistinctFg", Boolean.TRUE);
    }

    /**
     * Computed from the client font on every call rather than stored, so a font passed to setFont
     * is not what this returns.
     */
    @Override
    public Font getFont() {
        return CalendarStyles.enlargeFont(getAppFont());
    }

    private Font getAppFont() {
        return CalendarPanel.getClient().getFont();
    }
}
