package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * No-operation action listener.
 */
class EmptyActionListener implements ActionListener {

	/**
	 * {@inheritDoc}
	 * Does nothing.
	 */
	public void actionPerformed(ActionEvent event) {
	}
}
