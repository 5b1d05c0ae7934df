package belvalio;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItemList;

/**
 * Saved layout of a toolbar: its items, place and look. The title doubles as the font name of the
 * buttons.
 */
public class ToolbarSetting {
	/** Style that paints the buttons with their text */
	public static final int STYLE_TEXT = 30;
	/** Style that paints icons only */
	public static final int STYLE_ICONS = 0;

	/** A new setting holds just the main item, which the main window fills on its first run. */
	private ToolbarItemList m_items = new ToolbarItemList();
	/**
	 * A new toolbar is allowed, visible and docked horizontally, unlocked, with text buttons in a
	 * 12-point font and 16-pixel icons.
	 */
	private boolean m_allowed = true;
	private boolean m_visible = true;
	private boolean m_locked;
	private boolean m_vertical;
	private boolean m_floating;
	/**
	 * "Dialog" is stored in the title field, which setFontName also writes, so it is the button
	 * font name as well.
	 */
	private String m_title = "Dialog";
	private int m_fontSize = 12;
	/**
	 * STYLE_TEXT is 30 and STYLE_ICONS is 0; setTextShown switches between only these two.
	 */
	private int m_style = STYLE_TEXT;
	private int m_iconSize = 16;
	private int m_gap;
	private boolean m_pressedPainting = true;

	public ToolbarSetting() {
		// Without this item a new setting would hold an empty item list.
		m_items.add(JtsToolbar.MAIN_ITEM);
	}

	/** Takes over the other setting's items and look in place, so a toolbar built on this setting shows and keeps them */
	public void copyFrom(ToolbarSetting other) {
		// The items are copied into this setting's own list rather than taking the other's list,
		// so anyone holding this list sees the new items.
		m_items.clear();
		m_items.addAll(other.m_items);
		m_allowed = other.m_allowed;
		m_visible = other.m_visible;
		m_locked = other.m_locked;
		m_vertical = other.m_vertical;
		m_floating = other.m_floating;
		m_title = other.m_title;
		m_fontSize = other.m_fontSize;
		m_style = other.m_style;
		m_iconSize = other.m_iconSize;
		m_gap = other.m_gap;
		m_pressedPainting = other.m_pressedPainting;
	}

	/**
	 * getItems and getItemList return the same live list, so a change through either shows in
	 * both.
	 */
	public ToolbarItemList getItems() {
		return m_items;
	}

	public ToolbarItemList getItemList() {
		return m_items;
	}

	public boolean isAllowed() {
		return m_allowed;
	}

	public void setAllowed(boolean allowed) {
		m_allowed = allowed;
	}

	/**
	 * Whether the user wants the toolbar shown (a predefined workspace hides it); kept apart from whether it is
	 * allowed, which decides whether the frame shows it.
	 */
	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	public boolean isLocked() {
		return m_locked;
	}

	public void setLocked(boolean locked) {
		m_locked = locked;
	}

	public boolean isVertical() {
		return m_vertical;
	}

	public void setVertical(boolean vertical) {
		m_vertical = vertical;
	}

	public boolean isFloating() {
		return m_floating;
	}

	public void setFloating(boolean floating) {
		m_floating = floating;
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	/**
	 * This writes the same field as setTitle, so setting the font name also changes the title.
	 */
	public void setFontName(String name) {
		m_title = name;
	}

	public int getFontSize() {
		return m_fontSize;
	}

	public void setFontSize(int size) {
		m_fontSize = size;
	}

	public int getStyle() {
		return m_style;
	}

	public void setTextShown(boolean shown) {
		// false gives icons only, and any earlier style is replaced by one of the two constants.
		m_style = shown ? STYLE_TEXT : STYLE_ICONS;
	}

	public int getIconSize() {
		return m_iconSize;
	}

	public int getGap() {
		return m_gap;
	}

	public void setGap(int gap) {
		m_gap = gap;
	}

	/** Whether a button is painted pressed while the mouse holds it */
	public boolean isPressedPaintingEnabled() {
		return m_pressedPainting;
	}
}
