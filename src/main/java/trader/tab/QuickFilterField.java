/*
 * Compact quick-filter panel built around a four-column text field, with a tooltip and no filter
 * index selected (-1). Its preferred size is fixed at construction, and its background follows the
 * editor's.
 */
package trader.tab;

import java.awt.Color;
import java.awt.Dimension;

import ji18n.Language;

import trader.common.qfilter.QuickFilterPanel;
import trader.common.tag.DefaultLocationTag;

class QuickFilterField extends QuickFilterPanel {

	private final Dimension preferredSize;

	QuickFilterField() {
		super(new QuickFilterTextField(), DefaultLocationTag.QUICK_FILTER.getText());
		// The preferredSize field is still null here, so this uses the superclass's computed size
		// as the maximum.
		setMaximumSize(getPreferredSize());
		setToolTipText(Language.translate("Quick_Filter_Tip"));
		setFilterIndex(-1);
		// Captured before setCompact, so the preferred size stays the non-compact size measured
		// here.
		this.preferredSize = getPreferredSize();
		setCompact(true);
	}

	@Override
	public Dimension getPreferredSize() {
		// The field is null while the superclass constructor and the early lines of this
		// constructor run, so those calls get the superclass's size.
		return (preferredSize == null) ? super.getPreferredSize() : preferredSize;
	}

	@Override
	public void setBackground(Color c) {
		// Once an editor exists, the given color is ignored and the panel takes the editor's
		// background; while getEditor returns null, the given color is used.
		super.setBackground((getEditor() == null) ? c : getEditor().getBackground());
	}

}
