package jalrotor.marketvalue;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jalrotor.PortfolioType;

import jclient.ClientContext;

import belvalio.IContentProvider;

/**
 * The market value section of a portfolio panel: the currencies of the portfolio type and their
 * values.
 */
public class MarketValueSection {
   private final IContentProvider contentProvider;
   private final MarketValueLayout layout;
   private final MarketValueTableModel model;
   private final MarketValueTable table;
   private final MarketValueView view;
   private final JPanel panel = new JPanel( new BorderLayout());

   public MarketValueSection( IContentProvider contentProvider, PortfolioType type) {
      this.contentProvider = contentProvider;
      // A layout saved in the UI settings wins over the default, so the user's columns come back.
      MarketValueLayout saved = ClientContext.getInstance().getSettings().getUISettings().getMarketValueLayout();
      layout = saved != null ? saved : MarketValueLayoutFactory.create();
      model = new MarketValueTableModel( layout, type);
      // The model and the table share one layout, so a change to it reaches both.
      table = new MarketValueTable( model, layout);
      view = new MarketValueView( table);
      panel.add( view);
      // the header's menu hides or removes columns and opens the layout's configuration
      new jalrotor.ColumnPopupMenu( table, layout, new feature.configure.LayoutConfigurator( layout.getLayoutName(), "Market Value"),
            layout.getLayoutName()).attach( table.getTableHeader(), null);
      // Each layout change rebuilds the table's columns from the shown ones, so hidden columns
      // drop out.
      layout.addChangeListener( new javax.swing.event.ChangeListener() {
         public void stateChanged( javax.swing.event.ChangeEvent e) {
            table.setColumnModel( layout.createShownColumnModel());
         }
      });
   }

   public MarketValueTable getTable() {
      return table;
   }

   public MarketValueView getView() {
      return view;
   }

   public JPanel getPanel() {
      return panel;
   }

   public void refreshModels() {
      model.fireTableDataChanged();
   }

   /** The drill-down columns follow the accounts' models */
   public void onModelsChanged() {
      layout.updateDrillDown();
      // Drill-down changes set the full default column model, not the shown one used on layout
      // changes.
      table.setColumnModel( layout.createDefaultColumnModel());
   }

   public void refreshVisible() {
      table.repaint();
   }

   public void reload() {
      model.reload();
   }

   public void setTableFont( Font font) {
      table.setFont( font);
      // Rows are two pixels over the font height, so text is not clipped. For example, a font 15
      // pixels high gives 17-pixel rows.
      table.setRowHeight( table.getFontMetrics( font).getHeight() + 2);
   }

   public void clear() {
      model.clearRows();
      // Clearing the rows alone does not repaint; the event tells the table.
      model.fireTableDataChanged();
   }

   /** shows the currency position in its row, replacing the row of the same account and currency */
   public void update( jalrotor.AccountPosition position) {
      // The cast needs the position to be a Position; any other AccountPosition throws
      // ClassCastException.
      model.update( (jalrotor.Position) position);
   }
}
