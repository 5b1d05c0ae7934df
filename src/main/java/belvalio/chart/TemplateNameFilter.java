package belvalio.chart;

import jutils.Log;

/** Matches the template entries of one template name */
class TemplateNameFilter implements GraphTemplateEntryFilter {
	private final String templateName;

	TemplateNameFilter( String templateName ) {
		this.templateName = templateName;
	}

	public boolean matches( GraphTemplateEntry entry ) {
		// Non-template entries never match, even when their template name equals this one.
		return !entry.isNonTemplate() && Log.areEqual( templateName, entry.getTemplateName() );
	}
}
