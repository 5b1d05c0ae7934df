package jcolumn;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTable;

import jtable.basic.CellDecorator;
import jtable.basic.TextRenderer;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotShape;

import veldaren.ColorPair;

/**
 * Renderer of price cells: the text, with a tick dot left or right of it when the cell's decorator
 * sets one, and optionally the digits past a point drawn smaller (PriceLabelUI paints them).
 */
public class PriceTextRenderer extends TextRenderer {
	private static final int DOT_SIZE = 6;
	private static final int DIAMOND_HEIGHT = 8;
	/**
	 * Shared by many cells: state set for one cell stays until the next prepareComponent clears
	 * the dot.
	 */
	private static final PriceTextRenderer INSTANCE = new PriceTextRenderer();
	private static final ColorPair COLOR_PAIR = new ColorPair();
	private static final Truncator TRUNCATOR = new Truncator();

	private TickDotLocation dotLocation = TickDotLocation.RIGHT;
	private TickDotShape dotShape = TickDotShape.ORB;
	private Color dotColor;
	private CellDecorator tickDot;
	/**
	 * -1 means no dot place is known yet; cancelTickDot puts these back to -1.
	 */
	private int dotX = -1;
	private int dotY = -1;
	private int dotOffset = Integer.MAX_VALUE;
	private int decimalDigits = -1;

	public PriceTextRenderer() {
		setUI(new PriceLabelUI(this));
	}

	public static PriceTextRenderer getInstance() {
		return INSTANCE;
	}

	/** The colours a tick dot decorator fills in for the cell being drawn. */
	public static ColorPair getColorPairInstance() {
		return COLOR_PAIR;
	}

	@Override
	protected void prepareComponent(JTable table, boolean isSelected, boolean hasFocus) {
		super.prepareComponent(table, isSelected, hasFocus);
		// Every cell starts with no dot, so the previous cell's dot never carries over.
		cancelTickDot();
	}

	/** Where this renderer puts its dot. */
	public void tickDotLocation(TickDotLocation location) {
		dotLocation = location;
	}

	public void tickDotShape(TickDotShape shape) {
		dotShape = shape;
	}

	/** Digits drawn in the full font after the start of the decimal point; -1 draws all text alike. */
	public void setDecimalDigits(int digits) {
		decimalDigits = digits;
	}

	/** The dot the decorator sets for the cell: its colour and where it goes. */
	public void setTickDotState(Color color, TickDotLocation location, Object tracker) {
		dotColor = color;
		dotLocation = location;
	}

	/** The decorator that set the dot; it is told where the dot was drawn. */
	public void columnRenderer(CellDecorator decorator) {
		tickDot = decorator;
	}

	/** Takes the other renderer's dot (shape, place, colour) and decimal digits, for a copy of its cell. */
	public void syncWith(PriceTextRenderer other) {
		dotLocation = other.dotLocation;
		dotShape = other.dotShape;
		dotColor = other.dotColor;
		decimalDigits = other.decimalDigits;
	}

	/** No dot for the next cell. */
	public void cancelTickDot() {
		dotColor = null;
		tickDot = null;
		dotX = -1;
		dotY = -1;
	}

	/** Keeps the dot's place but draws none. */
	public void setTickDotHidden() {
		// dotX and dotY are kept, so where the dot was drawn is still known.
		dotColor = null;
	}

	/** The width the text takes, which a left dot is put before. */
	int getColumnMaxWidth(int stringWidth) {
		return stringWidth;
	}

	static TickDotLocation getDotLocation(PriceTextRenderer r) {
		return r.dotLocation;
	}

	static TickDotShape getDotShape(PriceTextRenderer r) {
		return r.dotShape;
	}

	static Color getDotColor(PriceTextRenderer r) {
		return r.dotColor;
	}

	static CellDecorator getTickDot(PriceTextRenderer r) {
		return r.tickDot;
	}

	static int getDotSize(PriceTextRenderer r) {
		return DOT_SIZE;
	}

	static int getDotHeight(PriceTextRenderer r) {
		// Diamonds are drawn taller: 8 pixels against 6 for the other shapes.
		return r.dotShape == TickDotShape.DIAMOND ? DIAMOND_HEIGHT : DOT_SIZE;
	}

	static int getDotOffset(PriceTextRenderer r) {
		return r.dotOffset;
	}

	static int getDotX(PriceTextRenderer r) {
		return r.dotX;
	}

	static void setDotX(PriceTextRenderer r, int x) {
		r.dotX = x;
	}

	static void setDotY(PriceTextRenderer r, int y) {
		r.dotY = y;
	}

	static int getDecimalDigits(PriceTextRenderer r) {
		return r.decimalDigits;
	}

	static Truncator getTruncator() {
		return TRUNCATOR;
	}

	/**
	 * Cuts a text that does not fit its cell to the characters that do, followed by "..", and
	 * tells the x it is drawn at (right aligned, or 0 when even ".." fills the cell).
	 */
	static class Truncator {
		private int textX;

		String truncate(JLabel label, String text, FontMetrics metrics, int width, int height) {
			String shown = text;
			// Drops one character at a time from the end and appends "..", until the text fits or
			// nothing is left. E.g. "123.45" gives "123.4..", then "123...".
			if (metrics.stringWidth(shown) > width) {
				int end = text.length();
				do {
					shown = text.substring(0, --end) + "..";
				} while (end > 0 && metrics.stringWidth(shown) > width);
			}
			// Right aligned: the spare width stays on the left, and x is never negative, so text
			// wider than the cell starts at 0.
			textX = Math.max(0, width - metrics.stringWidth(shown));
			return shown;
		}

		int getTextX() {
			return textX;
		}
	}

	/** Readies the renderer for a cell of the instrument whose value is not a quoted price: all its digits are drawn alike. */
	public void updateEC(jclient.Instrument2 instrument) {
		// -1 turns off the smaller trailing digits.
		setDecimalDigits(-1);
	}
}
