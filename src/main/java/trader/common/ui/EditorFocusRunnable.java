/*
 * Moves keyboard focus into the table's active cell editor component, and does nothing when the
 * table is not editing or has no editor component.
 */
package trader.common.ui;

import java.awt.Component;

class EditorFocusRunnable
  implements Runnable
{
  final JtsEditableTable table;

  
  EditorFocusRunnable( JtsEditableTable table)
  {
    this.table = table;
  }


  @Override
  public void run()
  {
    int flag = JtsEditableTable.flowFlag;
    Component editor = table;
    if (flag == 0)
    {
      if (!table.isEditing())
        return;
      editor = table.getEditorComponent();
    }
    if (flag == 0)
    {
      if (editor == null)
        return;
      editor = table.getEditorComponent();
    }
    editor.requestFocus();
  }
}
