package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import jclient.ClientContext;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;

import jcolumn.ClipboardPaster;

import pelbetec.selection.Context;

import jtable.basic.PinkTable;
import jtable.row.RowTableModel;

import veldaren.DragThresholdListener;

import jutils.Log;

import obtator.trader.common.RowArrayListenerCleaner;

/**
 * Swing transfer handler for tables backed by a RowTableModel. Row arrays are accepted first and
 * plain strings second.
 */
public abstract class TableTransferHandler extends TransferHandler {

  /**
   * @param c component where import occurs
   */
  protected abstract void importRows ( JComponent c, Row[] rows );

  /**
   * @param c component where import occurs
   * @param isFDirect true for a fast trade boolean
   * @param orderQty minqty value for order being created
   */
  protected void importAccFrame ( JComponent c, boolean isFDirect, int orderQty ) {
  }


  public TableTransferHandler ( ClientContext client ) {
  }

  public TableTransferHandler ( ) {
  }

  public static boolean    inTransfer;
  /** the second path the data classes keep through their loops; off in the program */
  public static boolean    mode;

  @Override
  public boolean importData ( JComponent c, Transferable t ) {
    boolean imported = false;
    try {

      // Rows are checked before strings, so a source that offers both is imported as rows, never
      // as text.
      if ( t.isDataFlavorSupported ( RowsFlavor.ROWS_FLAVOR ) ) {
        Row[] rows = ( Row[] ) t.getTransferData ( RowsFlavor.ROWS_FLAVOR );
        importRows ( c, rows );
        imported = true;
        return imported;
      }

      if ( t.isDataFlavorSupported ( DataFlavor.stringFlavor ) ) {
        String s = ( String ) t.getTransferData ( DataFlavor.stringFlavor );
        importString ( c, s );
        imported = true;
      }

    }
    catch ( Exception e ) {
      // Any failure here is logged and the drop reports false: a bad cast, an unavailable flavor,
      // or a NumberFormatException from importString.
      Log.exception ( e );
    }

    return imported;
  }

  @Override
  public boolean canImport ( JComponent c, DataFlavor[] flavors ) {
    boolean canImport = false;
    List<DataFlavor> dataFlavors = Arrays.asList ( flavors );
    canImport = dataFlavors.contains ( RowsFlavor.ROWS_FLAVOR );
    if ( ! canImport ) {
      canImport = dataFlavors.contains ( DataFlavor.stringFlavor );
      if ( ! canImport ) {
        return false;
      }
    }
    return true;
  }

  /**
   * Accepts three string forms: "FromAccFrame <bool> <qty>", "row,col", or newline-separated text
   * for a CustomTable. Anything else is only logged as a warning.
   */
  private void importString ( JComponent c, String s ) {

    final String fromAccFrame = "FromAccFrame ";
    boolean isFromAccFrame = s.startsWith( fromAccFrame );
    if ( isFromAccFrame ) {
      // A bare prefix with nothing after it imports nothing.
      if ( s.length() == fromAccFrame.length()) {
        // this means that the string does not contain the is fast trade or qty
        return;
      }
      try {      
        StringTokenizer tokens = new StringTokenizer( s, " ");
        tokens.nextToken(); // skip the first token, this is the label indicating from account frame
        // Any token other than "true", compared case-insensitively, counts as false.
        boolean isFastTrade = Boolean.TRUE.toString().equalsIgnoreCase( tokens.nextToken() );
        // A missing or non-numeric quantity throws here, and it is logged below without any
        // import.
        int minQuantity = Integer.parseInt( tokens.nextToken() );
        importAccFrame(c, isFastTrade, minQuantity );
        return;
      } catch ( Exception e ) {
        Log.exception( e );
        return;
      }
    }
    
    int r = -1;
    int col = -1;

    //String s may hold a comma separated row and column; with both values the row is looked up and imported
    if ( Log.isNotEmpty(s)&&(s.indexOf(",")!=-1) )  {

      // For example, "3,7" gives r=3 and col=7. A non-numeric part throws and propagates to
      // importData.
      r = Integer.parseInt ( s.substring (0,s.indexOf(",")) );
      col = Integer.parseInt ( s.substring (s.indexOf(",")+1) );

    }
    // If either part is literally -1, this branch is skipped and the string falls through to the
    // paste or warning path.
    if ( ( r!=-1 ) && ( col!=-1 ) ) {
      // col picks the page and r picks the row within that page.
      importRows ( c, new Row[]{ getClient().getPageManager().getPage(col).getRow(r) });
      return;


    }
    String errorMsg;

    // Multi-line text is pasted starting at the selected row, and only into a CustomTable.
    if ( s.indexOf("\n")!=-1 && c instanceof CustomTable ) {

      String val[] = Log.split(s,"\n");
      CustomTable ct = ((CustomTable)c);
      ClipboardPaster csc = new ClipboardPaster ( val, ct, ct.getSelectedRow() );
      csc.paste();

      return;
    }
    errorMsg = "unrecognized string [" + s + "]";
    Log.warning ( errorMsg );
  }

  /**
   * @param table the subject table to attach to. This must be a table with rows and supporting row based columns
   */
  public RowArrayListenerCleaner attachTo ( JTable table ) {
    RowArrayListenerCleaner r = RowArrayListenerCleaner.NONE;
    // Only RowTableModel tables get this handler and the drag listener. Other tables get the NONE
    // cleaner.
    if ( table.getModel() instanceof RowTableModel == true ) {
      table.setTransferHandler ( this );
    }
    else {
      Log.error ( "unsupported table [" + table + "]" );
      return r;
    }
    table.addMouseMotionListener ( new DragThresholdListener ( new DragExportListener ( this, table ) ) );
    r = new TableTransferReleaser ( this, table );
    return r;
  }

  protected ClientContext getClient ( ) {
    return ClientContext.getInstance ( );
  }

  @Override
  protected Transferable createTransferable ( JComponent c ) {
    ContractTransferable t = null;

    // Returns null, which means nothing to drag, unless the selected cell maps to a row whose
    // instrument has details.
    if ( c instanceof PinkTable == false ) {
      return t;
    }
    PinkTable ct = ( PinkTable ) c;
    if ( ct.getModel ( ) instanceof RowTableModel == false ) {
      return t;
    }
    RowTableModel m = ( RowTableModel ) ct.getModel ( );
    Row r = m.getRowAt ( ct.getSelectedRow ( ), ct.getSelectedColumn ( ) );
    if ( r == null ) {
      return t;
    }
    Instrument2 c2 = r.getInstrument ( );
    if ( c2 == null ) {
      return t;
    }
    if ( c2.getDetails ( ) != null ) {
      t = new ContractTransferable ( r.getInstrument ( ), createContext ( m ) );
    }
    return t;
  }

  public abstract Context createContext ( RowTableModel model );

}
