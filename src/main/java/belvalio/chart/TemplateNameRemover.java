/*
 * Graph settings action that, on each apply, calls removeTemplate with the name fixed at
 * construction.
 */
package belvalio.chart;

/**
 * Removes a template named TwsGraphSettings object.
 */
class TemplateNameRemover implements GraphSettingsAction {
	private final String templateName;

	private TemplateNameRemover(String templateName) {
		this.templateName = templateName;
	}

	public void apply( TwsGraphSettings settings ) {
		settings.removeTemplate(templateName);
	}
}
