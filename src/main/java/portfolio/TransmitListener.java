/*
 * Sends each click to the grouped model the controller holds at that moment.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Transmits the planned investment orders.
 */
class TransmitListener implements ActionListener {
	private final PortfolioModelsController controller;

	TransmitListener(PortfolioModelsController controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
		// The model is looked up per click, never cached here.
		PortfolioModelsController.accessGroupedModel(controller).transmitInvestmentOrders();
	}
}
