package portfolio;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import jclient.Refreshable;

import ji18n.Language;

/**
 * The pages of the portfolio window, one tab each; reloading the data refreshes each page that
 * can refresh itself.
 */
public class PortfolioView extends JPanel {

	private final JTabbedPane pages = new JTabbedPane();

	public PortfolioView() {
		super(new BorderLayout());
		add(pages, BorderLayout.CENTER);
	}

	/** Adds the page in a tab titled by the language key, and shows it. */
	public void addPage(final JComponent page, final String titleKey) {
		pages.addTab(Language.get(titleKey), page);
		// The new tab becomes the one shown.
		pages.setSelectedComponent(page);
	}

	public int getPageCount() {
		return pages.getTabCount();
	}

	/** Refreshes the view's pages on the event thread, whatever thread the accounts changed on. */
	static void refreshAccounts(final PortfolioView view) {
		// Swing components are touched only on the event thread, so the reload is queued rather
		// than run on the caller's thread.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.reloadData();
			}
		});
	}

	public void reloadData() {
		for (int i = 0; i < pages.getTabCount(); i++) {
			final Component page = pages.getComponentAt(i);
			// Pages that are not Refreshable keep what they show.
			if (page instanceof Refreshable) {
				((Refreshable) page).refresh();
			}
		}
	}

	private PortfolioPageType pageType = PortfolioPageType.Default;

	public PortfolioPageType getPageType() {
		return pageType;
	}

	public void setPageType(final PortfolioPageType pageType) {
		this.pageType = pageType;
		// Every page reloads at once to show the new grouping.
		reloadData();
	}

	/** the view switches its own pages */
	public PortfolioView getController() {
		return this;
	}

	/** Back to the first page, grouped as by default; the pages added after it close. */
	public void restoreDefaultPage() {
		// Removing from the end keeps the first tab at index 0; with one tab or none, nothing is
		// removed.
		while (pages.getTabCount() > 1) {
			pages.removeTabAt(pages.getTabCount() - 1);
		}
		// This also reloads the page that is left.
		setPageType(PortfolioPageType.Default);
	}
}
