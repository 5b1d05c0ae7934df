package jalrotor.portfolio;

import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

import jtable.basic.PinkTable;

import jutils.Log;

/**
 * The positions table of the account window: the rows of its PortfolioTableModel in the columns of
 * the portfolio layout. Rows drag out as text (PortfolioRowTransferHandler); the action bar's
 * actions follow the selected rows.
 */
public class PortfolioTable extends PinkTable implements jclient.record.RecordListener {
   /** The alternate control flow of the portfolio classes; 0 is the normal run */
   public static int modeFlag = 0;

   private final PortfolioTableModel model;
   private final PortfolioView view;
   private final PortfolioActionBar actionBar = new PortfolioActionBar( this);

   public PortfolioTable( PortfolioTableModel model) {
      // The columns come from the layout, and autocreation is turned off next so the model does
      // not replace them.
      super( model, PortfolioTableModel.layoutOf( model).createDefaultColumnModel());
      this.model = model;
      setAutoCreateColumnsFromModel( false);
      setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      setDragEnabled( true);
      setTransferHandler( new jalrotor.PortfolioRowTransferHandler());
      // The listeners are hooked before the view exists, so the view's first refresh already sees
      // them.
      model.addTableModelListener( new TableStructureListener( this));
      PortfolioTableModel.layoutOf( model).addChangeListener( new LayoutChangeListener( this));
      getSelectionModel().addListSelectionListener( new RowSelectionListener( this));
      addMouseListener( new PortfolioPopupListener( this));
      view = new PortfolioView( this);
      model.setView( view);
      // Deferred to the UI thread, so the refresh runs after construction finishes.
      Log.invokeLater( new ViewRefreshTask( model));
   }

   public PortfolioTableModel getPortfolioTableModel() {
      return model;
   }

   public PortfolioView getView() {
      return view;
   }

   /** The selected rows, in table order */
   public List getSelectedPortfolioRows() {
      return model.getRows( getSelectedRows());
   }

   /** The first selected row that holds a position, else null */
   public PortfolioRow getSelectedPortfolioRow() {
      int[] selected = getSelectedRows();
      for (int i = 0; i < selected.length; i++) {
         // The row-count check guards against a selection that still holds indexes of removed
         // rows; summary rows are skipped.
         if (selected[i] < model.getRowCount() && !model.getRow( selected[i]).isSummary()) {
            return model.getRow( selected[i]);
         }
      }
      return null;
   }

   public TableCellRenderer getCellRenderer( int row, int column) {
      // The model is asked by model column, since the user may have moved the view's columns; when
      // it has no renderer, the table's default is used.
      TableCellRenderer renderer = model.getCellRenderer( row, convertColumnIndexToModel( column));
      return renderer != null ? renderer : super.getCellRenderer( row, column);
   }

   /** The columns are taken again from the layout, as are the action states. */
   void onModelStructureChanged() {
      setColumnModel( PortfolioTableModel.layoutOf( model).createDefaultColumnModel());
      // Actions are refreshed here because a rebuilt column model can come with changed rows.
      actionBar.refreshActions();
   }

   static PortfolioView viewOf( PortfolioTable table) {
      return table.view;
   }

   static PortfolioActionBar actionBarOf( PortfolioTable table) {
      return table.actionBar;
   }

   public PortfolioActionBar getActionBar() {
      return actionBar;
   }

   /** The position and cost of a row may be adjusted while one position is selected */
   public boolean adjustPositionEnabled() {
      return getSelectedPortfolioRow() != null;
   }

   /** Asks for the selected position's quantity and shows the row with it. */
   public void onAdjustPositionAndCost() {
      PortfolioRow row = getSelectedPortfolioRow();
      if( row == null) {
         return;
      }
      String value = Log.prompt( this, ji18n.Language.get( "Position"), String.valueOf( row.getQuantity()));
      // An empty or cancelled answer leaves the quantity as it was.
      if( !Log.isNotEmpty( value)) {
         return;
      }
      try {
         // Surrounding blanks are trimmed, so " 12 " sets 12; text that is not an integer changes
         // nothing.
         row.setQuantity( Integer.parseInt( value.trim()));
      } catch( NumberFormatException e) {
         return;
      }
      model.fireTableDataChanged();
   }

   /** The kind of positions the table shows (held at the broker, pending, away); its section sets it */
   private jalrotor.PortfolioType portfolioType = jalrotor.PortfolioType.IB;

   public void setPortfolioType( jalrotor.PortfolioType portfolioType) {
      this.portfolioType = portfolioType;
   }

   static jalrotor.PortfolioType portfolioTypeOf( PortfolioTable table) {
      return table.portfolioType;
   }

   private PortfolioPopupMenu popupMenu;

   /**
    * The rows' menu opens on the position under the mouse, which becomes the selection unless it
    * is selected already; the held positions' menus offer the items that change them.
    */
   void showPopupMenu( java.awt.event.MouseEvent e) {
      int index = rowAtPoint( e.getPoint());
      // Rows without a contract, and clicks outside the rows, get no menu.
      if( index < 0 || index >= model.getRowCount() || model.getRow( index).getContract() == null) {
         return;
      }
      // Right-clicking inside a multiple selection keeps it, so the menu acts on all of it.
      if( !isRowSelected( index)) {
         setRowSelectionInterval( index, index);
      }
      if( popupMenu == null) {
         // The menu is built once, so the held-positions choice is fixed by the type set at the
         // first popup.
         popupMenu = new SecurityPopupMenu( this, new pelbetec.selection.TableSelectionController( null,
               pelbetec.selection.Context.ACCOUNT_PORTFOLIO), portfolioType == jalrotor.PortfolioType.IB);
         popupMenu.setFont( getFont());
      }
      // The one menu is updated for whichever row was clicked.
      popupMenu.updateFor( model.getRow( index));
      popupMenu.show( this, e.getX(), e.getY());
   }
}
