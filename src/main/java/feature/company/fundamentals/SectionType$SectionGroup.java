package feature.company.fundamentals;

import trader.common.tag.Tag;

/*
 * A section group.
 */
public class SectionType$SectionGroup extends Section{

  /**
   * The constructor is private, so groups are only built from inside this class.
   */
  private SectionType$SectionGroup(Tag tag) {
    super(tag);
  }


  /** the group row of a category's tag */
  static SectionType$SectionGroup of(Tag tag) {
    return new SectionType$SectionGroup(tag);
  }
}
