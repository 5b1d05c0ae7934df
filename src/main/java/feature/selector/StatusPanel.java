/*
 * Builds an information panel with three rows of tag labels, for main, volume and dates, each with
 * icons pushed to the right. Below them is an area with a note label and a centered link label.
 * The connection settings' mode flags, read at construction, decide whether the primary or the
 * secondary note and link texts appear. The link label sends mouse input to a FeatureLinkListener.
 * A property listener registered on the application properties can later rewrite both labels, and
 * removeListeners detaches it. Static package accessors let those listener classes reach the
 * labels, the host and the style.
 */
package feature.selector;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jclient.ClientContext;

public class StatusPanel extends JPanel {
	/**
	 * Not used by the panel's own layout; package helpers read it through getHost.
	 */
	private final FeatureHost host;
	private final JLabel titleLabel;
	private final JLabel valueLabel;
	private final JPanel bottomPanel;
	/**
	 * Created during field initialisation with this panel, so it already exists when the
	 * constructor attaches it to titleLabel.
	 */
	private final MouseListener mouseListener = new FeatureLinkListener(this);
	/**
	 * Added to the application properties at the end of the constructor; removeListeners is the
	 * only method here that removes it again.
	 */
	private final PropertyChangeListener propertyListener = new IbisPropertyListener(this);

	private static ClientContext getApp() {
		return ClientContext.instance();
	}

	/**
	 * Reads the settings from the connection on every call, so each flag check reflects the
	 * current connection.
	 */
	private static jfix.Settings2 getSettings() {
		return getApp().getConnection().getSettings();
	}

	private static boolean isFirstFlag() {
		return getSettings().isPrimaryMode();
	}

	private static boolean isSecondFlag() {
		return getSettings().isSecondaryMode();
	}

	/**
	 * Color attribute inserted into the link text when the UI uses the dark theme.
	 */
	private static final String WHITE_STYLE = "color='#FFFFFF'";
	/**
	 * Left indents in pixels for tag lines: LARGE_GAP for detail lines, SMALL_GAP for subtitles
	 * and the volume footer.
	 */
	private static final int LARGE_GAP = 30;
	private static final int SMALL_GAP = 20;
	
	/**
	 * Returns WHITE_STYLE in the dark theme and an empty string otherwise, so the link format
	 * always receives exactly one argument.
	 */
	private static String buildStyleTag() {
		boolean whiteTheme = getApp().getUi().isDarkTheme();
		return whiteTheme ? WHITE_STYLE : "";
	}

