package jcolumn;

/** A column with one setting that a page stores and gives back when it is laid out again. */
public interface SettingColumn {
	/**
	 * The page hands back the value getSettingValue gave when it stored the layout.
	 */
	void setSettingValue(Object value);

	Object getSettingValue();
}
