/*
 * Shows, edits and sorts an order's stop price, or its trailing percent for trailing-percent order
 * types. initColumn must run before any editing, because it creates the search field that both the
 * cell editor and prepareEditor use. An edit passes through isCellEditable, then prepareEditor,
 * which fills the field with market-rule price choices and the current text from getValue, then
 * setCellValue. setCellValue parses and checks the text, stores the stop price and may adjust the
 * limit or parent price to match. getText and formatPrice return a label chosen by order type, not
 * a price.
 */
package jcolumn;

import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.scale.UseParentTradePrice;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Cell;
import jclient.Row;
import jclient.ClientContext;

import ji18n.Language;

import jibtypes.OrderType;

import jtable.basic.ClickTarget;
import jtable.basic.TableView;

import jcolumn.sort.SortModel;

import veldaren.JTSCellEditor;
import veldaren.SearchTextField;

import jutils.Log;

import trader.common.PriceUtil;
import trader.common.ScanException;
import trader.common.document.DocumentFactory;
import trader.common.tag.DefaultLocationTag;

import jxmlable.DontObfuscate;

/** Column for the stop price field. */
class StopPriceColumn
    extends OrderColumn
    implements  DontObfuscate,
                CellTextSource
{
     /** Column for Stop Price field. */
    StopPriceColumn()
    {
        super( 3240, ColumnGroups.ORD_PRICES);
        m_alignment = SwingConstants.RIGHT;
        m_fg = Color.black;
        m_bg = Color.white;
	}

    @Override
    public void initColumn( ClientContext context, Layout layout, int i)
    {
        // Passes the fixed id 3240 instead of the argument, matching the constructor.
        super.initColumn( context, layout, 3240);

		headerText = DefaultLocationTag.STOP_PRICE.getText();
    
        tooltip =
            Language.getString( "Column_Tip_42");

        searchField = new SearchTextField();
        searchField.setDocument(DocumentFactory.create(4, false));
        m_editor = new JTSCellEditor(searchField);
    }

	/** The label of the order's stop price, as a hotkey shows it. */
	public String getText( Cell cell)
	{
		// Returns a label from formatPrice, not the price itself.
		return formatPrice( cell);
	}

	/** Returns the stop price label for the cell's order type. */
	public String formatPrice( Cell orderPrice)
	{
		// A null cell and any order type that does not use a trailing percent both get the stop
		// price label. Only trailing-percent types get the trailing percent label.
		if( orderPrice == null)
			return DefaultLocationTag.STOP_PRICE.getText();

		if( orderPrice.getOrderType().usesTrailingPercent())
			return PriceUtil.TRAILING_PERCENT.getText();
			
		return DefaultLocationTag.STOP_PRICE.getText();
	}

	

	/** Highlights non-empty cells of stop orders. */
    @Override
    public void styleCell( Row row, boolean addToCache, Component component)
	{
		// Empty cells get only the base styling. Non-empty cells skip it and are highlighted only
		// for stop order types. A row without a cell is judged by OrderType.DEFAULT.
		if( Log.isEmpty( ( (JLabel)component).getText()))
		{
			super.styleCell( row, addToCache, component);
            return;
		}

        Cell cell = row.getCell();
		OrderType Status = null;

		if( cell == null)
			Status = OrderType.DEFAULT;
		else
	    {
            cell = row.getCell();
			Status = cell.getOrderType(); 
	    }

		if( Status.isStop())
		{
			highlight( component);
		}
	}

    @Override
    public void configureRenderer( TableView table, Object row, 
        Component component, boolean selected, boolean hasFocus)
    {
        super.configureRenderer( table, row, component, 
            selected, hasFocus);
        
        // Runs after the base renderer setup, so the instrument style is applied on top of it.
        InstrumentCellStyle.apply(
            component, 
            ( (Row) row).getInstrument());
    }
    
    
    
	/**
	 * Null until initColumn creates it. prepareEditor depends on it being set.
	 */
	private transient SearchTextField searchField;

	/** Determines whether the column is editable. */
    @Override
	public boolean isCellEditable( TableView table, Object row)
	{
		Row r = (Row)row;

		boolean result = false;

        Cell cell = r.getCell();
        if( cell == null)
            return result;

		// Editable only when a cell exists, either the stop price holder is active or the touched
		// trigger is set, and UseParentTradePrice allows editing.
		boolean modMode =
			( StopPriceHolder.STOP_PRICE.isActive( cell)
			  || TouchedTrigger.TRIGGER.isSet( cell))
            && UseParentTradePrice.isEditable( cell);

		result = modMode;

		return result;
	}

    @Override
    public void prepareEditor( TableView table, Object row, 
        Component component, boolean selected)
	{
		Cell cell = ( (Row)row).getCell();

		// Assumes the row has a cell. The choices are built around the current stop price, using
		// the order defaults and the STOP_PRICE price mode.
		jmarketrules.MarketRule marketRule = cell.getMarketRule();

		double price = cell.getStopPrice();

		String[] items = marketRule.getPriceChoices(
			price, cell, getContext().getOrderDefaults(), 
			StopPriceHolder.STOP_PRICE.getPriceMode() );

		searchField.setItems( items,
			getValue( (Row)row) );
	}

    @Override
    public final Object getValue( Row row)
	{
		return getStopPriceText( row);
	}

	/** Returns the stop price or trailing percent text, depending on order type. */
	private static String getStopPriceText( Row row)
	{
		if( row == null)
			return null;

        Cell cell = row.getCell(); 
        if( cell == null)
            return null;

		// Stop-price types are checked first, so a type that uses both a stop price and a trailing
		// percent shows the stop price string.
		if( cell.getOrderType().usesStopPrice() )
		    return row.getCell().getStopPriceString();
		else if( cell.getOrderType().usesTrailingPercent())
        {
            cell = row.getCell();
          return cell.getTrailingPercentText();
        }
        else
			return null;
	}

	/** Do simple price validity checks.
     *  If price is set to blank,
	 * the underlying value is reset to Double.MAX_VALUE.
	 */
	public final void setCellValue(
        TableView table,
        Object row,
        Object value // String is ok.
    )
	{
		Row r = (Row) row;

		// Steps run in this order: accept, blank handling, parse, validity check, confirmation,
		// then the writes. Any failure returns before the cell is changed.
		if( !acceptsValue( value, r) )
			return;

		String priceText = valueToText( value);

		Cell cell = r.getCell();
		jmarketrules.MarketRule mr = cell.getMarketRule();

		// Blank text clears the stop to Double.MAX_VALUE, unless the order type requires a stop
		// price; in that case an error is shown and nothing changes.
		if( Log.isBlank( priceText))
		{
			if( cell.getOrderType().requiresStopPrice() )
			{
				showError( r, DefaultLocationTag.STOP_PRICE_REQUIRED.getText() );
			}
			else
				cell.setStopPrice( Double.MAX_VALUE);
			return;
		}

		double newValue = 0.0;

		try
		{
			// A ScanException sets ClickTarget.inputError and reports itself. A
			// NumberFormatException shows the INVALID_PRICE message with the typed text.
			newValue = mr.parsePrice( priceText,
				cell.getContract(), true);
		}
		catch( ScanException ex0)
		{
			ClickTarget.inputError = true;
			ex0.report();
			return;
		}
		catch( NumberFormatException ex)
		{
			String msg = DefaultLocationTag.INVALID_PRICE
			   .format( new String[]{ priceText } );

			showError( r, msg);

			return;
		}

		if( !trader.common.PriceUtil.isValidPrice( newValue, cell,
			isInlineEdit( table, row))
		)
		{
			showError( r, (String) null);
			return;
		}

		// The old stop, the limit price and the offset are read before any write, so the
		// readjustment below compares against the values from before the edit.
		double oldValue = cell.getStopPrice();

		double lastPrice = cell.getLimitPrice();
		double offset = cell.getAuxData().getOffset();

		// If the user does not confirm, the method returns with the cell untouched.
		if( !trader.common.PriceUtil.confirmPrice(
			this, r, priceText, newValue)
        )
			return;

		// For an active, unsubmitted auxiliary order with parent trade price enabled, the parent
		// price is recomputed from the new stop.
		if( cell.getAuxData().isActive()
			&& !cell.isSubmitted()
			&& UseParentTradePrice.isEnabled( cell) )
		{
			double calcStpChk =
				UseParentTradePrice.calcStopCheck( cell,
                    cell.getOrderType(), newValue);

			cell.getAuxData().setParentPrice( calcStpChk);
		}

		if( cell.getOrderType().isStop()
			|| StopPriceHolder.STOP_PRICE.isActive( cell)
			|| TouchedTrigger.TRIGGER.isSet( cell) )
		{
			cell.setStopPrice( newValue);
		}

		// Now readjust price or offset.
		if( cell.getOrderType().isTrailingLimit()
		   && cell.getOrderType().hasLimitOffset()
		   && newValue != oldValue
		   && Log.isValid( lastPrice)
		)
		{
			if( Log.isValid( offset))
			{
				// getStopPrice() here is newValue only if the branch above stored it.
				double calcStpPrc = trader.common.PriceUtil.calcStopPrice(
					cell.getOrderType(), cell.getMarketRule(), 
                    cell.getReferencePrice(), cell.getStopPrice(),
					offset
				);
				if( Log.isValid( calcStpPrc))
					cell.setLimitPrice( calcStpPrc);
			}
			else
			{
				// Without a valid offset, the limit moves by the stop's change: an old stop of 50
				// and a new one of 48 give a disagreement of 2, which calcLimitPrice applies to
				// the limit price.
				double disagreement = oldValue - newValue;

				if( Log.isValid( lastPrice))
				{
					double calcLmtPrc = trader.common.PriceUtil.calcLimitPrice(
						cell.getOrderType(), cell.getMarketRule(), 
                        lastPrice, disagreement);
					cell.setLimitPrice( calcLmtPrc);
				}
			}
		}

		// Runs last, so for stop-limit types the limit equals the new stop and replaces any value
		// set by the readjustment above.
		if( cell.getOrderType().isStopLimit())
			cell.setLimitPrice( newValue);
	}

    private static final Comparator comparator = new PositionValueSortKey();

	@Override
    public Comparator getComparator( SortModel model)
    {
        return comparator;
    }
    
    
}
