package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JToolBar;

import trader.common.PaintStyle;
import trader.common.ToolbarStyle;
import trader.tab.Tab;

/**
 * Builds the component of a toolbar item in the form the toolbar's lock and orientation ask for; a
 * separator item is a toolbar separator.
 */
class ComponentFactory {

	/** Unlocked toolbars show the label alone. */
	static Component createPlainComponent(BaseToolbar toolbar, ToolbarItem item, Tab tab, Font font) {
		// Separators come out the same under every lock and orientation: always a plain toolbar
		// separator, never the item's own component.
		if (item.isSeparator()) {
			return new JToolBar.Separator();
		}
		return item.createBasicComponent(toolbar, tab, font);
	}

	/** Locked toolbars show the icon, with the label under it when text is shown. */
	static Component createStyledComponent(BaseToolbar toolbar, ToolbarItem item, Tab tab, Font font,
			PaintStyle paintStyle) {
		if (item.isSeparator()) {
			return new JToolBar.Separator();
		}
		// With text shown, the spaced form leaves room for the label under the icon; without text,
		// the icon stands alone.
		return paintStyle.showsText()
				? item.createSpacedComponent(toolbar, tab, font, ToolbarStyle.DEFAULT)
				: item.createComponent(toolbar, tab, font, ToolbarStyle.DEFAULT);
	}

	/** Vertical toolbars stack the styled components centred. */
	static Component createVerticalComponent(BaseToolbar toolbar, ToolbarItem item, Tab tab, Font font,
			PaintStyle paintStyle) {
		Component comp = createStyledComponent(toolbar, item, tab, font, paintStyle);
		// Only a JComponent has setAlignmentX, so other components keep their own alignment in the
		// vertical box.
		if (comp instanceof JComponent) {
			((JComponent) comp).setAlignmentX(Component.CENTER_ALIGNMENT);
		}
		return comp;
	}
}
