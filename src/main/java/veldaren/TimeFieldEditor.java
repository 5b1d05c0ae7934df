package veldaren;

/**
 * Cell editor of a time of day, typed as HH:mm:ss.
 */
public class TimeFieldEditor extends JTSDateCellEditor {
	public TimeFieldEditor() {
		// A 24-hour pattern with seconds, for example 14:05:09.
		super("HH:mm:ss");
	}
}
