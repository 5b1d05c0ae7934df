/*
 * Shows one side of an instrument's market depth as a titled, scrolling table. The constructor
 * builds a starting model and column model from the provider's default layout. updateData stores
 * the instrument, the market and order sets and the bid/ask records, then calls rebuildModel.
 * rebuildModel picks the tick or default layout, creates a fresh DepthTable, destroys the previous
 * model and re-applies the layout when it changed. refresh and pause re-run or drop that model,
 * and destroy releases the table, the buttons and the stored sets.
 */
package lannovio;

import feature.integratedticket.TicketPanel;
import feature.integratedticket.marketdepth.DepthTable;
import feature.mdbuttons.ButtonStateManager;
import feature.mdbuttons.MdButtonsController;

import norrivio.attribs.holder.LimitPriceHolder;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.TableColumnModelListener;

import jclient.Instrument2;
import jclient.record.DataRecord;

import jcolumn.Column;
import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import ji18n.Language;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.BookTableOwner;
import trader.common.TicketContext;
import trader.common.quote.QuoteTable;
import trader.common.tag.DefaultLocationTag;
import trader.order.OrderHotkeys;

public class OneSideBookPanel extends JPanel implements BookTableOwner, TicketContext
{
  /**
   * Initial column widths handed to the table built in the constructor.
   */
  public static final int [] columnWidths = { 40, 35, 30, 46, 46 };
  /**
   * Null after clearModel, pause or destroy; pause and setShowTotals branch on that.
   */
  private BookTableModel depthModel;

  // Construction Fields
  private final OrderHotkeys orders;
  private final BookModeState modeState;

  // UI Components
  private JScrollPane scrollPane;
  private final BookTableOwner owner;
  private OneSideBookTable bookTable;
  private BookColumnModel columnModel;
  private TicketPanel ticketPanel;
  private JLabel titleLabel;

  // Button Manager
  private final ButtonStateManager buttonPanel = new ButtonStateManager();
  private Instrument2 security;
  /**
   * Set by the last updateData call; refresh does nothing while either set is null.
   */
  private Set marketSet;
  private Set orderSet;
  private DataRecord bidRecord;
  private DataRecord askRecord;
  /**
   * Fixed at construction: '2' titles the panel Bid and any other value Ask, while side == '1' is
   * passed to the models and the DepthTable as a flag.
   */
  private char side;
  /**
   * Used by each DepthTable built after setQuoteTable; destroy clears it.
   */
  private QuoteTable quoteTable;
  private BookLayoutProvider layoutProvider;
  /**
   * Compared by reference in rebuildModel to detect a layout switch, and in addColumnPopup to pick
   * the settings name.
   */
  private Layout layout;

  public OneSideBookPanel(HotkeyMgr hkManager, BookTableOwner owner, IContentProvider contentsProvider, char side, int toolDisplay, BookLayoutProvider layoutProvider, TableColumnModelListener depthColumnListener)
  {
    // Delegates with no order hotkeys and no mode state.
    this(hkManager, owner, contentsProvider, side, toolDisplay, layoutProvider, depthColumnListener, null, null);
  }

  public OneSideBookPanel(HotkeyMgr hkMgr, BookTableOwner owner, IContentProvider contentsProvider, char side, int toolDisplay, BookLayoutProvider layoutProvider, TableColumnModelListener depthColumnListener, OrderHotkeys orders, BookModeState modeState)
  {
    // Apply Model Fields
    this.owner = owner;
    this.side = side;
    this.layoutProvider = layoutProvider;
    // Starts on the default layout; rebuildModel may swap in the tick layout once an instrument is
    // known.
    this.layout = layoutProvider.getDefaultLayout();

    this.orders = orders;
    this.modeState = modeState;

    //Title Label
    {
      String text = "Ask";
      if ('2' == side)
        text = "Bid";

      this.titleLabel = new JLabel(Language.translate(text), SwingConstants.CENTER);
    }

    // constructed based upon side value
    depthModel = new SideDepthModel(layout, jtable.layout.LayoutMode.DEFAULT, false, side == '1');
    this.columnModel = new BookColumnModel(layout, jtable.layout.LayoutMode.DEFAULT, side == '1');

    this.bookTable = new OneSideBookTable(hkMgr, owner, contentsProvider, layout, depthModel, columnModel, columnWidths, side, toolDisplay);
    this.scrollPane = new JScrollPane(bookTable);

    this.bookTable.addMouseListener(new BookTableMouseListener(this));

    // add to the GUI
    {
      // The listener is optional; with null, column model events are not forwarded.
      if (depthColumnListener != null)
      {
        this.columnModel.addColumnModelListener(depthColumnListener);
      }

      setLayout(new BorderLayout());

      add(titleLabel, BorderLayout.NORTH);
      add(scrollPane, BorderLayout.CENTER);

      addColumnPopup();
    }
  }

