/*
 * Accepts either only template or only non-template graph settings, depending on the flag, and
 * returns a message matching that choice. With the constructor private, TEMPLATE and NON_TEMPLATE
 * are the only instances, so callers share them.
 */
package belvalio.chart;

/**
 * Filters Chart GraphSettings by template status
 */
class TemplateGraphSettingsFilter implements GraphSettingsFilter {
    private static final String TEMPLATE_MESSAGE = "There are no more template GraphSettings";
    private static final String NON_TEMPLATE_MESSAGE = "There are no more non-template GraphSettings";

    public static final TemplateGraphSettingsFilter TEMPLATE = new TemplateGraphSettingsFilter(true);
    public static final TemplateGraphSettingsFilter NON_TEMPLATE = new TemplateGraphSettingsFilter(false);

    private final boolean template;

    private TemplateGraphSettingsFilter(boolean template) {
        this.template = template;
    }

    public boolean matches(TwsGraphSettings settings) {
        // For example, NON_TEMPLATE rejects any settings whose isTemplate is true.
        final boolean result = template ? settings.isTemplate()
                : !settings.isTemplate();
        return result;
    }

    public String getMessage() {
        return template ? TEMPLATE_MESSAGE : NON_TEMPLATE_MESSAGE;
    }
}
