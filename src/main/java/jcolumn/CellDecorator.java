/*
 * Adds decorations, made of extra labels, icons and text, to column cells. The decorator list is
 * built once when the class loads and cannot be modified. decorateAll runs each decorator in list
 * order. Each applyDecoration first asks isDecorated whether the row qualifies, then appends
 * labels to the renderer through addText. totalIconSpace asks the same isDecorated question to sum
 * the icon width needed, so the two agree only while isDecorated gives the same answer for the
 * same row and renderer.
 */
package jcolumn;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import jclient.Instrument2;
import jclient.Page.TooltipColumn;
import jclient.Row;
import jclient.TablePage;
import jclient.TooltipSpec;

import jcolumn.style.StyleDecoratedRenderer;

import jtable.row.RowDescriptor;

import jutils.Log;

import trader.common.IconResource;
import trader.common.LabelStyler;

/**
 * Decoration added to the text of a column cell.
 */
public abstract class CellDecorator {
    
    /**
     * Used as a label's minimum size so that, outside styled renderers, the original-text label
     * can shrink to nothing when space runs short.
     */
    private static final Dimension EMPTY_DIMENSION = new Dimension( 0, 0 );
    
    /**
     * Appended to the instrument symbol to form the end token that extractText searches for.
     */
    private static final String SPAN_CLOSE = "</span>";
    
    private static final String HTML_CLOSE = "</html>";
    
    private static final String HTML_OPEN = "<html>";
    
    /**
     * The list order, description first and contract month second, fixes the order in which
     * decorateAll appends labels and in which totalIconSpace sums widths.
     */
    private static final List DECORATORS = Collections.unmodifiableList( createDecorators());
    
    /**
     * Gate for both applyDecoration and getIconSpace; when it returns false, the decorator adds no
     * labels and reserves no icon width.
     */
    protected abstract boolean isDecorated( RowWrapper row, DecoratedRenderer renderer );
    
    /**
     * Passed together with the icon to addText, and called only after isDecorated has returned
     * true.
     */
    protected abstract String getDecorationText( Layout layout, RowWrapper row );
    
    /**
     * Returns text with the decoration applied.
     */
    protected abstract String decorateText( String originalText, Layout layout, RowWrapper row, final DecoratedRenderer renderer );
    
    /**
     * Returns icon for the decorator.
     */
    protected abstract IconResource getDecorationIcon();
    
    /**
     * Returns the text of the cell.
     */
    protected String getPlainText( final Layout row, final RowWrapper renderer, final DecoratedRenderer cell ) {
        // Subclasses can override this to derive the text another way; the default reads what the
        // renderer currently holds.
        return cell.getText();
    }
    
    /**
     * Returns <code>true</code> if the decoration should be presented with an icon.
     */
    protected boolean isIconEnabled() {
        // With the default of false, applyDecoration puts the original text, the icon and the
        // decoration text into a single label.
        return false;
    }
    
    /**
     * Apply all registered decorators.
     */
    public static void decorateAll( final Layout layout, final RowWrapper row, final DecoratedRenderer cell ) {
        final List decorators = DECORATORS;
        for( final Iterator iter = decorators.iterator(); iter.hasNext(); ) {
            final CellDecorator decorator = ( CellDecorator ) iter.next();
            decorator.applyDecoration( layout, row, cell );
        }
    }
    
    /**
     * Returns the width taken by the icons of all decorators that apply to the row.
     */
    public static int totalIconSpace( final RowWrapper rowWrapper, final DecoratedRenderer renderer ) {
        int space = 0;
        final List list = DECORATORS;
        for( final Iterator iter = list.iterator(); iter.hasNext(); ) {
            final CellDecorator decorator = ( CellDecorator ) iter.next();
            // Adds the icon width plus 5 for each decorator that applies; two applying decorators
            // with 16-pixel icons give 21 + 21 = 42.
            space += decorator.getIconSpace( rowWrapper, renderer );
        }
        return space;
    }
    