  private void addColumnPopup()
  {
    // Reference comparison: any layout other than the provider's default object counts as the tick
    // layout, so once rebuildModel has switched to getTickLayout the popup uses getTickLayoutName.
    String name = this.layout == layoutProvider.getDefaultLayout() ? layoutProvider.getDefaultLayoutName() : layoutProvider.getTickLayoutName();

    bookTable.addColumnConfigurePopup(layoutProvider.getColumnSettings(name), Context.BOOK_TRADER);
  }

  /**
   * Unsubscribes the buttons from the previous security and subscribes them to the incoming one.
   * @param inSecurity the input security.
   */
  public void updateData(Instrument2 inSecurity, Set marketSet, Set orderingSet,
            DataRecord bidRecord, DataRecord askRecord)
  {
    // Release the outgoing instrument's button subscriptions first; an instrument without MD
    // button support never subscribed, so it is skipped.
    if (this.security != null)
    {
      if (this.security.supportsMdButtons())
        buttonPanel.unsubscribeContracts();
    }

    this.security = inSecurity;

    // set fields
    this.marketSet = marketSet;
    this.orderSet = orderingSet;

    this.bidRecord = bidRecord;
    this.askRecord = askRecord;

    // Runs even for a null instrument, in which case it only clears the model.
    rebuildModel();

    if (this.security == null)
      return;

    // latch the buttons to the required event source
    if (!this.security.supportsMdButtons())
      return;

    // Subscribes with the same sets the new model was built from.
    buttonPanel.setContracts(marketSet, orderingSet);
  }

  public void setActivity(BookColumnFilters activity)
  {
    columnModel.setColumnMapping(activity);
  }

  public void refresh()
  {
    // Nothing to rebuild until updateData has supplied both sets.
    if (this.marketSet == null || this.orderSet == null)
      return;

    rebuildModel();
  }

  public void setButtonListener(MdButtonsController listener)
  {
    buttonPanel.setCallback(listener);
  }

