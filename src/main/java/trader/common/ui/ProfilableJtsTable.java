package trader.common.ui;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;
import belvalio.ProfilableTableSupport;

import jtable.basic.ProfilableTable;
import jtable.basic.TableView;

import trader.common.data.table.DataTable;

/**
 * An editable table whose column widths and settings are saved and restored through
 * ProfilableTableSupport.
 */
public class ProfilableJtsTable
  extends JtsEditableTable
  implements ProfilableTable
{
  private ProfilableTableSupport m_support;

  
  /**
   * widths are the default column widths handed to the support object, which defaultColumnWidths
   * reports.
   */
  public ProfilableJtsTable( TableView tableView, TableColumnModel columns, IContentProvider profileFactory, 
                             String profileName, int[] widths)
  {
    super( tableView, columns);
    m_support = new ProfilableTableSupport( this, profileFactory, profileName, widths);
  }


  public void scrapeSettings()
  {
    m_support.scrapeSettings();
  }


  public void applySettings()
  {
    m_support.applySettings();
  }


  public int[] defaultColumnWidths()
  {
    var ret = m_support.defaultColumnWidths();
    return ret;
  }


  public String tableName()
  {
    var tableName = m_support.tableName();
    return tableName;
  }


  /**
   * The superclass tooltip takes precedence; only when it is null is a cell value used, presumably
   * when its column is too narrow to show it.
   */
  @Override
  public String getToolTipText( MouseEvent event)
  {
    var ret = super.getToolTipText( event);
    if (JtsEditableTable.flowFlag == 0)
    {
      if (ret == null)
      {
        ret = DataTable.getValueIfColumnTooNarrow( this, event);
      }
    }
    return ret;
  }

  // ---- locked view and profile switch of the news tables
  private Object lockedRow;
  private boolean profiled;

  /** With a profile the table takes its column widths from the content's stored settings. */
  public void setProfiled( boolean profiled)
  {
    this.profiled = profiled;
    if (profiled)
      applySettings();
  }

  public boolean isProfiled()
  {
    return profiled;
  }

  /** Locks the view on the row at viewY, so it keeps its place while rows are added above it. */
  public void lockView( int viewY)
  {
    lockedRow = getRowValue( rowAtPoint( new java.awt.Point( 0, viewY)));
  }

  public void unlockView()
  {
    lockedRow = null;
  }

  public boolean isLocked()
  {
    return lockedRow != null;
  }

  public boolean isScrollLocked()
  {
    return isLocked();
  }

  /** The row's column 0 value, null for a row out of range. */
  protected Object getRowValue( int row)
  {
    return row >= 0 && row < getRowCount() ? getValueAt( row, 0) : null;
  }

  public int getPreferredScrollIncrement()
  {
    return getRowHeight();
  }

  @Override
  public int getScrollableUnitIncrement( java.awt.Rectangle visibleRect, int orientation, int direction)
  {
    return orientation == javax.swing.SwingConstants.VERTICAL ? getPreferredScrollIncrement() : super.getScrollableUnitIncrement( visibleRect, orientation, direction);
  }
}
