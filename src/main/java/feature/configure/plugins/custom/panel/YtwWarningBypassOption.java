package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

/**
 * The option of the precautions page by which API orders bypass the yield-to-worst warning.
 */
public class YtwWarningBypassOption extends OrderPrecautionsBypassOption
{
	public YtwWarningBypassOption(ConfigurationPlugin plugin, String key, ApplicationMode mode)
	{
		super(plugin, key, mode);
	}

	/**
	 * Same box and enabling as the parent; only the flag read and written differs, so the two
	 * options stay independent.
	 */
	@Override
	protected boolean isBypassed()
	{
		return settings().isBypassYtwWarning();
	}

	@Override
	protected void setBypassed(boolean bypass)
	{
		settings().setBypassYtwWarning(bypass);
	}
}
