/*
 * A special toolbar item standing for a panel that groups one launch item with an array of tool
 * items; it builds that panel for each of the three component styles. After deserialization it
 * swaps itself for the matching static item held in JtsToolbar's fields, so restored toolbars
 * share the configured instances. If no field matches, or the search throws, a separator takes its
 * place.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import ji18n.Language;

import jutils.Log;
import jutils.opt.FieldScanner;

import trader.common.Resources;
import trader.common.ClasspathIcon;
import trader.common.ToolbarStyle;
import trader.tab.Tab;

public class IBISbToolbarItem extends ToolbarItem {

	private ToolbarItem m_launch;
	private ToolbarItem[] m_tools;

	// empty ctor for serialization
	IBISbToolbarItem() {
	}

	public IBISbToolbarItem(String textKey, ToolbarItem launch, ToolbarItem[] tools) {
		// The label comes from the text key, with no tooltip override, an empty file name, and no
		// page or popup, so ToolbarItem's constructor picks the tooltip from the _Tip key or the
		// label.
		super(textKey, Language.get(textKey), null, "", null, null);
		m_launch = launch;
		m_tools = tools;
	}

	@Override
	public boolean isSpecial() {
		return true;
	}
	
	@Override
	public ClasspathIcon getDefaultIcon() {
		return Resources.SB_TOOLBAR_ICON;
	}    

	@Override
	protected Component createSpacedComponent(BaseToolbar toolbar, Tab tab,
											  Font font,ToolbarStyle style) {
		// Only the two flags differ by style: the spaced form passes true, true, the plain form
		// true, false, and the basic form false, true.
		return new IBISbToolbarPanel(	toolbar, tab, font, m_launch, m_tools, true, true);
	}

	@Override
	protected Component createComponent(BaseToolbar toolbar, Tab tab,
										Font font,ToolbarStyle style) {
		return new IBISbToolbarPanel(	toolbar, tab, font, m_launch, m_tools, true, false);
	}

	@Override
	protected Component createBasicComponent(BaseToolbar toolbar, Tab tab, Font font) {
		return new IBISbToolbarPanel(	toolbar, tab, font, m_launch, m_tools, false, true);
	}

	@Override
	protected Object readResolve() {
		ToolbarItem ti = this;

		if (!ti.isSeparator()) {
			try {
				// Unlike the base readResolve, only the primary matcher is tried here, with no
				// fallback pass.
				Object result = findItem(
					FieldScanner.getInstance().getFields(JtsToolbar.class),
					new PrimaryItemMatcher(this));

				if (result != null) {
					return result;
				} else {
					Log.warning("Warning: can't find static toolbar item with textKey " + getTextKey());
				}
			} catch (Exception e) {
				Log.error("Error searching for toolbar item with textKey " + getTextKey(), e);
			}

			return SeparatorItem.create();
		} else {
			return ti;
		}
	}


}
