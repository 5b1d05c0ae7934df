/*
 * Draws the option chain's description cells: quote rows as bold headers with an expand or
 * collapse icon, and option rows in plain text with color markers taken from their own and their
 * parent's instrument. Option text is built from the contract description, expiry, strike and, on
 * non-standard rows, the trading class. The expiration-header setting decides how much of that
 * text option rows get and whether the column is required. Releasing the mouse on a quote row
 * toggles its expansion instead of reaching the base column, and width is read from and written to
 * a base column when one is given.
 */
package trader.option.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.table.TableCellRenderer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import jcolumn.Column;
import jcolumn.DescriptionColumn;
import jcolumn.InstrumentColors;

import jfix.Contract2;

import jtable.basic.ClickTarget;
import jtable.basic.TableView;

import trader.common.ContractFormat;
import trader.common.Resources;
import trader.option.data.OptionRow;

/**
 * Description column for the option chain that shows a short description of a quote's or
 * option's contract.
 */
public class SimpleDescriptionColumn
    extends DescriptionColumn
{
    /**
     * A collapsed quote row shows the collapsed-tree icon and an expanded one the expanded-tree
     * icon, as chosen in renderCell.
     */
    private static final Icon ON_ICON = Resources.TREE_COLLAPSED.icon();
    private static final Icon OFF_ICON = Resources.TREE_EXPANDED.icon();

    /** Column that space requests are passed on to; may be null. */
    private final Column m_base;

    public SimpleDescriptionColumn( Column base)
    {
        m_base = base;
    }


    @Override
    public boolean isRequired()
    {
        // The column is required exactly while the expiration-header setting is on.
        return isDescriptionEnabled();
    }

    @Override
    public TableCellRenderer getCellRenderer( TableView view)
    {
        // The renderer is picked on each call from the display settings, so a style change applies
        // at the next call.
        return getContext().getSettings().getDisplaySettings().isAlternateDescriptionStyle()
            ? DescriptionRenderer.ALTERNATE_RENDERER
            : DescriptionRenderer.DEFAULT_RENDERER;
    }

    @Override
    public String getCellToolTip( TableView view, Object rowObj, MouseEvent e)
    {
        // Cells never show a tooltip.
        return null;
    }

    @Override
    public void renderCell( TableView view, Object rowObj,
                         Component use, boolean selected, boolean focused)
    {
        // Only DescriptionRenderer components are filled in; any other component is left
        // unchanged.
        if ( !(use instanceof DescriptionRenderer)) {
            return;
        }

        DescriptionRenderer renderer = (DescriptionRenderer) use;
        // Colors and alignment are set for every row kind before the branches below.
        renderer.m_panel.setForeground( m_fg);
        renderer.m_panel.setBackground( m_bg);
        renderer.m_panel.setHorizontalAlignment( m_alignment);

        // Quote rows get bold text, an expand or collapse icon, and markers in the plain
        // background color.
        if (rowObj instanceof QuoteDataRow) {
            QuoteDataRow row = (QuoteDataRow) rowObj;
            renderer.m_panel.setText( (String) getValue( row));
            renderer.m_panel.setIcon( row.isExpanded()
                ? OFF_ICON
                : ON_ICON);
            renderer.m_panel.setFont( renderer.m_panel.getFont().deriveFont( Font.BOLD));
            renderer.m_rowMarker.setBackground( m_bg);
            renderer.m_parentMarker.setBackground( m_bg);
        }
        else if ( rowObj instanceof OptionRow) {
            // Option rows get plain text, no icon, and markers colored from the option's
            // instrument and its parent row's instrument.
            OptionRow row = (OptionRow)rowObj;
            renderer.m_panel.setText( (String) getValue( row));
            renderer.m_panel.setIcon( null);
            renderer.m_panel.setFont( renderer.m_panel.getFont().deriveFont( Font.PLAIN));
            InstrumentColors.apply( renderer.m_rowMarker, row.instrument());
            InstrumentColors.apply( renderer.m_parentMarker, row.getParentRow().instrument());
        }
        else {
            // Any other row is drawn blank, so text, icon and marker colors from a previously
            // drawn row do not carry over in the reused renderer.
            renderer.m_panel.setText( null);
            renderer.m_panel.setIcon( null);
            renderer.m_panel.setFont( renderer.m_panel.getFont().deriveFont( Font.PLAIN));
            renderer.m_rowMarker.setBackground( m_bg);
            renderer.m_parentMarker.setBackground( m_bg);
        }
    }

    @Override
    public Object getValue( Row row)
    {
        // Quote rows are described by their stored quote and all other rows by their row
        // instrument.
        Instrument2 i = row instanceof QuoteDataRow
            ? ((QuoteDataRow) row).getQuote()
            : row.instrument();
        if (i == null) {
            return null;
        }

        // Only options get the text built here; other instruments fall back to the base
        // description.
        return Instrument2.isOption( i)
            ? buildDescription( i, row)
            : super.getValue( row);
    }

    /** Returns description for quotes and options depending on how the column is configured. */
    private String buildDescription( Instrument2 quote, Row row)
    {
        StringBuffer desc = new StringBuffer();

        // quote rows, and option rows that belong to the quote chain, count as chain rows
        boolean isQuote = row instanceof QuoteDataRow;
        boolean isQuoteChain = isQuote;

        if (row instanceof OptionRow) {
            OptionRow optRow = (OptionRow) row;
            isQuoteChain = optRow.isQuoteChain();
        }

        // With headers on, a quote row yields only the contract description and a chain option row
        // yields a space, then expiry, a space and strike; in every other case the text is the
        // contract description, a space, then those same details.
        if (isDescriptionEnabled() && isQuoteChain) {
            if (isQuote) {
                // quote rows show only the contract description
                quote.normalize();
                desc.append( Contract2.describe( quote.getSecDef()));
            }
            else {
                desc.append( ' ');
                appendDetails( desc, row, quote);
            }
        }
        else {
            quote.normalize();
            desc.append( Contract2.describe( quote.getSecDef()));
            desc.append( ' ');
            appendDetails( desc, row, quote);
        }

        return desc.toString();
    }

    private void appendDetails( StringBuffer sb, Row row, Instrument2 quote)
    {
        // Example: a non-standard option row reads expiry, a space, strike, then the trading class
        // in parentheses; a standard row stops after the strike.
        sb.append( ContractFormat.formatExpiry( quote));
        sb.append( ' ');
        sb.append( quote.getStrike());

        if (row instanceof OptionRow && ((OptionRow)row).isNonStandard()) {
            sb.append( " (");
            sb.append( quote.getTradingClass());
            sb.append( ')');
        }
    }

    private boolean isDescriptionEnabled()
    {
        // Read from the global client settings on each call, so changing the setting takes effect
        // the next time the column is asked.
        return ClientContext.getInstance().getSettings().getTraderSettings().getOptionTraderConfig().isShowExpirationHeaders();
    }

    @Override
    public void cellReleased( TableView view, Object rowObj,
                          MouseEvent event)
    {
        // Non-quote rows keep the base release handling.
        if ( !(rowObj instanceof QuoteDataRow)) {
            super.cellReleased( view, rowObj, event);
            return;
        }

        QuoteDataRow row = (QuoteDataRow) rowObj;
        // A release on a quote row flips its expanded state, which renderCell then shows through
        // the icon.
        row.setExpanded( !row.isExpanded());
    }

    @Override
    public void cellPressed( TableView view, Object rowObj, MouseEvent event)
    {
        // quote rows are ignored
        if (rowObj instanceof QuoteDataRow) {
            return;
        }

        super.cellPressed( view, rowObj, event);
    }

    @Override
    public void headerPressed( ClickTarget ct, MouseEvent e)
    {
        // The click target must be an OptionChainTable; sorting is left to the table, not done by
        // the column.
        OptionChainTable table = (OptionChainTable) ct;
        table.onSort();
    }

    @Override
    public int getWidth()
    {
        // With a base column the width comes from it, so both columns report the same width;
        // without one the column's own width is used.
        Column base = m_base;
        if (base != null) {
            return m_base.getWidth();
        }

        return super.getWidth();
    }

    @Override
    public int getPreferredWidth()
    {
        Column base = m_base;
        if (base != null) {
            return m_base.getPreferredWidth();
        }

        return super.getPreferredWidth();
    }

    @Override
    public void setWidth( int space)
    {
        Column base = m_base;
        // With no base column the requested width is dropped and this column's width stays as it
        // was.
        if (base != null) {
            m_base.setWidth( space);
        }
    }
}