	public StatusPanel(FeatureHost host) {
		super();

		this.host = host;

		setLayout( new BorderLayout() );
		// The header rows go in the center and the note and link area in the south, with 10 pixels
		// of empty space left and right.
		setBorder( new EmptyBorder(0, 10, 0, 10) );

		JPanel mainRow = new JPanel();
		mainRow.setLayout( new BoxLayout(mainRow, BoxLayout.X_AXIS) );
		// First row: a title in bold, larger type, then a subtitle indented by SMALL_GAP and eight
		// lines indented by LARGE_GAP.
		TagRowPanel topRow = new TagRowPanel();
		topRow.addTag( trader.common.tag.DefaultLocationTag.MAIN_TITLE );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_SUBTITLE, SMALL_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_1, LARGE_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_2, LARGE_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_3, LARGE_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_4, LARGE_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_5, LARGE_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_6, LARGE_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_7, LARGE_GAP );
		topRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.MAIN_LINE_8, LARGE_GAP );
		mainRow.add( topRow );
		// Horizontal glue takes up the spare width, which pushes the icon to the far right of the
		// row.
		mainRow.add( Box.createHorizontalGlue() );
		JLabel iconRight1 = createIconLabel( trader.common.Images.MAIN_ICON.getIcon() );
		iconRight1.setBorder( new EmptyBorder(0, 0, 0, 0) );
		mainRow.add( iconRight1 );

		JPanel volRow = new JPanel();
		volRow.setLayout( new BoxLayout(volRow, BoxLayout.X_AXIS) );
		// Volume column: title, subtitle and four lines, then a footer indented by SMALL_GAP
		// rather than LARGE_GAP.
		TagRowPanel volInfoRow = new TagRowPanel();
		volInfoRow.addTag( trader.common.tag.DefaultLocationTag.VOL_TITLE );
		volInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.VOL_SUBTITLE, SMALL_GAP );
		volInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.VOL_LINE_1, LARGE_GAP );
		volInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.VOL_LINE_2, LARGE_GAP );
		volInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.VOL_LINE_3, LARGE_GAP );
		volInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.VOL_LINE_4, LARGE_GAP );
		volInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.VOL_FOOTER, SMALL_GAP );
		volRow.add( volInfoRow );
		volRow.add( Box.createHorizontalGlue() );

		// Two icons stacked vertically with a 2-pixel gap, top-aligned so their top edge lines up
		// with the text column beside them.
		JPanel volIconStack = new JPanel();
		volIconStack.setLayout( new BoxLayout(volIconStack, BoxLayout.Y_AXIS) );
		volIconStack.add( createIconLabel( trader.common.Images.VOL_ICON_TOP.getIcon() ) );
		volIconStack.add( Box.createVerticalStrut(2) );
		volIconStack.add( createIconLabel( trader.common.Images.VOL_ICON_BOTTOM.getIcon() ) );
		volIconStack.setAlignmentY( java.awt.Component.TOP_ALIGNMENT );
		volRow.add( volIconStack );

		JPanel datesRow = new JPanel();
		datesRow.setLayout( new BoxLayout(datesRow, BoxLayout.X_AXIS) );
		// Dates column has only two detail lines, both indented by LARGE_GAP, with no subtitle.
		TagRowPanel datesInfoRow = new TagRowPanel();
		datesInfoRow.addTag( trader.common.tag.DefaultLocationTag.DATES_TITLE );
		datesInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.DATES_LINE_1, LARGE_GAP );
		datesInfoRow.addTagWithIndent( trader.common.tag.DefaultLocationTag.DATES_LINE_2, LARGE_GAP );
		datesRow.add( datesInfoRow );
		datesRow.add( Box.createHorizontalGlue() );
		JLabel iconRight2 = createIconLabel( trader.common.Images.DATES_ICON.getIcon() );
		iconRight2.setBorder( new EmptyBorder(0, 0, 0, 0) );
		datesRow.add( iconRight2 );

		JPanel mainHeader = new JPanel();
		// Stacks the three rows from top to bottom with 8-pixel gaps, inside a 10-pixel empty
		// border.
		mainHeader.setBorder( new EmptyBorder(10, 10, 10, 10) );
		mainHeader.setLayout( new BoxLayout(mainHeader, BoxLayout.Y_AXIS) );
		mainHeader.add( mainRow );
		mainHeader.add( Box.createVerticalStrut(8) );
		mainHeader.add( volRow );
		mainHeader.add( Box.createVerticalStrut(8) );
		mainHeader.add( datesRow );

		bottomPanel = new JPanel();
		bottomPanel.setLayout( new BoxLayout(bottomPanel, BoxLayout.Y_AXIS) );
		// The primary note is used when the primary flag is set and the secondary note otherwise;
		// IbisPropertyListener can later set this label's text to the secondary note.
		valueLabel = isFirstFlag()
			? trader.common.tag.DefaultLocationTag.PRIMARY_NOTE.newLabel()
			: trader.common.tag.DefaultLocationTag.SECONDARY_NOTE.newLabel();

		JPanel valuePanel = new JPanel(new BorderLayout());
		valuePanel.add( BorderLayout.CENTER, valueLabel );
		valuePanel.setAlignmentY( java.awt.Component.TOP_ALIGNMENT );
		bottomPanel.add( valuePanel );
		bottomPanel.add( Box.createVerticalStrut(5) );

		// Theme and mode are read only once here, so the link text does not follow later changes
		// until something sets it again, as IbisPropertyListener does.
		String styleAttr = buildStyleTag();
		// The chosen PRIMARY_LINK or SECONDARY_LINK tag is formatted with the style attribute as
		// its only argument.
		String labelText = isFirstFlag()
			? trader.common.tag.DefaultLocationTag.PRIMARY_LINK.format( new String[]{ styleAttr } )
			: trader.common.tag.DefaultLocationTag.SECONDARY_LINK.format( new String[]{ styleAttr } );

		titleLabel = new JLabel(labelText);
		titleLabel.setHorizontalAlignment( SwingConstants.CENTER );
		titleLabel.addMouseListener( mouseListener );

		JPanel titlePanel = new JPanel();
		titlePanel.setAlignmentY( java.awt.Component.TOP_ALIGNMENT );
		titlePanel.add(titleLabel);
		bottomPanel.add(titlePanel);

		// The string constraints "Center" and "South" are the same values as BorderLayout.CENTER
		// and BorderLayout.SOUTH.
		add("Center", mainHeader);
		add("South", bottomPanel);

		// Registered last, after both labels exist, because the listener writes to titleLabel and
		// valueLabel.
		getApp().getProperties().addPropertyChangeListener( propertyListener );
	}

	/**
	 * Top alignment keeps icons level with the top of the tag columns next to them in the X_AXIS
	 * rows.
	 */
	private JLabel createIconLabel(Icon icon) {
		JLabel lbl = new JLabel(icon);
		lbl.setAlignmentY( java.awt.Component.TOP_ALIGNMENT );
		return lbl;
	}

	public void removeListeners() {
		getApp().getProperties().removePropertyChangeListener( propertyListener );
	}

	/**
	 * Moves the bottom panel's bounds down by this panel's full height before asking the viewport
	 * to show them. Example: a bottom panel at y=400 in a panel 500 high gives a rectangle at
	 * y=900, past the panel's end, so the viewport is asked to scroll down as far as it can.
	 */
	public void scrollToBottom(JScrollPane scroller) {
		Rectangle bpRect = bottomPanel.getBounds();
		bpRect.translate(0, getBounds().height);

		scroller.getViewport().scrollRectToVisible(bpRect);
	}

	/**
	 * Package wrappers that let listener classes read the private mode flags and the style tag;
	 * each call checks the current settings again.
	 */
	static boolean checkFirstFlag() {
		return isFirstFlag();
	}

	static boolean checkSecondFlag() {
		return isSecondFlag();
	}

	/**
	 * Static accessors that take the panel as an argument, so package listener classes can reach
	 * its private fields.
	 */
	static FeatureHost getHost(StatusPanel panel) {
		return panel.host;
	}

	static String getStyleTag() {
		return buildStyleTag();
	}

	static JLabel getTitleLabel(StatusPanel panel) {
		return panel.titleLabel;
	}

	static JLabel getValueLabel(StatusPanel panel) {
		return panel.valueLabel;
	}
}
