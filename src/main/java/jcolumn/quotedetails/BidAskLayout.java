/*
 * Lays out a container's children as rows of three, with each run of three consecutive components
 * forming one row; BidAskPanel fills it with value, " x " label, value. minimumLayoutSize, which
 * also serves as the preferred size, stacks the rows and gives each row the height of its tallest
 * component. layoutContainer splits the interior width near its midpoint and moves the split left
 * until the third column fits the widest third component. Components beyond the last full triple
 * are ignored by both methods.
 */
package jcolumn.quotedetails;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

class BidAskLayout implements LayoutManager {

	final BidAskGroupColumn	column;
	
	BidAskLayout(BidAskGroupColumn column) {
		this.column	=	column;
	}
	
	public void	addLayoutComponent( String name, Component component ) {
	
	}
	
	public void	removeLayoutComponent( Component component ) {
	
	}
	
	public Dimension	preferredLayoutSize( Container container ) {
		return minimumLayoutSize( container );
	}
	
	/**
	 * Each full triple adds its tallest preferred height; the width tracks the largest row sum of
	 * preferred widths, with 2 added on every pass of the loop.
	 */
	public Dimension	minimumLayoutSize( Container container ) {
		Dimension	size	=	new Dimension();
		int			itemCount	=	container.getComponentCount();
		
		for (	int i = 0;
				i < itemCount / 3;
				++i ) {
			Component	bidSize	=	i < itemCount ? container.getComponent( i * 3 ) : null;
			Component	bid		=	i < itemCount ? container.getComponent( i * 3 + 1 ) : null;
			Component	ask		=	i < itemCount ? container.getComponent( i * 3 + 2 ) : null;
			
			Dimension	bidSizeSize	=	bidSize != null ? bidSize.getPreferredSize() : BidAskGroupColumn.emptySize();
			Dimension	bidSize2	=	bid != null ? bid.getPreferredSize() : BidAskGroupColumn.emptySize();
			Dimension	askSize		=	ask != null ? ask.getPreferredSize() : BidAskGroupColumn.emptySize();
			
			size.width	=	Math.max(	size.width,
										bidSizeSize.width + bidSize2.width + askSize.width ) + 2;
			size.height	+=	Math.max(	bidSizeSize.height,
										Math.max(	bidSize2.height, 
													askSize.height ) );
		}
		
		Insets	insets	=	container.getInsets();
		size.width	=	Math.min(	size.width + insets.left + insets.right,
									Integer.MAX_VALUE );
		size.height	=	Math.min(	size.height + insets.top + insets.bottom,
									Integer.MAX_VALUE );
		return size;
	}
	
	public void	layoutContainer( Container container ) {
		// Below three children there is no full row, so nothing is placed.
		if ( container.getComponentCount() < 3 ) return;
		
		Dimension	size	=	container.getSize();
		Insets		insets	=	container.getInsets();
		size.width	-=	insets.left + insets.right;
		size.height	-=	insets.top + insets.bottom;
		
		int			itemCount	=	container.getComponentCount();
		int			ypos		=	insets.top;
		int			gap			=	5;
		// The split starts at half the interior width; askWidth is what lies right of the split
		// after the middle of the first row (component 1) and the gap.
		int			askStart	=	size.width / 2;
		int			askWidth	=	askStart - container.getComponent( 1 ).getPreferredSize().width - gap;
		
		// Widen the ask column to the widest ask and move the split point left by the same amount.
		for (	int i = 0;
				i < itemCount / 3;
				++i ) {
			Component	bidSize	=	i < itemCount ? container.getComponent( i * 3 ) : null;
			Component	bid		=	i < itemCount ? container.getComponent( i * 3 + 1 ) : null;
			Component	ask		=	i < itemCount ? container.getComponent( i * 3 + 2 ) : null;
			
			if ( bidSize != null && bid != null && ask != null ) {
				Dimension	askSize		=	ask.getPreferredSize();
				
				// Example: interior width 200 and a 20-wide middle give askStart 100 and askWidth
				// 75; a 90-wide third component exceeds that by 15, so gap becomes -10 and
				// askWidth 90, placing the first component at width 90, the middle at 90 and the
				// third at 110, ending exactly at 200.
				if ( askSize.width > askWidth ) {
					// gap may go negative and stays reduced for later rows, which are then checked
					// against the enlarged askWidth.
					gap	=	Math.min(	gap,
										gap - (	askSize.width - askWidth ) );
					askWidth	=	Math.max(	askWidth,
											askSize.width );
				}
			}
		}
		
		for (	int i = 0;
				i < itemCount / 3;
				++i ) {
			Component	bidSize	=	i < itemCount ? container.getComponent( i * 3 ) : null;
			Component	bid		=	i < itemCount ? container.getComponent( i * 3 + 1 ) : null;
			Component	ask		=	i < itemCount ? container.getComponent( i * 3 + 2 ) : null;
			
			if ( bidSize != null && bid != null && ask != null ) {
				Dimension	bidSizeSize	=	bidSize.getPreferredSize();
				Dimension	bidSize2	=	bid.getPreferredSize();
				Dimension	askSize		=	ask.getPreferredSize();
				
				// The row height is the tallest of the three preferred heights, held in the
				// variable named width.
				int	width	=	Math.max( bidSizeSize.height, Math.max( bidSize2.height, askSize.height ) );
				
				// The first component spans from the left inset to the split, so it absorbs any
				// change in gap; the middle keeps its preferred width and the third gets the
				// shared askWidth.
				bidSize.setBounds(	insets.left,
									ypos,
									askStart + gap,
									width );
				bid.setBounds(		insets.left + askStart + gap,
									ypos,
									bidSize2.width,
									width );
				ask.setBounds(		insets.left + askStart + gap + bidSize2.width,
									ypos,
									askWidth,
									width );
				
				// Rows are stacked with no vertical spacing.
				ypos	+=	width;
			}
		}
	}

}
