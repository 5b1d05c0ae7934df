/*
 * Undecorated, non-modal dialog placed above or below an anchor component depending on flip, with
 * an ArrowConnector tab in the anchor's layered pane joining the two. Every content pane is
 * wrapped in a bevelled, padded panel. setVisible(true) computes bounds in layered pane
 * coordinates, converts them to the screen, shows an OverlayAttachment and adds cleanup listeners,
 * and only then adds the connector.
 */
package qmor.ap;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import jclient.Row;

import jutils.Log;

import qmor.SwingHelper;

import trader.common.Resources;

public class PopupDialog extends JDialog {
	private static final int BUTTON_WIDTH = 16;
	private static final int PADDING_X = 6;
	private static final int CONNECTOR_GAP = 3;

	
	public void setGap(int val) {
		this.gap = val;
	}
	
	public void setMargin(int val) {
		this.margin = val;
	}
	
	public PopupDialog(final Component anchor, int position, boolean flip) {
		super((Frame) SwingHelper.findAncestor(Frame.class, anchor));
		this.anchor = anchor;
		this.position = position;
		this.flip = flip;
		configureWindow();
	}
	
	@Override
	public void setContentPane(Container contentPane) {
		super.setContentPane(wrapContent(contentPane));
	}
	
	@Override
	public void setVisible(boolean visible) {
		// Repeated calls in the same state do nothing, and hiding disposes the dialog rather than
		// only hiding it.
		if (visible) {
			if (super.isVisible())
				return;
			layoutAndShow();
			
		} else {
			if (!super.isVisible() )
				return;
			dispose();
		}
	}
	
	public static void showLater(Row row) {
		Log.invokeLater(new ColumnRefresher(row) );
	}
	
	private void layoutAndShow() {
		JLayeredPane glassPane = SwingHelper.getLayeredPane(anchor);
		// The bounds use the preferred size of the wrapped content pane, so the bevel and the
		// padding are included.
		Rectangle bounds = computeBounds(glassPane, getContentPane());
		Point p = new Point(bounds.getLocation());
		SwingUtilities.convertPointToScreen(p, glassPane);
		setLocation(p);
		setSize( bounds.getSize());

		new OverlayAttachment(this, anchor).show();
		
		final Window owner = SwingUtilities.getWindowAncestor(anchor);
		final DisposeOnComponentChange listener = new DisposeOnComponentChange(this);
		if (owner != null)
			owner.addComponentListener(listener);
		addWindowListener(new WindowCloseCleanup(this, owner, listener));
		super.setVisible(true);
				
		placeConnector();
	}
	
	private Rectangle computeBounds(Component windowMatrix, Component content) {
		if (windowMatrix == null)
			return new Rectangle();
		Rectangle r = SwingUtilities.convertRectangle(anchor, getArrowBounds(), windowMatrix);
		Dimension size = content.getPreferredSize();
		// Aligns the dialog's right edge with the arrow's right edge; if that puts the left edge
		// left of margin, the left edges align instead: an arrow at x 200 and width 16 with a 300
		// wide dialog gives -84, so x becomes 200.
		int newX = r.x + r.width - size.width;
		computeY(r, size, flip);
		int adjustedX = newX < margin ? r.x : newX;
		int newY = computeY(r, size, flip);
		return new Rectangle( adjustedX, newY, size.width, size.height);
	}
	
	/**
	 * Picks the side for the next layout from a candidate y: with window height 600 and gap 10, a
	 * 150 high dialog at y 500 ends at 650, past 590, so it goes above; a y under 10 puts it
	 * below.
	 */
	void updateFlip(Dimension dialogSize, int newY, Dimension windowSize) {
		int dialogEndY = newY + dialogSize.height;
		int bottom = windowSize.height - gap;
		if (dialogEndY > bottom) {
			flip = false; //We reached the bottom, flip to the top
		
		} else if(newY < gap)
			flip = true;
	}
	
	/**
	 * The arrow's y is always 0, so r.y is the anchor's top. When up is true the dialog sits gap
	 * below the anchor: top 100, height 20 and gap 10 give 130. Otherwise it sits gap above the
	 * anchor: 100 - 10 - 200 = -110 for a 200 high dialog.
	 */
	private int computeY(Rectangle r, Dimension size, boolean up) {
		return up ? r.y - getArrowBounds().y + anchor.getHeight() + gap : r.y - getArrowBounds().y - gap - size.height;
	}
	
	private Rectangle computeConnectorBounds(Component parent) {
		if (parent == null)
			return new Rectangle();
		Rectangle anchorBounds = SwingUtilities.convertRectangle(anchor, getArrowBounds(), parent);
		// The connector covers the anchor's height plus the gap on the dialog's side: for height
		// 20 and gap 10 it is 30 high either way, starting at the anchor's top when flipped and 10
		// above it otherwise.
		int newY = flip ? anchorBounds.y : anchorBounds.y - getArrowBounds().y - gap;
		int height = flip ? anchor.getHeight() - getArrowBounds().y + gap : gap + getArrowBounds().y + getArrowBounds().height;
		return new Rectangle(anchorBounds.x, newY, anchorBounds.width, height);
	}
	private JPanel wrapContent(Component component) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(component.getBackground());
		panel.setName(getClass().getSimpleName());
		panel.add(component, BorderLayout.NORTH);
		// The horizontal padding adds CONNECTOR_GAP, giving 6 pixels at the top and bottom and 9
		// on the left and right inside the bevel.
		Border padding = BorderFactory.createEmptyBorder(PADDING_X, PADDING_X + CONNECTOR_GAP, PADDING_X, PADDING_X + CONNECTOR_GAP);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), padding));
		return panel;
	}
	
	private void placeConnector() {
		JLayeredPane pane = SwingHelper.getLayeredPane(anchor);
		if (pane == null)
			return;
		connector.setName(getClass().getSimpleName() + ".connector");
		connector.setTopRounded(flip);
		connector.setBackground(getContentPane().getBackground());
		connector.setImageSource(Resources.CONNECTOR_ARROW);
		connector.setBounds(computeConnectorBounds(pane));
		pane.add(connector, JLayeredPane.POPUP_LAYER);
		pane.validate();
	}
	
	private void hideConnector() {
		SwingHelper.removeFromParent(connector, true);
	}
	
	private void configureWindow() {
		setResizable(false);
		setModal( false );
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);//Disable window decoration
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
	/**
	 * The arrow is BUTTON_WIDTH wide and as tall as the anchor; for a 100 wide anchor CENTER gives
	 * x 42 and RIGHT gives 84, and any other position keeps x at 0.
	 */
	private Rectangle getArrowBounds() {
		int x = 0;
		switch (position) {
		case SwingConstants.LEFT:
			x = 0;
			 break;
		case SwingConstants.CENTER:
			x = (anchor.getWidth() - BUTTON_WIDTH) / 2;
			break;
		case SwingConstants.RIGHT:					
			x = anchor.getWidth() - BUTTON_WIDTH;
			break;
		}
		return new Rectangle( x, 0, BUTTON_WIDTH, anchor.getHeight());
	}
	
	static void hideConnectorOf(PopupDialog dialog) {
		dialog.hideConnector();
	}
	
	private int position = SwingConstants.LEFT;
	private final Component anchor;
	private boolean flip;
	private final ArrowConnector connector = new ArrowConnector();
	private int margin = 5;
	private int gap = 10;
}
