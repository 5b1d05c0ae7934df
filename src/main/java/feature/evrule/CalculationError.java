package feature.evrule;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The kinds of failure of an economic value calculation.
 */
public class CalculationError {
	public enum ErrorType {
		/** The rule itself could not be applied to the instrument */
		INVALID_RULE("OptionPane.warningIcon"),
		/** The rule's algorithm failed on the given values */
		ALGORITHM_ERROR("OptionPane.errorIcon");

		private final String iconKey;

		ErrorType(String iconKey) {
			this.iconKey = iconKey;
		}

		public Icon icon() {
			// Read from the current look and feel on every call; null if it defines no such icon.
			return UIManager.getIcon(iconKey);
		}
	}
}
