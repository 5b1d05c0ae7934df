package jalrotor.portfolio;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jalrotor.PortfolioType;


import belvalio.IContentProvider;

import ji18n.Language;

/**
 * The long or the short positions of a portfolio, in a titled panel over its own portfolio table.
 */
public class PortfolioSection {
   private final IContentProvider contentProvider;
   private final PortfolioType type;
   private final PositionSide side;
   private final PortfolioTableModel model;
   private final PortfolioTable table;
   private final JPanel panel = new JPanel( new BorderLayout());

   public PortfolioSection( IContentProvider contentProvider, PortfolioType type, PositionSide side) {
      this.contentProvider = contentProvider;
      this.type = type;
      this.side = side;
      // The model and table are built from the layout saved in the settings, or from a fresh
      // standard one.
      model = new PortfolioTableModel( PortfolioLayoutFactory.savedLayout(), side);
      table = new PortfolioTable( model);
      table.setPortfolioType( type);
      // The title follows the side: LONG gets the long title, and any other side the short one.
      panel.setBorder( BorderFactory.createTitledBorder( Language.get( side == PositionSide.LONG ? "Long_Positions" : "Short_Positions")));
      panel.add( table.getView());
      // the table hears of each contract position of its kind
      type.portfolio().addPositionListener( new PositionChangeListener( model));
   }

   public PortfolioType getType() {
      return type;
   }

   public PortfolioTable getTable() {
      return table;
   }

   public PortfolioTableModel getTableModel() {
      return model;
   }

   public PortfolioView getView() {
      return table.getView();
   }

   public JPanel getPanel() {
      return panel;
   }

   /** Fills the rows again from the positions */
   public void refreshModels() {
      model.rebuildRows();
   }

   public void refreshVisible() {
      table.getView().refresh();
   }

   /** Reads the positions of its kind again, keeping the selected position selected */
   public void reload() {
      for( PortfolioRow row : type.portfolio().getPositions()) {
         // Each held position goes through the model's handler again, just as a live change would.
         PortfolioTableModel.positionHandlerOf( model).positionChanged( new portfolio.PositionEvent( this, row));
      }
      // The cursor reload runs after the positions are fed in, so it finds the rows again.
      new jalrotor.CursorController( table).reload();
   }

   public void setTableFont( Font font) {
      table.setFont( font);
      // The two pixels leave room between rows: a font 15 pixels high gives rows of 17.
      table.setRowHeight( table.getFontMetrics( font).getHeight() + 2);
   }

   public void clear() {
      model.clearPositions();
      // The selection is cleared too, since the old indexes would point at rows that are gone.
      table.clearSelection();
   }

   /** The listener hears every change of the section's table */
   public void addListener( javax.swing.event.TableModelListener listener) {
      model.addTableModelListener( listener);
   }
}
