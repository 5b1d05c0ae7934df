package trader.common.data;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Starts the table's drag export once the mouse drags past the threshold.
 */
class DragExportListener extends MouseMotionAdapter {
  private final TableTransferHandler handler;
  private final JTable table;

  DragExportListener ( TableTransferHandler handler, JTable table ) {
    this.handler = handler;
    this.table = table;
  }

  @Override
  public void mouseDragged ( MouseEvent e ) {
    // Runs for every drag event, and the rows are always exported as a copy, never moved.
    handler.exportAsDrag ( table, e, TransferHandler.COPY );
  }
}
