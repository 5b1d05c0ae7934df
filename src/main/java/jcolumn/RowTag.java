package jcolumn;

import trader.common.IconResource;
import trader.common.TagType;

/**
 * A cell decoration that tags a row with a label of its kind (description, contract month,
 * index): the icon carries the label as its tooltip, and the tag's text follows it in the cell,
 * coloured when the tag gives a colour.
 */
abstract class RowTag extends CellDecorator {
	private IconResource icon;

	/** icon: the tag's icon, or null for the image named after the tag type. */
	RowTag(IconResource icon) {
		this.icon = icon;
	}

	protected abstract TagType getTagType();

	/** Whether the row shows the tag. */
	protected abstract boolean isActive(RowAccessor ra, DecoratedRenderer renderer);

	/** The label of the tag, shown as the icon's tooltip; null for none. */
	protected abstract String getCondition(Layout layout, RowAccessor ra);

	/** The colour of the tag's text, or null (or empty) to keep the given one. */
	protected abstract String getColor(String color, Layout layout, RowAccessor ra, DecoratedRenderer renderer);

	/** Whether the tag is not painted when the cell shows fields the user chose. */
	protected boolean hideWhenCustomized() {
		return false;
	}

	/** The tag's text: its label. */
	protected String getText(Layout layout, RowAccessor ra, DecoratedRenderer renderer) {
		return getCondition(layout, ra);
	}

	@Override
	protected boolean isDecorated(RowWrapper row, DecoratedRenderer renderer) {
		// Only a subclass that opts in through hideWhenCustomized loses its tag when the renderer
		// has custom fields.
		if (hideWhenCustomized() && renderer.hasCustomFields()) {
			return false;
		}
		// Hidden rows never show the tag, whatever isActive says.
		return !row.isHidden() && isActive(row, renderer);
	}

	@Override
	protected String getDecorationText(Layout layout, RowWrapper row) {
		return getCondition(layout, row);
	}

	@Override
	protected String decorateText(String originalText, Layout layout, RowWrapper row, DecoratedRenderer renderer) {
		String text = getText(layout, row, renderer);
		// Null is passed as the given colour, so only a colour the subclass supplies tints the
		// text.
		String color = getColor(null, layout, row, renderer);
		// HTML wrapping happens only when both text and colour are present. Otherwise the plain
		// text is returned, which may be null.
		if (jutils.Log.isNotEmpty(text) && jutils.Log.isNotEmpty(color)) {
			return "<html><span style=\"color:" + color + "\">" + text + "</span></html>";
		}
		return text;
	}

	@Override
	protected IconResource getDecorationIcon() {
		if (icon == null) {
			// Built once and cached; e.g. a tag type printing as "Contract Month" loads
			// tag_contract_month.png.
			icon = new IconResource("tag_" + getTagType().toString().toLowerCase().replace(' ', '_') + ".png");
		}
		return icon;
	}

	/** Whether the row's expiry names its last trading day, not its contract month alone. */
	protected boolean hasLastTradeDate(RowAccessor ra) {
		jclient.Instrument2 instrument = ra.getInstrument();
		String expiry = instrument == null ? null : instrument.getExpiry();
		// Eight or more characters count as a full trading day. A shorter expiry names only the
		// month.
		return expiry != null && expiry.length() >= 8;
	}

	/** rows the tag labels, so its label's tooltip goes with the row's cells */
	private final java.util.Set<RowAccessor> rows = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<RowAccessor, Boolean>());

	protected void registerRow(RowAccessor ra) {
		rows.add(ra);
	}
}
