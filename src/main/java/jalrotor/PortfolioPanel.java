package jalrotor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import jalrotor.marketvalue.MarketValueSection;
import jalrotor.portfolio.PortfolioSection;
import jalrotor.portfolio.PositionSide;

import pelbetec.selection.SelectionGroup;

import belvalio.IContentProvider;

import trader.common.ListenerUtils;

/**
 * Panel displaying portfolio information including market value and positions.
 * <p>
 * This panel combines market value summary and portfolio position tables
 * with selection synchronization between them.
 * </p>
 *
 */
public class PortfolioPanel extends JPanel {

	/** The portfolio type */
	private final PortfolioType portfolioType;

	/** Market value section */
	private final MarketValueSection marketValueModel;

	/** Long positions portfolio component */
	private final PortfolioSection longPortfolio;

	/** Short positions portfolio component */
	private final PortfolioSection shortPortfolio;

	/** Shared selection model synchronized between long and short portfolios */
	private final SelectionGroup selectionModel;

	/** Header panel containing market value and portfolios */
	private final JPanel header;

	/**
	 * Returns the portfolio type.
	 *
	 * @return The portfolio type
	 */
	public PortfolioType getPortfolioType() {
		return portfolioType;
	}

	/**
	 * Returns the market value section.
	 *
	 * @return The market value section
	 */
	public MarketValueSection getMarketValueModel() {
		return marketValueModel;
	}

	/**
	 * Returns the long positions portfolio component.
	 *
	 * @return The long portfolio component
	 */
	public PortfolioSection getLongPortfolio() {
		return longPortfolio;
	}

	/**
	 * Returns the short positions portfolio component.
	 *
	 * @return The short portfolio component
	 */
	public PortfolioSection getShortPortfolio() {
		return shortPortfolio;
	}

	public PortfolioPanel(IContentProvider contentProvider, PortfolioType type) {
		// The header stays empty until buildLayout adds the section panels to it.
		header = ListenerUtils.createBoxPanel(3);
		portfolioType = type;
		// All three sections share one content provider and portfolio type. The long and short
		// sections differ only by side.
		marketValueModel = new MarketValueSection(contentProvider, type);
		longPortfolio = new PortfolioSection(contentProvider, type, PositionSide.LONG);
		shortPortfolio = new PortfolioSection(contentProvider, type, PositionSide.SHORT);

		// Synchronize selection between long and short portfolios
		selectionModel = new SelectionGroup(null);
		// Only the two position tables join the shared selection. The market value table keeps its
		// own selection.
		selectionModel.add(shortPortfolio.getTable());
		selectionModel.add(longPortfolio.getTable());
	}

	/**
	 * Refreshes the models of all sections.
	 */
	public void refreshModels() {
		marketValueModel.refreshModels();
		longPortfolio.refreshModels();
		shortPortfolio.refreshModels();
	}

	/**
	 * Notifies market value model that underlying data changed.
	 */
	public void onModelsChanged() {
		// Only the market value section is notified. The position sections are not.
		marketValueModel.onModelsChanged();
	}

	/**
	 * Checks if portfolio has any rows to display.
	 *
	 * @return true if any of the sections has rows
	 */
	public boolean hasRows() {
		// The panel has no rows only when all three tables are empty.
		return shortPortfolio.getTableModel().getRowCount() > 0
				|| longPortfolio.getTableModel().getRowCount() > 0
				|| marketValueModel.getTable().portfolioTableModel().getRowCount() > 0;
	}

	/**
	 * Builds the panel layout with all component panels.
	 * <p>
	 * Layout order (top to bottom):
	 * <ol>
	 * <li>Market Value panel</li>
	 * <li>Long portfolio panel</li>
	 * <li>Short portfolio panel</li>
	 * </ol>
	 * </p>
	 */
	public void buildLayout() {
		// The constructor does not lay anything out. This method must run before the panel shows
		// its sections.
		BorderLayout borderLayout = new BorderLayout();
		setLayout(borderLayout);
		// In the North slot the header keeps its preferred height and stretches only horizontally.
		add(header, "North");

		header.add(marketValueModel.getPanel());
		// 5-pixel vertical gaps separate the market value, long and short panels.
		header.add(Box.createVerticalStrut(5));
		header.add(longPortfolio.getPanel());
		header.add(Box.createVerticalStrut(5));
		header.add(shortPortfolio.getPanel());
		// Adds a 5-pixel top margin and no margin on the other sides.
		setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
	}

	/**
	 * Refresh the visible part of the list.
	 */
	public void refreshAll() {
		marketValueModel.refreshVisible();
		longPortfolio.refreshVisible();
		shortPortfolio.refreshVisible();
	}

	/**
	 * Reloads data for all components.
	 */
	public void reloadAll() {
		marketValueModel.reload();
		longPortfolio.reload();
		shortPortfolio.reload();
	}

	/**
	 * Applies font to all component panels.
	 *
	 * @param font The font to apply
	 */
	public void applyFont(Font font) {
		marketValueModel.setTableFont(font);
		longPortfolio.setTableFont(font);
		shortPortfolio.setTableFont(font);
	}

	/**
	 * Clears all sections and the shared selection.
	 */
	public void clearAll() {
		marketValueModel.clear();
		longPortfolio.clear();
		shortPortfolio.clear();
		// The shared selection is cleared after the sections, so no selection outlives their rows.
		selectionModel.clear();
	}
}
