/*
 * Accepts only template graph settings whose template name equals the stored one, compared with
 * Log.areEqual; non-template settings are rejected before any name is compared. getMessage always
 * returns the same fixed text.
 */
package belvalio.chart;

import jutils.Log;

/**
 * Filters Chart GraphSettings by template exchangeCurrency template name
 */
class EcTemplateNameFilter implements GraphSettingsFilter {
    private static final String EC_TEMPLATE_NAME_MESSAGE = "There are no more GraphSettings with the given EC template name";

    private final String templateName;

    private EcTemplateNameFilter(String templateName) {
        this.templateName = templateName;
    }

    public boolean matches(TwsGraphSettings settings) {
        return settings.isTemplate()
                && Log.areEqual(templateName, settings.getTemplateName());
    }

    public String getMessage() {
        return EC_TEMPLATE_NAME_MESSAGE;
    }
}
