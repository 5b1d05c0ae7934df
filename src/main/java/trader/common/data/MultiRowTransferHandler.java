/*
 * Imports instruments that are dropped or pasted onto a component, passing them to importRowArray
 * as an array. It tries its own contract flavor first, then a cell flavor whose non-blank content
 * supplies instruments. Failing both, it falls back to the parent handler's row and string import.
 * importRow wraps a single instrument in a one-element array.
 */
package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import jclient.ClientContext;
import jclient.Instrument2;

import pelbetec.selection.Context;

import jutils.Log;

public abstract class MultiRowTransferHandler extends TableTransferHandler {

  protected abstract void importRowArray ( JComponent c, Instrument2[] rows, Context context );

  protected void importRow ( JComponent c, Instrument2 row, Context context ) {
    importRowArray ( c, new Instrument2[]{ row }, context );
  }
  
  public MultiRowTransferHandler ( ) {
    
  }
  public MultiRowTransferHandler ( ClientContext client ) {
    super( client );
  }

  @Override
  public boolean importData ( JComponent c, Transferable t ) {
    // A contract payload returns true even when it cannot be read or has no rows; those cases are
    // only logged.
    boolean isSupported =  t.isDataFlavorSupported ( ContractTransferable.FLAVOR );
    if ( isSupported ) {
      ContractTransferable contractTransferable = null;
      try {
        contractTransferable = ( ContractTransferable ) t.getTransferData ( ContractTransferable.FLAVOR );
      }
      catch ( Exception e ) {
        Log.exception ( e );
      }
      if ( contractTransferable == null ) {
        Log.error ( "invalid transferer [" + t + "]" );
        return true;
      }
      if ( contractTransferable.getRows ( ) != null ) {
        importRowArray ( c, contractTransferable.getRows ( ), contractTransferable.getContext ( ) );
        return true;
      }
      Log.error ( "invalid transferer [" + t + "]" );
      return true;
    }
    isSupported =  t.isDataFlavorSupported ( feature.fx.cell.CellTransferable.CELL_FLAVOR);
    if ( isSupported ) {
    	try {
            feature.fx.cell.CellTransferable cellTransferable = ( feature.fx.cell.CellTransferable ) t.getTransferData (feature.fx.cell.CellTransferable.CELL_FLAVOR);
            if (cellTransferable == null ) {
              return false;
            }
            // A blank cell imports nothing; any other cell passes its kind's instruments with a
            // null context.
            if ((cellTransferable.getCell().getContent()).getKind()!=feature.fx.cell.CellKind.BLANK){
                importRowArray ( c, cellTransferable.getCell().getContent().getKind().getInstruments(),null);
            }
            
    	}
    	catch ( Exception e ) {
            Log.exception ( e );
          }
    	return false;
    }
    boolean isSupportedByParent = super.importData ( c, t );
    if ( isSupportedByParent ) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean canImport ( JComponent c, DataFlavor[] flavors ) {
    boolean canImport = false;
    List<DataFlavor> dataFlavors = Arrays.asList ( flavors );
    // The parent's row and string flavors are checked first, then the contract flavor, then the
    // cell flavor; any match allows the import.
    canImport = super.canImport ( c , flavors );
    if ( ! canImport ) {
      canImport = dataFlavors.contains ( ContractTransferable.FLAVOR );
      if ( ! canImport ) {
    	  canImport = dataFlavors.contains ( feature.fx.cell.CellTransferable.CELL_FLAVOR);
          if ( ! canImport ) {
            return false;
          }
      }
    }
    return true;
  }
}
