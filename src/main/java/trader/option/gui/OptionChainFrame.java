package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

import jclient.ClientContext;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import jutils.Log;

/**
 * The option chain of one underlying in a window of its own: the underlying's options are asked
 * for on the session's connection (a chain lookup), and each expiry and strike shows as a row with
 * its call and its put. A double-click on a call or a put adds that option to the current page as
 * a row, where it is traded as the page's rows are. Any action of the window's buttons and closing
 * the window close it.
 */
public class OptionChainFrame extends JFrame implements SecDefListener {
    static final String[] COLUMNS = { "Expiry", "Strike", "Call", "Put", "Exchange" };

    private final String underlying;
    private final ChainModel model = new ChainModel();
    private final JLabel status = new JLabel();

    public OptionChainFrame( String underlying) {
        super( underlying + " Option Chain");
        this.underlying = underlying;
        // Swing does not hide the window by itself, so closing is left to the listener added next.
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener( new WindowCloseListener( this));
        JButton closeButton = new JButton( "Close");
        closeButton.addActionListener( new AuxActionListener( this));
        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT));
        buttons.add( closeButton);
        JPanel south = new JPanel( new BorderLayout());
        south.add( status, BorderLayout.WEST);
        south.add( buttons, BorderLayout.EAST);
        final JTable table = new JTable( model);
        table.setName( "Option Chain");
        table.addMouseListener( new java.awt.event.MouseAdapter() {
            public void mouseClicked( java.awt.event.MouseEvent e) {
                int row = table.rowAtPoint( e.getPoint());
                int column = table.columnAtPoint( e.getPoint());
                // Only a double-click on a cell counts; outside the rows the index is -1.
                if( e.getClickCount() == 2 && row >= 0 && column >= 0) {
                    // Converted to model indices, since addToPage reads the model's columns 2 and
                    // 3.
                    addToPage( table.convertRowIndexToModel( row), table.convertColumnIndexToModel( column));
                }
            }
        });
        getContentPane().add( new JScrollPane( table), BorderLayout.CENTER);
        getContentPane().add( south, BorderLayout.SOUTH);
        setSize( 520, 420);
    }

    /** Opens the window of the underlying's chain and asks for the chain. */
    public static OptionChainFrame open( String underlying) {
        OptionChainFrame frame = new OptionChainFrame( underlying);
        frame.setLocationRelativeTo( ClientContext.getMainFrame());
        // Shown before the lookup, so the loading text is seen while waiting.
        frame.setVisible( true);
        frame.load();
        return frame;
    }

    /** Asks the server for the underlying's options; they show once all have come. */
    public void load() {
        status.setText( "Loading the options of " + underlying);
        ClientContext.getInstance().contractLookup().lookupChain( underlying, this);
    }

    /** the chain's definitions have come: shown on the event thread */
    public void process( final SecDefResponse response, ClientContext context, TradeComponent component) {
        Log.runLater( new Runnable() {
            public void run() {
                // Each reply replaces all the rows.
                model.setChain( response.getSecDefs());
                status.setText( model.getRowCount() == 0
                      ? "No options: " + response.getMessage()
                      : model.getRowCount() + " strikes of " + underlying);
            }
        });
    }

    /** Adds the option of the row's call (column 2) or put (column 3) to the current page as a row. */
    void addToPage( int row, int column) {
        // Null when another column was clicked or the row lacks that side. Nothing is then added.
        Object conid = column == 2 || column == 3 ? model.getValueAt( row, column) : null;
        jclient.TablePage page = ClientContext.getInstance().getFrameManager().getTabController().getPage();
        if( conid == null || page == null) {
            return;
        }
        jclient.Contract option = new jclient.Contract( ((Integer) conid).intValue(), underlying,
                String.valueOf( model.getValueAt( row, 4)), "USD", "OPT", null);
        // The call's definition is in column 5 and the put's in column 6, three after their ids.
        option.setSecDef( (SecDef) model.getValueAt( row, column + 3));
        page.insertRow( -1, new jclient.Row( option));
        page.fireTableDataChanged();
        status.setText( underlying + " " + model.getValueAt( row, 0) + " " + model.getValueAt( row, 1)
                + ( column == 2 ? " call" : " put") + " added to the page");
    }

    public ChainModel getModel() {
        return model;
    }

    /** Hides the frame and lets go of its resources. */
    static void close( OptionChainFrame frame) {
        frame.setVisible( false);
        frame.dispose();
    }

    /** One row an expiry and strike, with the call's and the put's contract ids. */
    public static class ChainModel extends AbstractTableModel {
        private final List<Object[]> rows = new ArrayList<Object[]>();

        public void setChain( List<SecDef> defs) {
            TreeMap<String, Object[]> byKey = new TreeMap<String, Object[]>();
            for( SecDef def : defs) {
                // The strike is zero-padded so the TreeMap's string order is numeric within an
                // expiry: 95 gives "0000095.0000", which sorts before "0000105.0000", whereas "95"
                // would sort after "105".
                String key = def.getExpiry() + String.format( "%012.4f", Double.valueOf( def.getStrike()));
                Object[] row = byKey.get( key);
                if( row == null) {
                    // the call's and the put's definitions stand after the columns
                    row = new Object[] { def.getExpiry(), Double.valueOf( def.getStrike()), null, null, def.getExchange(), null, null };
                    byKey.put( key, row);
                }
                // the right of a definition: '1' or 'C' a call, '0' or 'P' a put
                boolean call = def.getRight() == '1' || def.getRight() == 'C';
                row[ call ? 2 : 3] = Integer.valueOf( def.getConid());
                row[ call ? 5 : 6] = def;
            }
            rows.clear();
            rows.addAll( byKey.values());
            fireTableDataChanged();
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            // Only the five named columns show; the definitions in 5 and 6 are reached through
            // getValueAt.
            return COLUMNS.length;
        }

        public String getColumnName( int column) {
            return COLUMNS[ column];
        }

        public Object getValueAt( int row, int column) {
            return rows.get( row)[ column];
        }
    }
}