  public void rebuildModel()
  {
    // No instrument: drop any model and leave the table's layout as it is.
    if (security == null)
    {
      clearModel();
      return;
    }

    // Kept to tell afterwards whether the layout object changed and the table must be laid out
    // again.
    Layout prevLayout = this.layout;

    if (security.isTickPriced())
    {
      this.layout = layoutProvider.getTickLayout();
      {
        // The column with id 530 may be missing from the tick layout; its title and tooltip are
        // then left alone.
        Column column = this.layout.getColumns().getColumn(530);

        if (column != null)
        {
          column.setTitle(security.isTickPriced() ? DefaultLocationTag.TICK_UNIT.getText() : DefaultLocationTag.DEFAULT_HEADER.getText());
          column.setToolTip(security.isTickPriced() ? DefaultLocationTag.TICK_UNIT.getText() : DefaultLocationTag.DEFAULT_TOOLTIP.getText());

          this.layout.apply();
        }
      }

      // column 530 is moved to the end when tick priced, else to the front
      boolean addFirst = security.isTickPriced() ? true : false;
      // When the column with id 530 sits first, it is moved to the end and the layout reapplied;
      // for example, ids [530, a, b] become [a, b, 530].
      if (addFirst)
      {
        if (((Column) this.layout.getColumns().get(0)).getId() == 530)
        {
          Column column = (Column) this.layout.getColumns().remove(0);
          this.layout.getColumns().add(column);
          this.layout.apply();
        }
      }
      else
      {
        if (((Column) this.layout.getColumns().get(this.layout.getColumns().size() - 1)).getId() == 530)
        {
          Column column = (Column) this.layout.getColumns().remove(this.layout.getColumns().size() - 1);
          this.layout.getColumns().add(0, column);
          this.layout.apply();
        }
      }
    }
    else
    {
      this.layout = layoutProvider.getDefaultLayout();
    }

    // get side
    char sideFeature;
    // An instrument with a fixed side or a non-inverted limit price uses the panel's own side;
    // otherwise the opposite side is requested. The side == '1' flag passed below still follows
    // the panel.
    if (Instrument2.hasFixedSide(security) || !LimitPriceHolder.isInverted(security.getLimitPrice()))
      sideFeature = this.side;
    else
      sideFeature = jfix.SideUtil.opposite(this.side);

    // The hotkey tool and the session mode are no order store or depth filter: the table shows
    // every order of the security, unfiltered.
    DepthTable depthTable = new DepthTable(this, this.marketSet, this.orderSet, this.bidRecord, this.askRecord, this.layout, sideFeature, this.side == '1', null, null, quoteTable);
    // The new DepthTable is built before this call, so clearModel disposes only the previous
    // model.
    clearModel();

    depthModel = depthTable;

    // Model, columns, table and popup are laid out again only on a layout switch; a rebuild with
    // the same layout just swaps the model.
    if (this.layout != prevLayout)
    {
      depthModel.applyLayout(this.layout);

      columnModel.applyLayout(this.layout);

      bookTable.layout(layout);

      addColumnPopup();
    }
    bookTable.setModel(depthModel);

    // Loads the current data into the newly installed model.
    depthModel.refresh();
  }

  public Instrument2 getInstrument()
  {
    return this.security;
  }

  public void setLabelVisible(boolean val)
  {
    this.titleLabel.setVisible(val);
  }

  /** Pause stops the book's data and empties it; pressed again, the book follows the market anew. */
  public void pause()
  {
    // Acts as a toggle. An existing model is cleared; with no model but an instrument the book is
    // rebuilt; with neither, nothing happens.
    if (depthModel != null)
      clearModel();
    else if (security != null)
      rebuildModel();
  }

  public void clearModel()
  {
    // Destroys the model before dropping the reference; a second call finds null and does nothing.
    if (this.depthModel != null)
      depthModel.destroy();
    this.depthModel = null;
  }

  // garbage everything up
  public void destroy()
  {
    clearModel();

    bookTable.destroy();

    Log.release(this);
    {
      buttonPanel.dispose();

      // These are the Set objects passed to updateData, so the caller's sets are emptied too.
      if (this.marketSet != null)
        marketSet.clear();

      if (this.orderSet != null)
        orderSet.clear();

      this.quoteTable = null;
    }
  }

  public void applyFont(Font tableFont)
  {
    titleLabel.setFont(tableFont);
    bookTable.setFont(tableFont);
  }

  public void setShowTotals(boolean flag)
  {
    // instanceof is false for null, so the call has no effect while the model is cleared or
    // paused.
    jtable.layout.LayoutTableModel model = depthModel;
    if (model instanceof DepthTable)
      ((DepthTable) model).setFiltering(flag);
  }

  public OneSideBookTable getBookTable()
  {
    return bookTable;
  }

  public BookColumnFilters getActivity()
  {
    return columnModel.getColumnMapping();
  }

  public JScrollPane getScrollPane()
  {
    return scrollPane;
  }

  public TicketPanel getTicketPanel()
  {
    return ticketPanel;
  }

  public void setTicketPanel(TicketPanel ticketPanel)
  {
    this.ticketPanel = ticketPanel;
  }

  public void setQuoteTable(QuoteTable quoteTable)
  {
    // Takes effect at the next rebuildModel; the current model keeps the quote table it was built
    // with.
    this.quoteTable = quoteTable;
  }
}
