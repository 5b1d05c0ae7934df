package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSections;

import javax.swing.JPanel;

import jclient.ClientContext;

/**
 * The fundamentals page's sections panel, owner of the sections dialog: the sections chosen there
 * become the active sections and the panel is laid out again.
 */
public class FundamentalsUi extends JPanel {
	public void applySections(ActiveSections sections) {
		// The shared sections change first; revalidate then repaint, so the new layout is done
		// before painting.
		ClientContext.getInstance().getCompanyFeatures().getSections().applySections(sections);
		revalidate();
		repaint();
	}
}
