package feature.ctt;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import belvalio.ScannerContent;

import jclient.ClientContext;

import jcolumn.ColumnRegistry;
import jcolumn.Layout;

import scanner.ContractBook;
import scanner.Contracts;
import scanner.Instrument;
import scanner.MarketScanner;
import scanner.ScanOptions;
import scanner.ScanResponse;
import scanner.ScanType;
import scanner.ScannerUi;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

import feature.marketprice.MarketPriceController;

/**
 * The CTT panel's quotes: the muni bonds that a background scan of the muni exchange brings, one
 * row each with its quote, in the CTT table; Refresh asks the scan again.
 */
public class CTTPanel extends JPanel
{
    /** the muni bonds the panel's scan asks for */
    static final Instrument MUNI_BONDS = new Instrument( "BOND.MUNI", "BOND", "US Muni Bonds" );

    private final CTTModel model;
    private final CTTTable table;
    private final MarketScanner scanner;
    private final JLabel status = new JLabel( " " );
    private final JLabel quotes = new JLabel( " " );
    private final String scanKey;
    private final CTTSections sections = new CTTSections();
    /** the selected bond's market price, in the tool bar when shown */
    private final MarketPriceController priceController = new MarketPriceController();

    CTTPanel() {
        super( new BorderLayout() );
        // The model's columns are a fresh layout of the default columns, not one shared with
        // another table.
        Layout layout = ColumnRegistry.defaultColumns.createLayout();
        model = new CTTModel( layout );
        table = new CTTTable( model );
        table.setFillsViewportHeight( true );
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable( false );
        toolBar.add( new RefreshAction( this, DefaultLocationTag.REFRESH ) );
        toolBar.add( new ShowMarketPriceAction( this, new Tag( "Show_Market_Price" ) ) );
        toolBar.add( priceController.getComponent() );
        toolBar.addSeparator();
        toolBar.add( quotes );
        add( toolBar, BorderLayout.NORTH );
        add( new JScrollPane( table ), BorderLayout.CENTER );
        add( status, BorderLayout.SOUTH );
        setPreferredSize( new Dimension( 640, 360 ) );

        // Each panel takes its own sequence number from the scanner manager. The key then names
        // the scan and is its id.
        scanKey = "SCANNER:" + ClientContext.getInstance().getScannerManager().nextSequence();
        ScannerContent content = new ScannerContent();
        content.setInstrument( MUNI_BONDS );
        // A background scan of muni bonds on the muni exchange only, kept running in the
        // background.
        content.setScanType( ScanType.BACKGROUND );
        content.setLocations( MuniExchange.getExchangeCode() );
        content.setRunInBackground( true );
        scanner = new MarketScanner( content, new ScanView() );
        // The model is linked to the scanner before listening starts.
        model.setScanner( scanner );
        scanner.startListening();
    }

    static CTTModel getModel( CTTPanel panel ) {
        return panel.model;
    }

    /** The scanner makes the dealers' quotes of the panel's bonds; the tool bar counts them. */
    void setQuoteScanner( CTTScanner quoteScanner ) {
        model.setQuoteScanner( quoteScanner, scanKey );
        // The listener may be called off the event thread, so the label is set through
        // invokeLater. The count is read when that task runs, not when the listener fires.
        quoteScanner.addListener( () -> javax.swing.SwingUtilities.invokeLater(
                () -> quotes.setText( quoteScanner.getQuotes().size() + " dealer quotes" ) ) );
    }

    static MarketPriceController getPriceController( CTTPanel panel ) {
        return panel.priceController;
    }

    static CTTSections getSections( CTTPanel panel ) {
        return panel.sections;
    }

    CTTTable getTable() {
        return table;
    }

    /** The scan stops, the rows' market data with it. */
    void dispose() {
        // Order: unsubscribe, drop the scan from the manager, then unregister it. The model is
        // disposed last, once the scanner no longer feeds it.
        scanner.unsubscribe();
        ClientContext.getInstance().getScannerManager().remove( scanner );
        scanner.unregister();
        model.dispose();
    }

    /** the scanner's view of the panel */
    private final class ScanView implements ScannerUi
    {
        public boolean isShowing() {
            return CTTPanel.this.isShowing();
        }

        public ContractBook getBook() {
            return model;
        }

        public String getName() {
            return scanKey;
        }

        public int getCount() {
            return model.getRowCount();
        }

        /** the scan parameters came: the scan runs with them */
        public void parametersChanged( boolean resubscribe ) {
            // The resubscribe flag is not read: the listener is always added and the scan
            // restarted.
            scanner.addListener();
            scanner.restart();
        }

        public void refresh() {
            model.fireTableDataChanged();
        }

        /** the quotes are stale without a connection; the scan is asked again once it is back */
        public void showDisconnected( int reason ) {
            // The reason is not used; a disconnect and a reset both empty the table.
            model.clear();
        }

        public void reset() {
            model.clear();
        }

        public void validate() throws ScanException {
        }

        public void showError( String message ) {
            status.setText( message );
        }

        public boolean canSubscribe() {
            return true;
        }

        public ScanOptions getScanOptions() {
            // null: the panel has no scan options of its own.
            return null;
        }

        public void close() {
            // Closing the scanner's view disposes the whole panel scan, as dispose does.
            dispose();
        }

        public void onResume() {
            scanner.restart();
        }

        /** the scan's responses, pauses and cancels go under the panel's key, as a scanner tab's do */
        public String getScanId() {
            return scanKey;
        }

        public void unsubscribed( boolean force ) {
            status.setText( " " );
        }

        public Contracts toContracts( ScanResponse response ) {
            // An error response yields no contracts (null).
            return response.isError() ? null : response.getContracts();
        }

        /** the status line tells how many bonds the scan brought, on which exchange */
        public void showContracts( Contracts contracts ) {
            // For example, 25 contracts give "25 US Muni Bonds (" followed by the exchange code
            // and ")".
            status.setText( contracts.size() + " " + MUNI_BONDS.getName() + " (" + MuniExchange.getExchangeCode() + ")" );
        }
    }
}
