package feature.company.fundamentals.logic;

import javax.swing.JFrame;

import lannovio.BookEntry;

import jclient.TablePage;

import jcolumn.Columns;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;
import trader.order.OrderHotkeys;

/**
 * Connects hotkey commands to the fundamentals quote component. The frame, view focus, hotkey
 * manager, columns and row filter all come from that component, and both contexts are the
 * fundamentals quote table. Selection-based actions are switched off, while quote selection and
 * order creation look only at the first record.
 */
public class FundamentalsHotkeyHandler extends HotkeyCommand {

	private final FundamentalsQuoteComponent fundamentals;


 /**
 * @return Returns the fundamentals.
 */
public FundamentalsQuoteComponent getFundamentals() {
	return fundamentals;
}


	@Override
	public Context getContext()
	{
		return Context.FUNDAMENTALS_QUOTE_TABLE;
	}

	@Override
	public Context getSelectionContext()
	{
		return Context.FUNDAMENTALS_QUOTE_TABLE;
	}

	/**
	 * @param fundamentals
	 *            the fundamentals component
	 */
	public FundamentalsHotkeyHandler( FundamentalsQuoteComponent fundamentals )
	{
		super( OrderHotkeys.FUNDAMENTALS );
		this.fundamentals = fundamentals;
	}

	@Override
	public JFrame getFrame()
	{
		return fundamentals.getFrame();
	}

	@Override
	public void focusView()
	{
		fundamentals.getView().focus();
	}

	@Override
	public HotkeyMgr getHotkeyMgr()
	{
		return fundamentals.getHotkeyMgr();
	}

	@Override
	public Columns getColumns()
	{
		return fundamentals.getQuoteTable()
				.getColumns();
	}

	/**
	 * Both selection checks answer false whatever records are passed.
	 */
	@Override
	public boolean isSelectionEnabled( OrderRecord[] selection )
	{
		return false;
	}

	@Override
	public boolean isAlternateSelectionEnabled( OrderRecord[] selection )
	{
		return false;
	}


	@Override
	public TablePage getRowFilter()
	{
		return fundamentals.getModel()
				.getRowFilter();
	}

	/**
	 * @param selection
	 *            the selected records
	 * @param byKey
	 *            whether the selector handles the quote
	 */
	public void selectQuote( OrderRecord[] selection, boolean byKey )
	{
		// Null and empty selections do nothing; otherwise only the first record's instrument is
		// used.
		if ( selection == null )
		{
			return;
		}
		if ( selection.length == 0 )
		{
			return;
		}
		// With byKey the instrument goes through the component's selector; otherwise the component
		// shows the quote directly, with true passed.
		if ( byKey )
		{
			fundamentals.getSelector().select(
					selection[ 0 ].getInstrument() );
		}
		else
		{
			fundamentals.showQuote(
					selection[ 0 ].getInstrument(), true );
		}

	}

	@Override
	public void createOrder( CreateOrderAction action,
			OrderRecord[] orderModels )
	throws HotkeyException
	{
		// Only the first record decides. A BookEntry goes to the overload that takes a single book
		// entry, while any other record type, or an empty array, falls back to the inherited
		// handling of the whole array.
		if ( orderModels.length > 0 )
		{
			if ( orderModels[ 0 ] instanceof BookEntry )
			{
				createOrder( action,
						(BookEntry) orderModels[ 0 ] );
			}
			else
			{
				super.createOrder( action, orderModels );
			}
		}
		else
		{
			super.createOrder( action, orderModels );
		}
	}

}
