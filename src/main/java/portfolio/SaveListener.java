/*
 * Sends each click to the grouped model the controller holds at that moment.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the planned investment orders untransmitted.
 */
class SaveListener implements ActionListener {
	private final PortfolioModelsController controller;

	SaveListener(PortfolioModelsController controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
		// The model is fetched on every click rather than kept, so a replaced model is the one
		// used.
		PortfolioModelsController.accessGroupedModel(controller).onSaveInvestmentOrdersSingle();
	}
}
