/*
 * Shows one quote line as two value, label, value groups: the list's first two components flank a
 * gray " x " label, and its last two flank a second one. BidAskLayout arranges these six children
 * as two rows of three.
 */
package jcolumn.quotedetails;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.PriceTextRenderer;

import qmor.tickdot.TickDotLocation;

import trader.common.FontUtil;

class BidAskPanel extends JPanel {

	private final JLabel	leftLabel	=	createLabel();
	private final JLabel	rightLabel	=	createLabel();
	final BidAskGroupColumn	column;
	
	public BidAskPanel( BidAskGroupColumn column ) {
		super( new BidAskLayout( column ) );
		this.column	=	column;
		setOpaque( false );
	}
	
	private JLabel	createLabel() {
		JLabel	result	=	new JLabel( " x " );
		result.setOpaque( false );
		result.setForeground( Color.GRAY );
		return result;
	}
	
	/**
	 * Expects at least four components. Calling removeAll first lets repeated calls swap in new
	 * renderers while reusing the same two labels. Price renderers at positions 0 and 2 get their
	 * tick dot on the left.
	 */
	public void	setRowComponents( List comps ) {
		removeAll();
		Component	bidSize		=	(Component)comps.get( 0 );
		
		if ( bidSize instanceof PriceTextRenderer ) {
			((PriceTextRenderer)bidSize).tickDotLocation( TickDotLocation.LEFT );
		}
		
		add( bidSize );
		
		leftLabel.setFont( FontUtil.labelFont( 
				bidSize.getFont() ) );
		add( leftLabel );
		
		add( (Component)comps.get( 1 ) );
		Component	ask			=	(Component)comps.get( 2 );
		
		if ( ask instanceof PriceTextRenderer ) {
			((PriceTextRenderer)ask).tickDotLocation( TickDotLocation.LEFT );
		}
		
		add( ask );
		
		rightLabel.setFont( FontUtil.labelFont( 
				ask.getFont() ) );	// Take font from real renderer.
		
		add( rightLabel );
		add( (Component)comps.get( 3 ) );
	}

}
