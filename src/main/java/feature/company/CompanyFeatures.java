package feature.company;

import feature.company.fundamentals.SectionSettings;
import feature.company.fundamentals.UnderlyingNode;

/**
 * The session's company data features: the fundamentals sections and which of them the user
 * switched off.
 */
public class CompanyFeatures {
	/**
	 * Both are made once per instance and never replaced, so every getter call returns the same
	 * object.
	 */
	private final UnderlyingNode sections = new UnderlyingNode();
	private final SectionSettings sectionSettings = new SectionSettings();

	public UnderlyingNode getSections() {
		return sections;
	}

	public SectionSettings getSectionSettings() {
		return sectionSettings;
	}
}
