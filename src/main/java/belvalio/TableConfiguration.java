package belvalio;

import jxmlable.DontObfuscate;

/** The column widths of a window's table, in the order of the table's model columns */
public class TableConfiguration extends ExtendedConfiguration implements DontObfuscate {
    /** the widths, comma-separated; null until the table's widths were kept */
    private String m_widths;

    /** The kept widths, or null when none were kept */
    public int[] getWidths() {
        // An empty text also reads as none; setWidths on an empty array stores exactly that.
        if (m_widths == null || m_widths.length() == 0) {
            return null;
        }
        String[] parts = m_widths.split(",");
        int[] widths = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // A part that is not a number, such as the empty part in "80,,60", makes
            // Integer.parseInt throw NumberFormatException.
            widths[i] = Integer.parseInt(parts[i].trim());
        }
        return widths;
    }

    public void setWidths(int[] widths) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < widths.length; i++) {
            // {80, 120, 60} is stored as "80,120,60", with a comma before every width but the
            // first.
            text.append(i == 0 ? "" : ",").append(widths[i]);
        }
        m_widths = text.toString();
    }
}
