/*
 * Paints a rounded tab in the background colour: a rectangle capped by a half-disc as wide as the
 * component, at the top or the bottom, with an optional arrow image inset by the margins. The
 * image comes from a ClasspathIcon and is cached until the source changes.
 */
package qmor.ap;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import trader.common.ClasspathIcon;

class ArrowConnector extends JComponent {
	public void setTopRounded(boolean topRounded) {
		this.topRounded = topRounded;
	}
	
	public ArrowConnector() {
		setOpaque(false);
	}
	
	public void setImageSource(ClasspathIcon imageSource) {
		this.imageSource = imageSource;
		// Dropping the cache makes the next paint load the image again from the new source.
		cachedImage = null;
	}
	
	private static final int MARGIN_X = 3;
	private static final int MARGIN_Y = 3;
	
	private Image loadImage(int length) {
		if (cachedImage == null && imageSource != null)
			cachedImage = imageSource.getImage(length);
		return cachedImage;
	}
	
	@Override
	protected void paintComponent(final Graphics g) {
		int width = getWidth();
		int height = getHeight();
		g.setColor(getBackground());
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// A half-disc of diameter width has radius width / 2, so the rectangle starts or ends at
		// the disc's centre; for width 16 the radius is 8 and the image length is 10.
		int arrowHeight = width / 2;
		int arrowWidth = width - 2 * MARGIN_X;
		if (topRounded) {
			g.fillRect(0, arrowHeight, width, height - arrowHeight);
			g.fillArc(0, 0, width, width, 0, 180);
			
			if (imageSource == null)
				return; 
			
			g.drawImage(loadImage(arrowWidth), MARGIN_X, MARGIN_Y, null);
			
		} else {
			g.fillRect(0, 0, width, height - arrowHeight);
			g.fillArc(0, height - width, width, width, 0, -180);
			
			if (imageSource == null)
				return;
			
			g.drawImage(loadImage(arrowWidth), MARGIN_X, height - MARGIN_Y - arrowWidth, null);

		}
		
	}
	
	private boolean topRounded;
	private ClasspathIcon imageSource;
	private Image cachedImage;
}
