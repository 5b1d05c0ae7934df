/*
 * Registers the option trader's settings page under Tags.OPTION_TRADER for the financial-data
 * application mode, and builds its content as an OptionSettingsPanel over the OptionTraderConfig
 * given to the constructor.
 */
package trader.option.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.Tags;
import trader.configuration.data.SettingsPage;
import trader.configuration.data.SettingsPresenter;

public class OptionSettingsPage extends SettingsPage {
	private final OptionTraderConfig config;
	
	public OptionSettingsPage(SettingsPresenter presenter, OptionTraderConfig config) {
		super(Tags.OPTION_TRADER, presenter, ApplicationMode.FINANCIAL_DATA);
		this.config = config;
	}
	
	@Override
	public JComponent createContent(IContentProvider provider) {
		return new OptionSettingsPanel(config);
	}
}
