package feature.company;

import feature.company.fundamentals.SectionSettings;
import feature.company.fundamentals.SectionsManager;

/**
 * The session's company data features: the fundamentals sections and which of them the user
 * switched off.
 */
public class CompanyFeatures {
	/**
	 * Each instance makes its own manager and settings when it is created and never replaces them.
	 */
	private final SectionsManager sections = new SectionsManager();
	private final SectionSettings sectionSettings = new SectionSettings();

	public SectionsManager getSections() {
		return sections;
	}

	public SectionSettings getSectionSettings() {
		return sectionSettings;
	}
}
