/*
 * Shows one check box per given order type and keeps them in step with the API order settings'
 * type list: load ticks each box whose label is in the list, and apply adds or removes labels so
 * the list matches the ticks.
 */
package feature.configure.panels.custom.driver_panels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.SettingsPanel;

import jclient.ClientContext;

/**
 * The security types API orders are filtered by, one check box each; a type unchecked is taken
 * off the list on apply.
 */
public class OrderTypesPanel extends SettingsPanel
{
	private final List<JCheckBox> boxes = new ArrayList<JCheckBox>();

	public OrderTypesPanel(Object[] types)
	{
		for (Object type : types)
		{
			JCheckBox box = new JCheckBox(String.valueOf(type), true);
			boxes.add(box);
			add(box);
		}
	}

	@Override
	public void load()
	{
		List<String> types = ClientContext.getInstance().getApiOrderSettings().getOrderTypes();
		for (JCheckBox box : boxes)
		{
			box.setSelected(types.contains(box.getText()));
		}
	}

	@Override
	public void apply()
	{
		// Types in the list with no box here are left alone; for example, the list [A, C] with box
		// A unticked and box B ticked becomes [C, B].
		List<String> types = ClientContext.getInstance().getApiOrderSettings().getOrderTypes();
		for (JCheckBox box : boxes)
		{
			if (!box.isSelected())
			{
				types.remove(box.getText());
			}
			else if (!types.contains(box.getText()))
			{
				types.add(box.getText());
			}
		}
		ClientContext.getInstance().getApiOrderSettings().setOrderTypes(types);
	}
}
