package portfolio;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ClientContext;

import trader.common.ActionResource;

/**
 * Show market value report.
 * 
 */
class MarketValueAction extends trader.action.LocalizedAction {


	/**
	 * Creates new instance
	 * @param file
	 */
	MarketValueAction(final PortfolioToolbar file, final String key, ActionResource resource) {

		super(key, resource);

        this.file = file;
	}

	final PortfolioToolbar file;

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param event
	 *            event
	 */
	public void actionPerformed(final ActionEvent event) {

		// The report opens over the JFrame that contains the toolbar component; getAncestorOfClass
		// returns null when none is found.
		ClientContext.getInstance().getReports().open(
				"Market_Value",
				(JFrame) SwingUtilities.getAncestorOfClass(JFrame.class,
                        PortfolioToolbar.getComponent(file)));
	}
}
