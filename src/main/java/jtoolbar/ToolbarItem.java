/*
 * Base toolbar entry: a text key and an icon file name that are serialized, plus a transient page,
 * popup contributor, label, tooltip, dropdown entries and toggle state that exist only on live
 * instances. The constructors localize the label from the text key and choose the tooltip. The
 * create methods build a standard or special button in three forms: icon only, text only, or icon
 * with text beneath. readResolve replaces a deserialized item with the matching static item in
 * JtsToolbar, so the transient state comes from that instance.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Modifier;

import javax.swing.SwingConstants;

import feature.configure.data_holders.ConfigurableItem;
import feature.selector.ItemSelector;

import jclient.ClientContext;
import jclient.page.MainWindowPage;
import jclient.popup.PopupMenuBase;
import jclient.popup.PopupMenuContributor;

import ji18n.Language;

import jutils.Log;
import jutils.opt.FieldHandle;
import jutils.opt.FieldScanner;

import jxmlable.DontObfuscate;

import trader.common.Resources;
import trader.common.ClasspathIcon;
import trader.common.ToolbarStyle;
import trader.tab.Tab;

public class ToolbarItem implements ConfigurableItem, DontObfuscate {
	
	private String m_textKey;
	private String m_filename;
	/**
	 * Transient fields are not serialized, so a deserialized copy has them null or false until
	 * readResolve replaces it.
	 */
	private transient MainWindowPage page;
	private transient PopupMenuContributor popupMenu;
	private transient String tooltip;
	private transient String label;
	private transient DropdownMenuEntry[] menuItems;
	private transient boolean toggled;

	public String getLabel() {
		return label;
	}

	public String getTooltip() {
		return tooltip;
	}
	
	public String getFilename() {
		return m_filename;
	}

	public String getTextKey() {
		return m_textKey;
	}
	
	public ClasspathIcon getDefaultIcon() {
		return iconFor(ToolbarStyle.DEFAULT);
	}

	public boolean isToggled() {
		return toggled;
	}

	protected PopupMenuContributor getPopupMenu() {
		return popupMenu;
	}

	public boolean matchesSelector(ItemSelector selector) {
		return selector.selects(this);
	}

	public boolean matchesFilter(ItemSelector filter) {
		return filter.accepts(this);
	}

	public void toggle() {
		toggled = !toggled;
	}

	public boolean isSeparator() {
		return false;
	}

	public MainWindowPage getPage() {
		return page;
	}

	public boolean isRestricted() {
		return false;
	}

	// Restricted items are hidden from the toolbar and its configuration.
	public boolean isHidden() {
		return isRestricted();
	}

	public DropdownMenuEntry[] getMenuItems() {
		return menuItems;
	}
	
	void setMenuItems(DropdownMenuEntry[] menuItems) {
		this.menuItems = menuItems;
	}
	
	protected static ClientContext getAppState() {
		return ClientContext.getInstance();
	}
	

	// Empty constructor for deserialization
	ToolbarItem() {
	}
	
	ToolbarItem(String textKey, String filename, MainWindowPage page) {
		this(textKey, filename, page, null );
	}
	
	ToolbarItem(String textKey, String filename, MainWindowPage page,
	            PopupMenuContributor popupMenu) {
		this(textKey, Language.get(textKey), null, filename, page, popupMenu);
	}

	ToolbarItem(String textKey, String label, String tooltip, String filename,
	            MainWindowPage page, PopupMenuContributor popupMenu) {
		m_textKey = textKey;
		m_filename = filename;
		this.page = page;
		this.popupMenu = popupMenu;
		this.label = label;
		// Tooltip priority is an explicit value first, then the text key plus _Tip if that key
		// exists, else the label; e.g. key "save" looks for "save_Tip".
		if (tooltip != null) {
			this.tooltip = tooltip;
		} else if (Language.hasKey(textKey + "_Tip")) {
			this.tooltip = Language.get(textKey + "_Tip");
		} else {
			this.tooltip = this.label;
		}
	}
	
	public ClasspathIcon iconFor(ToolbarStyle style) {
		return Resources.getIcon(
			m_filename,
			style
		);
	}
	
	public boolean isSpecial() {
		return false;
	}

	public void addToPopup(PopupMenuBase menu) {
		if (popupMenu != null) {
			popupMenu.addItemsTo(menu);
		}
	}

	protected static Object findItem(FieldHandle[] fields,
		ToolbarItemMatcher matcher)
			throws IllegalAccessException {
		for (FieldHandle f: fields) {
			// Access is opened before the static check so private fields can be read; instance
			// fields are skipped because get(null) only works for static ones.
			f.setAccessible();

			if (!Modifier.isStatic(f.getModifiers())) {
				continue;
			}

			Object val = f.get(null);

			if (val instanceof ToolbarItem) {
				ToolbarItem ti = (ToolbarItem) val;

				// The first matching field in scan order wins; null comes back when nothing
				// matches.
				if (matcher.matches(ti)) {
					return val;
				}
			}
		}

		return null;
	}
	
	protected Object readResolve() {
		ToolbarItem ti = this;

		if (!ti.isSeparator()) {
			try {
				FieldHandle[] fields = FieldScanner.getInstance().getFields(JtsToolbar.class);
				Object found = findItem(fields, new PrimaryItemMatcher(this));
				
				// The primary matcher is tried across every field before the fallback matcher gets
				// its own pass.
				if( found == null )
					found = findItem(fields, new FallbackItemMatcher(this));

				if (found != null) {
					return found;
				} else {
                    // Items without a file name give no warning, but still become a separator.
                    if (m_filename != null) {
                        Log.warning("Warning: can't find static toolbar item with filename "
                                + m_filename);
                    }

				}
			} catch (Exception e) {
				Log.error("Error searching for toolbar item with filename " + m_filename, e);
			}

			// Both a failed search and an exception end here, so an unresolvable item becomes a
			// separator rather than a copy with empty transient state.
			return SeparatorItem.create();
		} else {
			return ti;
		}
	}
	
	@Override
	public String toString() {
		return getLabel();
	}
	
	protected Component createComponent(BaseToolbar toolbar, Tab tab, Font font, ToolbarStyle style) {
		return createButton(toolbar, tab, iconFor(style), null);
	}

	protected Component createBasicComponent(BaseToolbar toolbar, Tab tab, Font font) {
		ToolbarWidget comp = this.createButton(toolbar, tab, null, this.getLabel());
		Log.applyFont(font, comp);
		return comp;
	}

	protected Component createSpacedComponent(BaseToolbar toolbar, Tab tab, Font font,
	                                          ToolbarStyle style) {
	    ToolbarWidget comp = this.createButton(toolbar, tab, iconFor(style), this.getLabel());
		comp.setVerticalTextAlignment(SwingConstants.BOTTOM);
		comp.setHorizontalTextAlignment(SwingConstants.CENTER);
		Log.applyFont(font, comp);
		return comp;
	}

	private ToolbarWidget createButton(BaseToolbar toolbar, Tab tab, ClasspathIcon buttonIcon, String label) {
		ToolbarWidget button;

		// Identity check: only the very instance stored in JtsToolbar.SPECIAL_ITEM gets a
		// SpecialToolbarButton, which is why resolving to the static instances matters.
		if (this == JtsToolbar.SPECIAL_ITEM) {
			button = new SpecialToolbarButton(toolbar, tab, buttonIcon, label, getTooltip(),
					getMenuItems(), getPage());
		} else {
			button = new StandardToolbarButton(toolbar, tab, buttonIcon, label, getTooltip(),
					getMenuItems(), getPage());

		}

		// The item label is set on the widget even when null was passed as button text, as in the
		// icon-only form.
		button.setItemLabel(getLabel());

		return button;
	}
	
	/**
	 * Static accessors let package code read the serialized fields of any item.
	 */
	static String textKeyOf(ToolbarItem item) {
	    return item.m_textKey;
	}
	
    static String filenameOf(ToolbarItem item) {
        return item.m_filename;
    }
}
