/*
 * Shows two caption and value lines through PairLayout, which puts each caption in the left column
 * and its value in the right.
 */
package jcolumn.quotedetails;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.PriceTextRenderer;

import qmor.tickdot.TickDotLocation;

public class QuoteLabelPanel extends JPanel {
	
	private static final Color LABEL_COLOR = new Color(150, 150, 150);

	public QuoteLabelPanel() {
		super(new PairLayout());
		setOpaque(false);
	}
	
	/**
	 * Expects the list as caption, value, caption, value, with JLabels at 0 and 2. Each caption is
	 * recolored gray and takes its value's font, and price renderers lose the tick dot. removeAll
	 * makes each call replace the previous rows.
	 */
	public void	setRowComponents( List comps ) {
		removeAll();
		JLabel	label1	=	(JLabel)comps.get( 0 );
		label1.setForeground( LABEL_COLOR );
		add( label1 );
		
		Component	comp1	=	(Component)comps.get( 1 );
		
		if ( comp1 instanceof PriceTextRenderer ) {
			((PriceTextRenderer)comp1).tickDotLocation( TickDotLocation.NONE );
		}
		
		label1.setFont( comp1.getFont() );		// Take font from real renderer.
		add( comp1 );
		
		JLabel	label2	=	(JLabel)comps.get( 2 );
		label2.setForeground( LABEL_COLOR );
		add( label2 );
		
		Component	comp2	=	(Component)comps.get( 3 );
		
		if ( comp2 instanceof PriceTextRenderer ) {
			((PriceTextRenderer)comp2).tickDotLocation( TickDotLocation.NONE );
		}
		
		label2.setFont( comp2.getFont() );	// Take font from real renderer.
		add( comp2 );
	}
}
