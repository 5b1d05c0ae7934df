package feature.company.fundamentals.logic;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import pelbetec.HotkeyMgr;

/**
 * The fundamentals quote table component: a table of quotes beside a fundamentals page. A quote
 * selected in the table (by a hotkey through getSelector, or by the user) is shown on the page;
 * the table's hotkeys run through a FundamentalsHotkeyHandler.
 */
public class FundamentalsQuoteComponent
{
	private final FundamentalsPage page;
	private final FundamentalsQuoteTable quotes = new FundamentalsQuoteTable();

	public FundamentalsQuoteComponent( FundamentalsPage page )
	{
		this.page = page;
		quotes.getTable().getSelectionModel().addListSelectionListener( e -> {
			int index = quotes.getTable().getSelectedRow();
			// Only the settled selection acts, once per drag; -1, no row selected, is skipped.
			if ( !e.getValueIsAdjusting() && index >= 0 )
			{
				Row row = quotes.getRowFilter().getRow( index );
				// A row without an instrument changes nothing on the page.
				if ( row.getInstrument() != null )
				{
					// No focus move: the user's own selection already sits in the table.
					showQuote( row.getInstrument(), false );
				}
			}
		} );
	}

	/** the window the table is in, else the main window */
	public JFrame getFrame()
	{
		Window window = SwingUtilities.getWindowAncestor( quotes.getTable() );
		// A table in no JFrame, or not yet in any window, falls back to the main window.
		return window instanceof JFrame ? (JFrame) window : ClientContext.getMainFrame();
	}

	public FundamentalsQuoteTable getView()
	{
		return quotes;
	}

	public FundamentalsQuoteTable getQuoteTable()
	{
		return quotes;
	}

	public FundamentalsQuoteTable getModel()
	{
		return quotes;
	}

	/** selecting a quote here shows it, as a click on its row does */
	public FundamentalsQuoteTable getSelector()
	{
		return quotes;
	}

	public HotkeyMgr getHotkeyMgr()
	{
		return ClientContext.getInstance().getHotkeyManager();
	}

	/** Shows the quote's fundamentals on the page; focus moves to the table when asked. */
	public void showQuote( Instrument2 quote, boolean focus )
	{
		page.setInstrument( quote );
		if ( focus )
		{
			quotes.focus();
		}
	}
}