    protected void applyDecoration( final Layout layout, final RowWrapper row, final DecoratedRenderer cell ) {
        // A row this decorator does not apply to leaves the renderer untouched.
        if ( !isDecorated( row, cell )) return;
        
        // The text is read before this decorator adds any label, and decorateText works from that
        // text.
        final String originalText = getPlainText( layout, row, cell );
        final String decoratedText = decorateText( originalText, layout, row, cell );
        
        if ( isIconEnabled()) {
            // In icon mode the original text gets a label of its own, and the icon follows in a
            // separate label holding a single space.
            final JLabel icon = cell.addText( originalText );
            
            if ( cell instanceof StyleDecoratedRenderer ) {
                LabelStyler.apply( icon );
            } else {
                // Outside styled renderers the text label may shrink to zero width but never grow
                // past its preferred size.
                icon.setMinimumSize( EMPTY_DIMENSION );
                icon.setMaximumSize( icon.getPreferredSize() );
            }
            
            LabelStyler.apply( cell.addText( " ", getDecorationIcon(), getDecorationText( layout, row )));
        } else {
            // Without icon mode the original text, icon and decoration text share one label.
            LabelStyler.apply( cell.addText( originalText, getDecorationIcon(), getDecorationText( layout, row )));
        }
        
        // The decorated text goes into one more label after the others, and only when
        // Log.isNotEmpty accepts it.
        if ( Log.isNotEmpty( decoratedText )) LabelStyler.apply( cell.addText( decoratedText ));
    }
    
    /**
     * Icon width plus a gap of 5 pixels, or 0 when the decoration does not apply.
     */
    private int getIconSpace( final RowWrapper row, final DecoratedRenderer renderer ) {
        final boolean decorated = isDecorated( row, renderer );
        // Requires getDecorationIcon and its icon to be non-null whenever isDecorated is true; for
        // example, a 16-pixel icon reserves 21 pixels.
        if ( decorated ) return getDecorationIcon().getIcon().getIconWidth() + 5;
        return 0;
    }
    
    /**
     * Returns <code>true</code> if the row's instrument is available, valid and active.
     */
    public static boolean isActiveInstrument( final RowWrapper rowWrapper ) {
        final Instrument2 instrument = rowWrapper.getInstrument();
        // Tests run left to right, so the contract and quote status are read only after the row is
        // not hidden and Instrument2.isUnavailable has returned false.
        if ( rowWrapper.isHidden() || Instrument2.isUnavailable( instrument ) || !instrument.getContract().isValid() || !instrument.getQuoteStatus().isActive() ) return false;
        return true;
    }
    
    /**
     * Sets the CUSIP tooltip column on the row's descriptor.
     */
    public static void setCusipTooltip( final RowWrapper row ) {
        // Casts the wrapper to Row, so the argument must be a Row; nothing happens unless the
        // descriptor is a TablePage.
        final RowDescriptor layout = (( Row ) row ).getDescriptor();
        if ( !( layout instanceof TablePage )) return;
        (( TablePage ) layout ).setTooltip( TooltipSpec.forColumn( TooltipColumn.PMCUSIP ));
    }
    
    private static List createDecorators() {
        final List list = new ArrayList();
        list.add( new DescriptionRenderer());
        list.add( new ContractMonthRenderer(( ConstructorMarker ) null));
        return list;
    }
    
    private static String concatText( String first, String second ) {
        StringBuilder result = new StringBuilder( first );
        result.append( second );
        return result.toString();
    }
    
    /**
     * For a StyleDecoratedRenderer, cuts the text just after the first occurrence of the symbol
     * followed by </span>. For example, symbol ABC and text <html><span>ABC</span> x</html> give
     * <html><span>ABC</span>. It returns the whole text when the token is absent, and null for
     * empty text or any other renderer.
     */
    private static String extractText( DecoratedRenderer renderer, Instrument2 instrument ) {
        if ( renderer instanceof StyleDecoratedRenderer ) {
            String endToken = concatText( instrument.getContract().getSymbol().toString(), SPAN_CLOSE );
            String text = renderer.getText();
            if ( !Log.isNotEmpty( text )) return null;
            int index = text.indexOf( endToken );
            if ( index != -1 ) text = text.substring( 0, index + endToken.length() );
            return text;
        }
        
        return null;
    }
    
}
