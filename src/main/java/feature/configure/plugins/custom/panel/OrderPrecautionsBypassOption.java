package feature.configure.plugins.custom.panel;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import ji18n.Language;

import jclient.ApplicationMode;

import belvalio.ApiSettings;

/**
 * The option of the precautions page by which API orders bypass the order precautions; the
 * warnings' options take the same form.
 */
public class OrderPrecautionsBypassOption extends BasePanel
{
	private final JCheckBox box;

	public OrderPrecautionsBypassOption(ConfigurationPlugin plugin, String key, ApplicationMode mode)
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		box = new JCheckBox(Language.get(key));
		box.setName(key);
		// an option of a mode the session may not use stays off
		box.setEnabled(mode != ApplicationMode.TRADING || ConfigurationPlugin.getContext().getPermissions().allowsTradingAction());
		add(box);
		// Loading here calls the overridable isBypassed, so a subclass's override runs before the
		// subclass's own fields are set and must read only settings().
		load();
	}

	protected ApiSettings settings()
	{
		return PrecautionsPlugin.getApiSettings();
	}

	/**
	 * Subclasses override this pair to choose which bypass flag the box edits.
	 */
	protected boolean isBypassed()
	{
		return settings().isBypassOrderPrecautions();
	}

	protected void setBypassed(boolean bypass)
	{
		settings().setBypassOrderPrecautions(bypass);
	}

	@Override
	public void load()
	{
		box.setSelected(isBypassed());
	}

	@Override
	public void apply()
	{
		setBypassed(box.isSelected());
	}
}
