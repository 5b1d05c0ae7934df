/*
 * Holds one section's tag, title, description and kind, and a level code for coded sections.
 * Tag-based sections take their kind from the tag; coded sections take the CODED_SECTION tag, the
 * CODED kind and a level. Equality and hashing use the title alone.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.SectionKind;

import jxmlable.DontObfuscate;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * A section class. This class contains all the available information on a section.
 */
public class Section implements ISection, DontObfuscate {

  /**
   * Tag-based sections keep this level, so getLevel returns -1 for them.
   */
  private static final int NO_CODE = -1;

  private String m_tag;
  private String m_displayName;
  private transient boolean refreshed;
  private transient String description;
  /**
   * These transient fields are skipped by Java serialization, so a deserialized section has the
   * flag false and description and kind null until collapse re-derives the kind.
   */
  private transient SectionKind type;

  private int m_code = NO_CODE;

  //
  // Getters/Setters
  //

  public String getTag() {
    return m_tag;
  }

  /**
   * Returns the description, not the numeric level code.
   */
  public String getCode() {
    return description;
  }

  public String getTitle() {
    return m_displayName;
  }

  /**
   * The flag alone is not enough: a kind that is not expandable never reports expanded.
   */
  public boolean isExpanded() {
    return refreshed && getType().isExpandable();
  }

  public SectionKind getType() {
    return type;
  }

  public int getLevel() {
    return m_code;
  }

  public void setTitle(String displayName) {
    m_displayName = displayName;
  }

  public void setExpanded(boolean expanded) {
    refreshed = expanded;
  }

  public void setCode(String description) {
    this.description = description;
  }

  private Section() {
  }

  public Section(Tag tag) {
    this(tag.key(), tag.text(), null);
  }

  /**
   * Create a section with a finance level code
   * @param title title
   * @param level level code
   * @param id id
   */
  public Section(String title, int level, String id) {
    m_displayName = title;
    m_tag = DefaultLocationTag.CODED_SECTION.key();
    this.type = SectionKind.CODED;
    m_code = level;
    this.description = id;
  }

  public Section(String tag, String title, String description) {
    m_tag = tag;
    m_displayName = title;
    this.description = description;
    type = SectionKind.fromTag(m_tag);
  }

  /**
   * Replaces the kind with whatever SectionKind.fromTag gives for the tag and sets the flag
   * isExpanded reads, so an expandable section reports expanded afterwards.
   */
  public void collapse() {
    type = SectionKind.fromTag(m_tag);
    refreshed = true;
  }

  //
  // Object implementation.
  //

  public String toString() {
    return m_code + " " + m_displayName + " " + m_tag + " " + refreshed;
  }

  /**
   * Sections with the same title are equal even when their tags, kinds or levels differ; hashCode
   * hashes the same title, which keeps the two consistent.
   */
  public boolean equals(Object o) {
    if (!(o instanceof Section)) {
      return false;
    } else if (o == this) {
      return true;
    } else {
      Section s = (Section)o;
      if (m_displayName != null) {
        return m_displayName.equals(s.getTitle());
      } else {
        return s.getTitle() == null;
      }
    }
  }

  public int hashCode() {
    return m_displayName == null ? 0 : m_displayName.hashCode();
  }

}
