package feature.ctt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import jclient.Instrument2;

import feature.ui.Section;

/**
 * The CTT panel's order section: the size and price of an order against the selected bond's
 * quote, whose state is evaluated again as the bond's market data changes.
 */
class CTTOrderSection extends Section
{
    final CTTPanel panel;
    private final CTTFeature feature;
    /**
     * One listener for the section's whole life, so watch removes exactly the one it added.
     */
    private final CTTPriceListener priceListener = new CTTPriceListener( this );
    private final JPanel fields = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
    private Instrument2 bond;

    CTTOrderSection( CTTFeature feature, CTTPanel panel ) {
        this.feature = feature;
        this.panel = panel;
        SeparatorPanel separator = new SeparatorPanel( this );
        separator.setPreferredSize( new Dimension( 1, 2 ) );
        getContent().add( separator, BorderLayout.NORTH );
        getContent().add( fields, BorderLayout.CENTER );
        // The section registers itself with the panel's sections as it is built.
        CTTPanel.getSections( panel ).add( this );
    }

    JPanel getFields() {
        return fields;
    }

    /** The section follows the bond's changes (its market data's); null stops it. */
    void watch( Instrument2 instrument ) {
        // The old bond's listener comes off first, so the section never hears two bonds. Watching
        // the same bond again removes its listener and adds it back once.
        if ( bond != null )
            bond.getMarketData().removeListener( priceListener );
        bond = instrument;
        if ( bond != null )
            bond.getMarketData().addListener( priceListener );
    }

    /** The current quote's state is evaluated again and told to its listeners. */
    void refresh() {
        // With no current quote, only the price controller is updated.
        CTTQuoteEvaluator quote = CTTFeature.currentQuote( feature );
        if ( quote != null )
            quote.refresh();
        CTTPanel.getPriceController( panel ).update();
    }

    /**
     * Callers that need a Runnable get one that refreshes this section when run.
     */
    static Runnable getRefreshTask( CTTOrderSection refresher ) {
        return refresher::refresh;
    }
}
