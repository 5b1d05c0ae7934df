package trader.tab;

import jclient.Contract;
import jclient.CustomTable;
import jclient.Row;
import jclient.RowFilter;

import pelbetec.HotkeyAction;

/**
 * The selection state of the frame's current tab and page.
 */
public interface TabController
{
  int getSelectedIndex();

  TabFrame getSelectedFrame();

  CustomTable getTable();

  int getSelectedRow();

  Row getSelectedRowItem();

  Row[] getSelectedRows();

  Contract getSelectedContract();

  RowFilter getPage();

  boolean onPendingPage();

  void reset();

  boolean isFrameSelected();

  void selectRow( int row);

  void handleHotkey( HotkeyAction action, Object param);
}
