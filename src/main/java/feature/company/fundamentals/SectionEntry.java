/*
 * One row of the sections dialog: a section plus its own expanded flag, which starts from the
 * active sections and is read when OK applies the choices.
 */
package feature.company.fundamentals;

class SectionEntry {
	private final ISection section;
	private boolean expanded;
	final SectionsDialog owner;

	public boolean isExpanded() {
		return expanded;
	}

	public ISection getSection() {
		return section;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	SectionEntry(SectionsDialog owner, ISection section, boolean expanded) {
		this.owner = owner;
		this.section = section;
		this.expanded = expanded;
	}

}
