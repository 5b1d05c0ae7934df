package feature.oats.table.column;

import java.awt.Color;

/**
 * Base of the OATS report table's columns. A report row's background follows its state: new,
 * sent but not confirmed, saved, or saved with errors.
 */
public abstract class AbstractReportColumn {
    /**
     * Static and shared, so every column subclass paints a given row state in the same colour.
     */
    public static final Color NEW_COLOR = new Color(255, 255, 224);
    public static final Color UNCONFIRMED_COLOR = new Color(255, 228, 181);
    public static final Color SAVED_COLOR = new Color(224, 255, 224);
    public static final Color ERROR_COLOR = new Color(255, 204, 204);
}
