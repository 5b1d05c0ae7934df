/*
 * Passes list selection changes to the table. If handleListSelectionEvent reports the event as
 * handled it stops there, and otherwise the table runs actionOnSelection.
 */
package trader.common.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener
  implements ListSelectionListener
{
  final JtsEditableTable table;


  TableSelectionListener( JtsEditableTable table)
  {
    this.table = table;
  }


  @Override
  public void valueChanged( ListSelectionEvent event)
  {
    if (JtsEditableTable.flowFlag == 0)
    {
      if (table.handleListSelectionEvent( event))
        return;
    }
    table.actionOnSelection();
  }
}
