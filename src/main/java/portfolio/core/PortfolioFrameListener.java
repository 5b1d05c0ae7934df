/*
 * Listens to one portfolio analysis frame inside the IA frame. On close, it drops that frame's
 * portfolio from the owner's open set and selects its name in the portfolio chooser. It uses the
 * display name when the portfolio is an IaPortfolio and display names are shown. The reference is
 * then cleared so that a repeated close does nothing. On activation, it revalidates and repaints
 * the portfolio panel if one exists.
 */
package portfolio.core;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import ia.gui.PortfolioPanel;

import riskenv.ia.PortfolioIf;
import riskenv.risknav.PortfolioAnalysisFrameIf;

class PortfolioFrameListener extends InternalFrameAdapter {
	PortfolioIf portfolio;
	final PortfolioAnalysisFrameIf frame;
	final IaFrame owner;

	PortfolioFrameListener(
			IaFrame owner, PortfolioAnalysisFrameIf frame) {
		this.owner = owner;
		this.frame = frame;
		// Captured once at construction, so later changes to the analysis's portfolio are not seen
		// here.
		this.portfolio = this.frame.getAnalysis().getPortfolio();
	}

	public void internalFrameClosed(InternalFrameEvent e) {
		boolean legacy = IaMode.legacy;
		PortfolioIf current = this.portfolio;

		if (current == null)
			return;
		if (!legacy) {
			IaFrame.openPortfolios(this.owner).remove(this.portfolio);
			current = current instanceof IaPortfolio ? this.portfolio : null;
		}
		IaPortfolio p = current instanceof IaPortfolio ? (IaPortfolio) current : null;
		String selectedName = this.portfolio.getName();
		if (!legacy) {
			if (p != null && IaFrame.showDisplayNames()) {
				selectedName = p.displayName();
			}
			IaFrame.portfolioChooser(this.owner).select(selectedName);
		}
		// Clearing this makes a second close event return early at the null check.
		this.portfolio = null;
	}

	public void internalFrameActivated(InternalFrameEvent e) {
		PortfolioPanel p = IaFrame.portfolioPanel(this.owner);
		if (p == null) {
			return;
		}
		if (!IaMode.legacy) {
			IaFrame.portfolioPanel(this.owner).revalidate();
			p = IaFrame.portfolioPanel(this.owner);
		}
		p.repaint();
	}
}
