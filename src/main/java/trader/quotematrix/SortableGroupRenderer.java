/*
 * Renders headers through SortableGroupLabelUI. It records the original paint rectangle that the
 * UI reads, and it picks one of four sort icons from the sort direction and the broken state. Only
 * setText can move the alignment away from centre.
 */
package trader.quotematrix;

import java.awt.Rectangle;

import javax.swing.Icon;

import jcolumn.MultiTextRenderer;

import jutils.Log;

import trader.common.IconResource;
import trader.common.Icons;

	public class SortableGroupRenderer extends MultiTextRenderer
	{
		private Rectangle m_origPaintRectangle;

		public void origPaintRectangle(Rectangle rectangle)
		{
			this.m_origPaintRectangle = rectangle;
		}


		protected SortableGroupRenderer()
		{
			setHorizontalAlignment(CENTER);
					super.setHorizontalTextPosition(LEFT); // text left of the icon
		}

		@Override
		public void updateUI()
		{
			// Replaces the look-and-feel label UI each time updateUI runs, so the icon placement
			// in SortableGroupLabelUI stays in effect.
			setUI(new SortableGroupLabelUI(this));
		}

		private void addAscending(SortType sortType)
		{
			IconResource sortIcon;// sort icon
			boolean ascending = sortType.ascending();
			// With debugFlag clear, a descending sort uses a descending icon and an ascending sort
			// an ascending one, each in its broken form when isBroken is true.
			if( !QuoteMatrixTab.debugFlag && !ascending )
			{
				if (sortType.isBroken())
					sortIcon = Icons.SORT_DESCENDING_BROKEN;
				else
					sortIcon = Icons.SORT_DESCENDING;

			}
			else
			{
				boolean broken = sortType.isBroken();
				if( QuoteMatrixTab.debugFlag || broken )
					sortIcon = Icons.SORT_ASCENDING_BROKEN;
				else
					sortIcon = Icons.SORT_ASCENDING;
			}

			setIcon(sortIcon.getIcon());
		}

		@Override
		public void setHorizontalAlignment(int alignment)
		{
			// Outside callers can only set CENTER; setText goes through the superclass to apply
			// LEFT.
			if (alignment == CENTER)
				super.setHorizontalAlignment(alignment);
		}

		@Override
		public void setText(String text)
		{
			// align left when there is text, centered otherwise
			super.setHorizontalAlignment(Log.isNotEmpty(text) ? LEFT : CENTER);
			super.setText(text);
		}

		@Override
		public void setIcon(Icon icon)
		{
			// A null icon is ignored, so the last icon set stays in place.
			if (icon != null)
				super.setIcon(icon);
		}

		static void addAscendingOf(SortableGroupRenderer renderer, SortType sortType)
		{
			renderer.addAscending(sortType);
		}

		static Rectangle origPaintRectangleOf(SortableGroupRenderer renderer)
		{
			return renderer.m_origPaintRectangle;
		}

	}
