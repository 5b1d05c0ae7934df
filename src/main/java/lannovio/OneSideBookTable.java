package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.PinkTable;
import jtable.basic.ProfilableTable;
import jtable.basic.TableGridLines;
import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import belvalio.IContentProvider;
import belvalio.ProfilableTableSupport;

import trader.common.BookTableOwner;

/**
 * The table of one book side: the rows of its depth model in the columns of its column model,
 * with the order hotkeys registered on it and a header popup that shows or hides the columns of
 * the current layout.
 */
public class OneSideBookTable extends LayoutTable implements ProfilableTable, pelbetec.selection.SelectableTable
{
  private final HotkeyMgr hotkeys;
  private final int[] columnWidths;
  private MouseAdapter headerPopup;
  private final ProfilableTableSupport settings;

  public OneSideBookTable(HotkeyMgr hotkeys, BookTableOwner owner, IContentProvider contentProvider, Layout layout, BookTableModel model, BookColumnModel columnModel, int[] columnWidths, char side, int toolDisplay)
  {
    this.hotkeys = hotkeys;
    this.columnWidths = columnWidths;
    // each side keeps its column widths in the window's content under its own name
    this.settings = new ProfilableTableSupport(this, contentProvider, '2' == side ? "Bid_Book" : "Ask_Book", columnWidths);
    // This must come before setModel, or JTable would replace the book column model with columns
    // made from the table model.
    setAutoCreateColumnsFromModel(false);
    setColumnModel(columnModel);
    setModel(model);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    layout(layout);
    // A null manager leaves the table without order hotkeys; destroy checks the same.
    if (hotkeys != null)
      hotkeys.register(this);
  }

  public LayoutTableModel layoutModel()
  {
    return (LayoutTableModel) getModel();
  }

  /** Gives the columns of the layout their starting widths, by their place in the layout. */
  public void layout(Layout layout)
  {
    for (int i = 0; i < getColumnModel().getColumnCount(); i++)
    {
      TableColumn column = getColumnModel().getColumn(i);
      // The model index is the column's place in the layout, so widths go by layout place; a place
      // past the array keeps its width.
      int index = column.getModelIndex();
      if (index >= 0 && index < columnWidths.length)
        column.setPreferredWidth(columnWidths[index]);
    }
    getTableHeader().repaint();
  }

  /**
   * A right click on the header lists the columns of the layout; choosing one takes it out of the
   * layout or puts it back at the end, and the layout tells its tables.
   */
  public void addColumnConfigurePopup(final Layout settings, final Context context)
  {
    // Only one popup listener is kept at a time; a new layout replaces the previous one.
    if (headerPopup != null)
      getTableHeader().removeMouseListener(headerPopup);
    // The list is taken now, so a column taken out stays in the menu and can be put back.
    final Column[] all = (Column[]) settings.getColumns().toArray(new Column[0]);
    headerPopup = new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        // Either the platform's popup trigger or a right button press opens the menu.
        if (!e.isPopupTrigger() && e.getButton() != MouseEvent.BUTTON3)
          return;
        JPopupMenu menu = new JPopupMenu(context.name());
        for (final Column column : all)
        {
          // A tick shows that the column is in the layout now.
          final JCheckBoxMenuItem item = new JCheckBoxMenuItem(column.getName(), settings.getColumns().contains(column));
          item.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent ev)
            {
              if (item.isSelected())
                settings.getColumns().add(column);
              else
                settings.getColumns().remove(column);
              settings.apply();
            }
          });
          menu.add(item);
        }
        menu.show(getTableHeader(), e.getX(), e.getY());
      }
    };
    getTableHeader().addMouseListener(headerPopup);
  }

  public void destroy()
  {
    if (hotkeys != null)
      hotkeys.unregister(this);
    if (headerPopup != null)
      getTableHeader().removeMouseListener(headerPopup);
  }

  /** Keeps the current column widths in the window's content. */
  public void scrapeSettings()
  {
    settings.scrapeSettings();
  }

  /** Gives the columns the widths kept in the window's content, else the starting ones. */
  public void applySettings()
  {
    settings.applySettings();
  }

  public int[] defaultColumnWidths()
  {
    return settings.defaultColumnWidths();
  }

  public String tableName()
  {
    return settings.tableName();
  }

  /** Pink mode draws pink grid lines, always shown; without it the grid is as the user set it. */
  public void goPink(boolean enable)
  {
    setGridColor(enable ? PinkTable.PINK_GRID_COLOR : UIManager.getColor("Table.gridColor"));
    // Pink mode turns grid lines on; turning it off restores the user's choice.
    TableGridLines.setGridLinesEnabled(this, enable || TableGridLines.gridLinesEnabled());
  }

  /** records of the instruments of the selected book levels */
  public pelbetec.selection.OrderRecord[] getSelections(pelbetec.selection.SelectionProvider provider)
  {
    java.util.List<pelbetec.selection.OrderRecord> records = new java.util.ArrayList<pelbetec.selection.OrderRecord>();
    for (int row : getSelectedRows())
    {
      // Selected rows are view indexes; converting them keeps the right level when the table is
      // sorted.
      jclient.Row level = layoutModel().getRowData(convertRowIndexToModel(row));
      // Levels without an instrument give no record.
      if (level != null && level.getInstrument() != null)
        records.add(new pelbetec.selection.OrderRecord(level.getInstrument(), null, provider));
    }
    return records.toArray(new pelbetec.selection.OrderRecord[0]);
  }
}
