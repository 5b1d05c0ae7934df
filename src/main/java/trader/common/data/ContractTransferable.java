/*
 * Wraps one or more instruments and a selection context as a drag-and-drop or clipboard payload.
 * It offers its own flavor, plus the flavors of a StringSelection over a text when that text is
 * not empty. Asking for its own flavor returns the object itself, so receivers read getRows and
 * getContext from it; string flavors are served by the StringSelection. The constructors without a
 * text take it from the first instrument's display name. getSelectedText separately works out the
 * text for the selected cell of a CustomTable.
 */
package trader.common.data;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;
import jclient.TickerItem;

import jcolumn.Column;
import jcolumn.ContractSingleDescColumn;
import jcolumn.OrderContractSingleDescColumn;

import pelbetec.selection.Context;

import jutils.Log;

public class ContractTransferable implements Transferable {

  /**
   * One shared instance: isDataFlavorSupported compares it by identity, while getTransferData
   * compares it with equals.
   */
  public static final DataFlavor FLAVOR   = new DataFlavor(ContractTransferable.class,"EC");
  private final StringSelection  stringSelection;
  private final Instrument2[]               rows;
  private final Context          context;

  public Context getContext ( ) {
    return context;
  }

  public Instrument2[] getRows ( ) {
    return rows;
  }

  public ContractTransferable ( Instrument2[] rows, Context context, String string ) {
    this.rows = rows;
    this.context = context;
    // With a null or empty text no StringSelection exists, so isStringFlavorSupported returns
    // false and only FLAVOR is offered.
    stringSelection = Log.isNotEmpty ( string ) ? new StringSelection(string) :  null;
  }
  
  public ContractTransferable ( Instrument2[] rr, Context context ) {
    // A null or empty array gives no text; otherwise only rr[0] supplies it, so a drag of three
    // rows exposes just the first row's display name as text.
    this( rr, context, rr != null && rr.length > 0 ? rr[0].getDisplayName () : null );
  }
  
  /**
   * Returns null for a component that is not a CustomTable, for an empty selection, or when there
   * is no page or no row. Otherwise a combo's leg list wins, then the column's own text, then the
   * display name.
   */
  public static String getSelectedText ( Component component ) {
    final CustomTable table;
    if ( component instanceof CustomTable ) {
      table = ( (CustomTable) component);
    } else {
      return null;
    }
    int[] sRows = table.getSelectedRows(); 
    if ( sRows.length <= 0 ) {
      return null;
    }
    final int colIdx = table.getSelectedColumn();
    final int rowIdx = table.getSelectedRow();
    // The column comes from the lead selected column and row, while the Row below comes from the
    // first index in sRows; with several rows selected these can be different rows.
    final Column c = table.layoutModel().getColumn(colIdx,rowIdx);
    final Row r = table.page () == null ? null : table.page().getRow ( sRows[0] );
    if ( r == null ) {
      return null;
    }
    final Instrument2 contract = r.getInstrument ();
    // Only TickerItem rows whose instrument is non-empty and a combo return the leg list.
    boolean multiLeg = r instanceof TickerItem && !Instrument2.isEmpty ( contract ) && contract.isCombo ();
    if ( multiLeg ) {
      return contract.getLegs ().toString ();
    }
    if ( c instanceof ContractSingleDescColumn ) {
      return Log.toText ( ( ( ContractSingleDescColumn ) c ).getSingleDesc ( table.layoutModel().getRowData(rowIdx) ) );
    }
    if ( c instanceof OrderContractSingleDescColumn ) {
      return Log.toText ( ( ( OrderContractSingleDescColumn ) c ).getOrderSingleDesc ( table.layoutModel().getRowData(rowIdx) ) );
    }
    // c is declared as Column, so this test passes for any non-null column, and the display-name
    // return below is reached only when no column is found.
    if ( c instanceof Column ) {
      return Log.toText ( ( ( Column ) c ).getValue ( table.layoutModel().getRowData(rowIdx) ) );
    }
    // nothing special for this column show contract

    return Instrument2.isEmpty ( contract ) ? null : 
                    contract.getDisplayName ();
  }
  
  public ContractTransferable ( Instrument2 contract, Context context ) {
    this( new Instrument2[]{ contract }, context );
  }

  /**
   * Lists FLAVOR first, then every flavor the StringSelection offers, if it exists.
   */
  @Override
  public DataFlavor[] getTransferDataFlavors ( ) {
    List<DataFlavor> dfl = new ArrayList<DataFlavor>();
    dfl.add(FLAVOR);
    if ( stringSelection != null ) {
      dfl.addAll ( Arrays.asList ( stringSelection.getTransferDataFlavors() ) );
    }
    DataFlavor[] dfa = new DataFlavor[dfl.size()];
    dfl.toArray ( dfa );
    return dfa;
  }

  /**
   * True for the identical FLAVOR instance or for any flavor the StringSelection accepts.
   */
  public boolean isDataFlavorSupported ( DataFlavor flavor )  {
    if ( flavor == FLAVOR ) return true;
    if ( !isStringFlavorSupported ( flavor ) ) {
      return false;
    }
    return true;
  }

  /**
   * Throws for a flavor that is neither FLAVOR nor a string flavor. A string flavor returns the
   * text. Any other accepted flavor returns this, and so does a string flavor when the
   * StringSelection throws IOException, which is only logged.
   */
  @Override
  public Object getTransferData ( DataFlavor flavor ) throws UnsupportedFlavorException {
    if ( ! flavor.equals ( FLAVOR ) ) {
      if ( ! isStringFlavorSupported(flavor) ) {
        throw new UnsupportedFlavorException(flavor);
      }
    }
    if ( isStringFlavorSupported(flavor) ) {
        try {
          return stringSelection.getTransferData ( flavor );
        } catch ( IOException e ) {
          Log.exception ( e );
          // else fall through
        }
      }
      return this;
    }

  private boolean isStringFlavorSupported ( final DataFlavor flavor ) {
    return stringSelection == null ? false : stringSelection.isDataFlavorSupported(flavor);
  }
}
