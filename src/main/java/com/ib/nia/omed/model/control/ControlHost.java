package com.ib.nia.omed.model.control;

/**
 * What holds the controls of a curve: it turns them on while there are edits to apply.
 */
public interface ControlHost {
	void addControl(DatasetControl control);

	void removeControl(DatasetControl control);

	/**
	 * Called with true while edits are pending, and with false once none remain.
	 */
	void setControlsEnabled(boolean enabled);
}
