/*
 * Draws each SelectionState in a list with this single reused check box, labelled with the state's
 * name and ticked when the state is enabled.
 */
package feature.configure.plugins.custom.section;

import feature.selector.SelectionState;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer for {@link SelectionState} items, renders the name of column wrapped in a check box
 */
public class SelectableItemRenderer extends JCheckBox implements ListCellRenderer {

    public static final SelectableItemRenderer INSTANCE = new SelectableItemRenderer();

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// The value must be a SelectionState; any other type fails the cast with a
		// ClassCastException.
		SelectionState state = (SelectionState) value;
		// The colours follow the list's selection or normal colours on every call, so the reused
		// box never keeps the previous cell's look.
		if(isSelected)
		{
			setForeground(list.getSelectionForeground());
			setBackground(list.getSelectionBackground());
		}
		else
		{
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}
		setText(state.getName());
		setSelected(state.isEnabled());

		return this;
	}
}
