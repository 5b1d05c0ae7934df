package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the investment and goes back to the models.
 */
class CancelListener implements ActionListener {
	private final PortfolioModelsController controller;

	CancelListener(PortfolioModelsController controller) {
		this.controller = controller;
	}

	/**
	 * Only forwards the click; the controller decides what cancelling the investment undoes.
	 */
	public void actionPerformed(ActionEvent e) {
		controller.onCancelInvestment();
	}
}
