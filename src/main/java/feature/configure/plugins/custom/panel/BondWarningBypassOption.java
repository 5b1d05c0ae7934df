package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

/**
 * The option of the precautions page by which API orders bypass the bond warning.
 */
public class BondWarningBypassOption extends OrderPrecautionsBypassOption
{
	public BondWarningBypassOption(ConfigurationPlugin plugin, String key, ApplicationMode mode)
	{
		super(plugin, key, mode);
	}

	@Override
	protected boolean isBypassed()
	{
		// Only the bond warning's bypass flag is read and written here.
		return settings().isBypassBondWarning();
	}

	@Override
	protected void setBypassed(boolean bypass)
	{
		settings().setBypassBondWarning(bypass);
	}
}
