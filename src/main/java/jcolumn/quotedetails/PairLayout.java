/*
 * Arranges children as a two-column grid, taking consecutive components as pairs with one pair per
 * row. minimumLayoutSize, which also serves as the preferred size, adds the widest left and widest
 * right component and sums each row's tallest height. layoutContainer makes the left column as
 * wide as the widest left component, gives the right column all remaining interior width, and
 * gives every row the same height, that of the tallest component. A trailing odd component is
 * neither measured nor placed.
 */
package jcolumn.quotedetails;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

class PairLayout implements LayoutManager {

	private static final Dimension EMPTY_SIZE = new Dimension(0,0);

	PairLayout() {
	
	}
	
	public void	addLayoutComponent( String name, Component component ) {
	
	}
	
	public void	removeLayoutComponent( Component component ) {
	
	}
	
	public Dimension	preferredLayoutSize( Container container ) {
		return minimumLayoutSize( container );
	}
	
	public Dimension	minimumLayoutSize( Container container ) {
		Dimension	sizes[]	=	getPreferredSizes( container );
		
		int		itemCount	=	container.getComponentCount();
		int		w1			=	0;
		int		w2			=	0;
		int		height		=	0;
		
		for (	int i = 0;
				i < itemCount / 2;
				++i ) {
			Dimension	size1	=	sizes[i*2];
			Dimension	size2	=	sizes[i*2+1];
			
			w1		=	Math.max( w1, size1.width );
			w2		=	Math.max( w2, size2.width );
			height	+=	Math.max( size1.height, size2.height );
		}
		
		Insets	insets	=	container.getInsets();
		
		int	minWidth	=	w1 + w2 + insets.left + insets.right;
		int	minHeight	=	height + insets.top + insets.bottom;

		Dimension	result	=	new Dimension();
		result.width	=	Math.min( minWidth,
									Integer.MAX_VALUE );
		result.height	=	Math.min( minHeight,
									Integer.MAX_VALUE );
		return result;
	}
	
	public void	layoutContainer( Container container ) {
		if ( container.getComponentCount() < 2 ) return;
		
		Dimension	size	=	container.getSize();
		Insets		insets	=	container.getInsets();
		size.width	-=	insets.left + insets.right;
		size.height	-=	insets.top + insets.bottom;
		
		int			width1;
		int			width2;
		int			height;
		Dimension	sizes[]	=	getPreferredSizes( container );
		
		width1	=	0;
		int	itemCount	=	container.getComponentCount();
		
		for (	int i = 0;
				i < itemCount / 2;
				++i ) {
			Dimension	size1	=	sizes[i*2];
			width1	=	Math.max( width1, size1.width );
		}
		
		height	=	0;
		
		// Every row gets this single height, so rows whose tallest members are 12 and 16 are both
		// placed 16 high (32 in all), while minimumLayoutSize reports only 28.
		for (	int i = 0;
				i < itemCount / 2;
				++i ) {
			Dimension	size1	=	sizes[i*2];
			Dimension	size2	=	sizes[i*2+1];
			height	=	Math.max( height, Math.max( size1.height, size2.height ) );
		}
		
		// The right column takes whatever width the left column leaves, so it stretches and
		// shrinks with the container.
		width2	=	size.width - width1;
		int	ypos	=	insets.top;
		
		for (	int i = 0;
				i < itemCount / 2;
				++i ) {
			Component	comp1	=	i < itemCount ? container.getComponent( i * 2 ) : null;
			Component	comp2	=	i < itemCount ? container.getComponent( i * 2 + 1 ) : null;
			
			if ( comp1 != null && comp2 != null ) {
				comp1.setBounds(	insets.left,
									ypos,
									width1,
									height );
				comp2.setBounds(	insets.left + width1,
									ypos,
									width2,
									height );
				ypos	+=	height;
			}
		}
	}
	
	/**
	 * Returns preferred sizes indexed like the children. With an odd count the last slot stays
	 * null, which callers never read because they also stop at the last full pair.
	 */
	private Dimension[]	getPreferredSizes( Container container ) {
		Dimension	result[];
		int			itemCount	=	container.getComponentCount();
		result	=	new Dimension[container.getComponentCount()];
		
		for (	int i = 0;
				i < itemCount / 2;
				++i ) {
			Component	comp1	=	i < itemCount ? container.getComponent( i * 2 ) : null;
			Component	comp2	=	i < itemCount ? container.getComponent( i * 2 + 1 ) : null;
			
			result[i*2]		=	comp1 != null ? comp1.getPreferredSize() : EMPTY_SIZE;
			result[i*2+1]	=	comp2 != null ? comp2.getPreferredSize() : EMPTY_SIZE;

		}
		return result;
	}

}
