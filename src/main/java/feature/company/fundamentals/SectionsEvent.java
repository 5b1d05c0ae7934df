/*
 * Carries loaded sections as an async message. Only the package constructor can create one, and
 * its marker argument is ignored.
 */
package feature.company.fundamentals;

import jutils.async.AsyncMessage;

class SectionsEvent implements AsyncMessage {
  private final ActiveSections sections;

  private SectionsEvent(final ActiveSections sections) {
    super();
    this.sections = sections;
  }

  SectionsEvent(final ActiveSections sections, final SectionsEventMarker marker) {
    this(sections);
  }

  static ActiveSections getSections(final SectionsEvent msg) {
    return msg.sections;
  }
}
