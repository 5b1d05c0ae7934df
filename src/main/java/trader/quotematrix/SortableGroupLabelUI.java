/*
 * Label UI for SortableGroupRenderer that, after the standard label layout, moves the sort icon
 * using the renderer's original paint rectangle.
 */
package trader.quotematrix;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

import veldaren.plaf.JtsLabelUI;

	class SortableGroupLabelUI extends JtsLabelUI
	{
		final SortableGroupRenderer renderer;

		SortableGroupLabelUI(SortableGroupRenderer renderer)
		{
			super();
			this.renderer = renderer;
		}

		@Override
		protected String layoutCL(JLabel label, FontMetrics metrics, String text, Icon icon, Rectangle viewR, Rectangle iconR, Rectangle textR)
		{
			boolean debugFlag = QuoteMatrixTab.debugFlag;
			String str = super.layoutCL(label, metrics, text, icon, viewR, iconR, textR);

			// when origPaintRectangle is null, we don't
			// need to recompute the icon position
			if( !debugFlag && SortableGroupRenderer.origPaintRectangleOf(this.renderer) == null) return str;

			// With debugFlag clear, the icon is placed by case. Text ending past the rectangle's
			// right edge puts the icon at the text end, and equal edges keep the default place. An
			// icon left of the rectangle is centred in it. Otherwise the icon is centred in the
			// gap: text end 50, right edge 100 and icon width 10 give x = 50 + (100-50-10)/2 = 70.
			int tokenStart = textR.x + textR.width;
			int tokenEnd = SortableGroupRenderer.origPaintRectangleOf(this.renderer).x + SortableGroupRenderer.origPaintRectangleOf(this.renderer).width;

			if( debugFlag || tokenEnd < tokenStart)
			{
				iconR.x = tokenStart;
				if( !debugFlag) return str;
			}

			if( debugFlag || tokenEnd <= tokenStart) return str;
			if( debugFlag || iconR.x < SortableGroupRenderer.origPaintRectangleOf(this.renderer).x )
			{
				iconR.x = (SortableGroupRenderer.origPaintRectangleOf(this.renderer).x + (SortableGroupRenderer.origPaintRectangleOf(this.renderer).width - iconR.width) / 2);
				if( !debugFlag) return str;
			}

			iconR.x = (tokenStart + (tokenEnd - tokenStart - iconR.width) / 2);
			return str;
		}
	}
