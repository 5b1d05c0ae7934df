package portfolio;

import jalrotor.portfolio.PortfolioTable;

import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header of a {@link PortfolioTable} that installs its own header UI.
 */
class ResizingTableHeader extends JTableHeader
{

	/**
	 * Constructor. Chains up to the super implementation
	 * @param columnModel
	 */
	ResizingTableHeader(PortfolioTable pt, TableColumnModel columnModel)
	{
		super(columnModel);
		this.pt = pt;
	}

	final PortfolioTable pt;

	/**
	 * @see javax.swing.table.JTableHeader#updateUI()
	 */
	@Override
	public void updateUI()
	{
		// The header UI is replaced with this header's own UI, then size and layout are recomputed
		// so the new UI takes effect.
		setUI(createHeaderUI());
		resizeAndRepaint();
		invalidate();
	}

	
	/**
	 * Creates the table header UI for this header.
	 */
		private TableHeaderUI createHeaderUI()
		{
			return new ResizingTableHeaderUI(this);
		}

	// Accessors for the protected resizing column
	static TableColumn getResizingColumn(ResizingTableHeader header)
	{
		// Both accessors return the same inherited resizingColumn field; it is null when no column
		// is being resized.
		return header.resizingColumn;
	}

	static TableColumn peekResizingColumn(ResizingTableHeader header)
	{
		return header.resizingColumn;
	}

}
