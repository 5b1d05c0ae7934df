package veldaren;

/**
 * Cell editor of a day, typed as yyyyMMdd.
 */
public class DateFieldEditor extends JTSDateCellEditor {
	public DateFieldEditor() {
		// Eight digits and no separators: four for the year, two for the month, two for the day.
		super("yyyyMMdd");
	}
}
