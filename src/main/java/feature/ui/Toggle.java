package feature.ui;

/**
 * An on/off setting that a toggle button or menu item shows and changes.
 */
public interface Toggle {
	/**
	 * Both the setting and the control that shows it take the new state.
	 */
	void setSelected(boolean selected);

	boolean isSelected();
}
