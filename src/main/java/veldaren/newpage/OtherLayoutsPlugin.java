/*
 * Describes the "OtherLayouts" configuration page: its title comes from the config manager, its
 * display name is looked up in the language resources, and it requires the financial data
 * application mode.
 */
package veldaren.newpage;

import feature.configure.ConfigurePage;

import jclient.ApplicationMode;

import ji18n.Language;

class OtherLayoutsPlugin implements ConfigurePage {
    final NewPageHost owner;
    OtherLayoutsPlugin(NewPageHost owner) {
        this.owner = owner;
    }
    public String getTitle() {
        return NewPageHost.getContext().getConfigManager().getTitle("OtherLayouts");
    }
    public String getDisplayName() {
        return Language.getString("OtherLayouts");
    }
    public ApplicationMode requiredMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }
}
