/*
 * Label UI that runs the normal layout and then shortens any text wider than its text area,
 * dropping trailing characters and appending a truncation suffix until the result fits.
 */
package feature.company.fundamentals.logic;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

class TruncatingLabelUI extends BasicLabelUI
{
	@Override
	protected String layoutCL( final JLabel label,
			final FontMetrics fontMetrics, String text, final Icon icon,
			final Rectangle viewR, final Rectangle iconR, final Rectangle textR )
	{
		text = super.layoutCL( label, fontMetrics, text, icon, viewR, iconR,
				textR );
		int textWidth = fontMetrics.stringWidth( text );
		if ( textR.width < textWidth )
		{
			text = truncateText( text, textR, fontMetrics );
		}
		return text;
	}

	private String truncateText( String text, final Rectangle textR,
			final FontMetrics fontMetrics )
	{
		StringBuilder newText = new StringBuilder().append( text ).append(
				LabelTexts.getTruncationSuffix() );
		int textWidth = fontMetrics.stringWidth( newText.toString() );
		int maxWidth = textR.width;
		// Each pass removes one character and measures the text plus the suffix again. For
		// example, with 100 pixels available, a text that measures 112 with the suffix keeps
		// shrinking until it is at most 100. Once every character is gone the loop stops and only
		// the suffix is returned, even if it still overflows.
		while ( textWidth > maxWidth )
		{
			if ( text.length() == 0 )
			{
				break;
			}
			text = text.substring( 0, text.length() - 1 );
			newText = new StringBuilder().append( text ).append(
					LabelTexts.getTruncationSuffix() );
			textWidth = fontMetrics.stringWidth( newText.toString() );
		}
		text = newText.toString();
		return text;
	}
}
