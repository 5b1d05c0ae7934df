package feature.calendars.ui;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Its font is recomputed on every getFont call, so it follows changes to the client font.
 */
public class ScaledLabel extends JLabel {

    /**
     * Creates a label with the given text and the calendar view colours.
     *
     * @param text label text
     */
    public ScaledLabel(String text) {
        setText(text);
        CalendarStyles.applyViewColors(this);
        // Marks the label to keep its own foreground colour.
        putClientProperty("noDistinctFg", Boolean.TRUE);
    }

    @Override
    public Font getFont() {
        return CalendarStyles.growFont(getAppFont());
    }

    private Font getAppFont() {
        return CalendarPanel.getClient().getFont();
    }
}
