/*
 * Lays out a bid book and an ask book side by side under a market-data button bar, and passes each
 * call (quote table, security, filters, font, colours, pause, clear, reset) on to both sides. It
 * remembers the current security. When a new security switches between the alternate layout and
 * the normal one, it asks the host to show the sell tab or the buy tab. Compact mode hides the
 * label on both sides, and the auction flag answers both mode queries.
 */
package lannovio;

import feature.mdbuttons.MdButtonsController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import jclient.Instrument2;
import jclient.ColorHelper;
import jclient.record.DataRecord;

import pelbetec.HotkeyMgr;

import belvalio.IContentProvider;

import veldaren.plaf.JtsLFTableHeaderUI;

import trader.action.ActionGroup;
import trader.common.ActionBorder;
import trader.common.ListenerUtils;
import trader.common.BookTableOwner;
import trader.common.quote.QuoteTable;
import trader.order.OrderHotkeys;

public class DepthBookPanel extends JPanel implements BookTableOwner,
		BookModeProvider
{
	/**
	 * Shared quote source handed to both sides; the panel itself only stores it.
	 */
	private final BookTableOwner quoteSource;
    /**
     * The two sides are built with the same arguments except the character and the number passed
     * fourth and fifth.
     */
    private OneSideBookPanel bidBook;
    private OneSideBookPanel askBook;
    /**
     * Last security given to setSecurity; null before the first call and after clearBooks or
     * resetBooks.
     */
    private Instrument2 currentSecurity;
	private boolean compactMode;
	private boolean headerHidden;
	/**
	 * Backs both mode queries: isAuctionMode returns it and isContinuousMode returns its negation,
	 * so exactly one of them is true.
	 */
	private boolean pinkMode;
    /**
     * Only the ask side is registered with this bar as its button listener.
     */
    private final MdButtonsController buttonBar;
    private final DepthBookHost host;
    /**
     * Kept as a field so applyBackground can recolour the row that holds both sides.
     */
    private final JPanel booksRow;

	public OneSideBookTable getBidTable() 
	{
	    return bidBook.getBookTable();
	}

	public OneSideBookTable getAskTable() 
	{
	    return askBook.getBookTable();
	}

    public Instrument2 getCurrentSecurity ()
    {
        return currentSecurity;
    }

    /**
     * Reads the filters from the bid side only; setActivity gives both sides the same object.
     */
    public BookColumnFilters getBidSettings ()
    {
        return bidBook.getActivity ();
    }

	public DepthBookPanel (
            HotkeyMgr hotkeyMgr, 
            BookTableOwner quoteSource,
            IContentProvider settingsProvider,
            DepthBookHost host)
	{
	    this.quoteSource = quoteSource;
        this.host = host;

	    bidBook = new OneSideBookPanel (
            hotkeyMgr,
	        this.quoteSource, 
	        settingsProvider, 
	        '2', 
	        32, 
	        host,
            null,
            OrderHotkeys.DEFAULT,
            this);
        bidBook.setBorder (ListenerUtils.emptyBorder (""));

	    askBook = new OneSideBookPanel (
            hotkeyMgr,
	        this.quoteSource, 
	        settingsProvider, 
	        '1', 
	        33, 
            host,
            null,
            OrderHotkeys.DEFAULT,
            this);
        askBook.setBorder (ListenerUtils.emptyBorder (""));

        buttonBar =
            new MdButtonsController (true, false);
        JComponent buttonComponent = buttonBar.getComponent ();
        askBook.setButtonListener (buttonBar);

        booksRow = new JPanel ();
        // One row with two equal cells: bid on the left and ask on the right, in the order they
        // are added.
        booksRow.setLayout (new GridLayout (1, 2));
        booksRow.add (bidBook);
        booksRow.add (askBook);

        setLayout (new BorderLayout ());
        
        add (buttonComponent, BorderLayout.NORTH);
        add (booksRow, BorderLayout.CENTER);
	}

	public void setTable (QuoteTable table)
	{
	    bidBook.setQuoteTable (table);
	    askBook.setQuoteTable (table);
	}

	public void setSecurity (
			Instrument2 currentSecurity,
			Set emptyRows, 
			Set recentRows,
			DataRecord bidPlaceIndices,
			DataRecord askPlaceIndices)
	{
		// Computed before the field is overwritten, so the old and new layout states can be
		// compared; a null security counts as the normal layout.
		boolean wasOption = 
            (this.currentSecurity != null &&
                this.currentSecurity.usesAlternateLayout ());

        // Each side receives both place-index records, not only its own.
        bidBook.updateData (currentSecurity, 
				emptyRows, 
				recentRows, 
				bidPlaceIndices, 
				askPlaceIndices);
	    
		askBook.updateData (currentSecurity, 
				emptyRows, 
				recentRows, 
				bidPlaceIndices, 
				askPlaceIndices);

		this.currentSecurity = currentSecurity;

        boolean isOption = 
            this.currentSecurity != null &&
            this.currentSecurity.usesAlternateLayout ();

        // Example: the previous security is null or normal and the new one uses the alternate
        // layout, so wasOption is false, isOption is true and the sell tab is shown; two normal
        // securities in a row leave whichever tab is showing.
        if (isOption != wasOption) {
            host.setActiveTab (isOption ? host.getSellLabel () : host.getBuyLabel ());
        }
	    refreshBooks ();
	}

	/**
	 * Does nothing unless this panel's border is an ActionBorder; the old actions are cleared
	 * first, so the new group replaces them rather than adding to them.
	 */
	public void setFilters (ActionGroup filters)
	{
		Border border = getBorder ();
		if (!(border instanceof ActionBorder)) {
			return;
		}
        ActionBorder borderEx = (ActionBorder) border;
        borderEx.clear ();
        borderEx.setActions (filters);
	}

	private void refreshBooks()
	{
	    // Labels are shown only outside compact mode.
	    bidBook.setLabelVisible (!compactMode);
	    askBook.setLabelVisible (!compactMode);
	}

	public void setCompact(boolean isCompact)
	{
		compactMode = isCompact;
		refreshBooks ();
	}

	public void clearBooks()
	{
        bidBook.clearModel();
        askBook.clearModel();
		// With the security reset, the next setSecurity treats the previous layout as normal.
		currentSecurity = null;
	}

	/**
	 * Does more than clearBooks: both sides are destroyed and the button bar is refreshed, not
	 * just the models cleared.
	 */
	public void resetBooks()
	{
        bidBook.destroy();
        askBook.destroy();
        buttonBar.refresh ();
		currentSecurity = null;
	}

	public void applyFont (Font font)
	{
		bidBook.applyFont (font);
		askBook.applyFont (font);
		// Headers get the font through a client property that the look-and-feel header UI reads.
		getBidTable().getTableHeader().putClientProperty(
				JtsLFTableHeaderUI.FONT_PROPERTY, font);
		getAskTable().getTableHeader().putClientProperty(
				JtsLFTableHeaderUI.FONT_PROPERTY, font);
	}

	public void pauseBooks()
	{
	    bidBook.pause();
	    askBook.pause();
	}

	public void setActivity (BookColumnFilters filters)
	{
	    bidBook.setActivity (filters);
	    askBook.setActivity (filters);
	}

	/**
	 * Every layer, from each table out to this panel, gets the colour; the scroll pane viewports
	 * matter because they show in the empty space below a short table.
	 */
	public void applyBackground(Color color)
	{
	    getBidTable().setBackground(color);
        ColorHelper.apply (getBidTable (), color);
	    getAskTable().setBackground(color);
        ColorHelper.apply (getAskTable (), color);
	    bidBook.setBackground(color);
	    askBook.setBackground(color);
        booksRow.setBackground(color);
	    JScrollPane bidPane = bidBook.getScrollPane();
        bidPane.setBackground (color); 
	    JScrollPane askPane = askBook.getScrollPane();
        askPane.setBackground (color);
	    bidPane.getViewport().setBackground(color);
        askPane.getViewport().setBackground(color);
    	setBackground(color);
	}

    public boolean isAuctionMode ()
    {
        return pinkMode;
    }

    /**
     * Stores the flag before refreshing both sides, so anything they ask this panel during the
     * refresh sees the new mode.
     */
    public void setAuctionMode (boolean pinkMode)
    {
        this.pinkMode = pinkMode;
        bidBook.refresh ();
        askBook.refresh ();
    }

    public boolean isContinuousMode ()
    {
        return !pinkMode;
    }

}
