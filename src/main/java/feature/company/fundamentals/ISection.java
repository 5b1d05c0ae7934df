package feature.company.fundamentals;

import feature.company.fundamentals.types.SectionKind;

/**
 * A section shown in the sections dialog, tied to a SectionKind through getType.
 */
public interface ISection {
	String getTitle();

	String getCode();

	/**
	 * SectionColumn reads availability and expandability from this type and never checks it for
	 * null.
	 */
	SectionKind getType();

	boolean isExpanded();

	int getLevel();

	void setTitle(final String title);

	void setCode(final String code);

	void setExpanded(final boolean expanded);

	int hashCode();

	boolean equals(final Object obj);

	void collapse();
}
