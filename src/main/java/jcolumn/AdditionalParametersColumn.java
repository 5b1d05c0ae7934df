/*
 * Button-style column that shows a badge icon on each row and opens a popup editor for that row.
 * renderCell chooses the on or off icon from the HoverTracker, which cellEntered and cellExited
 * keep updated. A press on the cell, or a call to showPopup, opens a PopupDialog holding a
 * ColumnTable for the row, anchored at the cell. The dialog is held only through a weak reference,
 * and a press while one is open disposes it instead of opening another.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Cell;
import jclient.Row;
import jclient.ClientContext;
import jclient.TablePage;

import ji18n.Language;

import jtable.basic.TextRenderer;

import qmor.ap.ColumnTable;
import qmor.ap.PopupDialog;

public class AdditionalParametersColumn extends ButtonOrderColumn implements PopupProvider
{
  @Override
  public boolean isRequired(){
    return false;
  }

  public boolean isConfigurable(){
    return false;
  }

  /**
   * Two shared badge icons, one for rows the tracker reports active and one for all others.
   */
  private static final Icon onIcon = new BadgeIcon( true );
  private static final Icon offIcon = new BadgeIcon( false );

  /**
   * Weak reference to the open popup. getPopup treats a cleared reference or a
   * no-longer-displayable dialog as no popup.
   */
  transient private WeakReference popupRef;
  /**
   * Fed by cellEntered and cellExited and read by renderCell.
   */
  final transient private HoverTracker popupHandler = new HoverTracker();

  public AdditionalParametersColumn()
  {
    super( 3900, 3900, ColumnGroups.ORDER_ATTRIBUTES );
    setWidth( 75 );
  }

  public String getDisplayText(Cell cell)
  {
    // No text is shown; the cell displays only the badge icon.
    return null;
  }

  @Override
  public void initColumn(ClientContext clientContext, Layout layout, int colId)
  {
    // Registers under the fixed id 3900, so the colId argument is not used.
    super.initColumn(clientContext, layout, 3900);
         headerText = trader.common.tag.DefaultLocationTag.ADDITIONAL_PARAMETERS.getText();
         tooltip = Language.getString("Additional_Order_Parameters_tip");
         m_fg =  Color.white;
         m_bg =  Color.black;
         m_alignment = SwingConstants.LEFT;
  }

  @Override
  public void cellPressed(jtable.basic.TableView tableView, Object value, MouseEvent e)
  {
    // The popup needs a JTable, so clicks from views that are not a TablePage are ignored.
    if( tableView instanceof TablePage )
      showPopupAt( ((TablePage)tableView).getTable(), e.getPoint(), (Row)value );
  }

  @Override
  public TableCellRenderer getCellRenderer(jtable.basic.TableView tableView)
  {
    return TextRenderer.plainRenderer;
  }

  @Override
  public void renderCell( jtable.basic.TableView tableView,
                 Object value,
                 Component component,
                 boolean isSelected,
                 boolean isFocused )
  {
    // The icon alone carries the state. The text is cleared, and the label is made opaque so its
    // background is painted.
    final boolean boolValue = popupHandler.isActive( (Row) value );

    final JLabel label = (JLabel)component;
    label.setText(null);
    label.setHorizontalAlignment(m_alignment);
    label.setIcon( boolValue? onIcon: offIcon );
    label.setOpaque( true );
  }

  @Override
  public boolean isEditable(jtable.basic.TableView tableView)
  {
    // Never edited in place; a press opens the popup instead.
    return false;
  }

  public boolean isClickable(Row row, jtable.basic.TableView tableView)
  {
    return true;
  }

  private PopupDialog getPopup()
  {
    final PopupDialog popup = popupRef == null? null: (PopupDialog)popupRef.get();
    return (popup == null || !popup.isDisplayable())? null: popup;
  }

  public void showPopup(TablePage rowFilter, Row row)
  {
    // Unlike a cell press, this does nothing while a popup is already open rather than closing it.
    if( getPopup() != null )
      return;

    final JTable table = rowFilter.getTable();

    // The page must show the row, and column 3900 must be in the row's layout; an index of -1 for
    // either stops here.
    final int rowIdx = rowFilter.indexOfRow(row);
    if( rowIdx < 0 )
      return;

    final int colIdx = row.getLayout().getColumns().indexOf(row.getLayout().getColumn(3900));
    if( colIdx < 0 )
      return;

    // The layout gives a model index, which is converted to a view index to allow for moved
    // columns. A rectangle with no width or height means there is no visible cell to anchor to.
    final Rectangle cellRect = table.getCellRect( rowIdx, table.convertColumnIndexToView(colIdx), true);
    if( cellRect.width <= 0 || cellRect.height <=0 )
      return;

    showPopupAt( table, cellRect.getLocation(), row );
  }

  // a second click on the cell closes an open popup
  private void showPopupAt( JTable table, Point at, Row row )
  {
    Component component = getPopup();
    if( component != null )
    {
      getPopup().dispose();
      return;
    }

    // The popup is anchored to the component found at that point of the table.
    component = qmor.SwingHelper.getCellComponent(table, at);

    final JComponent content = createPopupContent( row );

    final PopupDialog popup = new PopupDialog( component, m_alignment, true );
    popup.setContentPane( content );
    
    // Only a weak reference is kept, so the column itself does not keep a closed dialog alive.
    popupRef = new WeakReference(popup);

    popup.setVisible( true );
  }

  private JComponent createPopupContent( Row row )
  {
    final JPanel content = new JPanel( new BorderLayout() );
    // A ColumnTable built for the row fills the panel, and the panel copies its background color.
    final ColumnTable popupEditor = new ColumnTable( row );

    content.add( popupEditor, BorderLayout.CENTER );
    content.setBackground( popupEditor.getBackground() );
    return content;
  }

  @Override
  public void cellEntered( jtable.basic.TableView table, Object value, MouseEvent e )
  {
    // The superclass hover handling runs first, then the tracker that renderCell reads.
    super.cellEntered(table, value, e);
    popupHandler.mouseEntered( table, value, e );
  }
  @Override
  public void cellExited( jtable.basic.TableView table, Object value, MouseEvent e )
  {
    super.cellExited(table, value, e);
    popupHandler.mouseExited( table, value, e );
  }
}
