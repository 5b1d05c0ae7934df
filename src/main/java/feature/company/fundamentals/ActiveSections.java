package feature.company.fundamentals;

import feature.company.fundamentals.types.SectionKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jtable.basic.RowList;

import jxmlable.DontObfuscate;
import jxmlable.FlexibleListOfXmlables;

import trader.common.tag.DefaultLocationTag;

/*
 * A list of active sections.
 */
public class ActiveSections extends ArrayList implements FlexibleListOfXmlables, RowList, DontObfuscate {

  /**
   * Section is the only element class this list reads or writes as XML.
   */
  private static final Class[] sectionClasses = new Class[] { Section.class };
  private static final Comparator sectionOrder = new SectionOrderComparator();
  /**
   * Maps section titles, as given by tag text, to a display rank from 10 to 130.
   * SectionOrderComparator reads this map, and it cannot be modified.
   */
  private static final Map sortOrders;
  static {
    Map orders = new HashMap();
    orders.put(DefaultLocationTag.SECTION_ORDER_10.text(), new Integer(10));
    orders.put(DefaultLocationTag.SECTION_ORDER_20.text(), new Integer(20));
    orders.put(DefaultLocationTag.SECTION_ORDER_30.text(), new Integer(30));
    orders.put(DefaultLocationTag.SECTION_ORDER_40.text(), new Integer(40));
    orders.put(DefaultLocationTag.SECTION_ORDER_50.text(), new Integer(50));
    orders.put(DefaultLocationTag.SECTION_ORDER_60.text(), new Integer(60));
    orders.put(DefaultLocationTag.SECTION_ORDER_70.text(), new Integer(70));
    orders.put(DefaultLocationTag.SECTION_ORDER_80.text(), new Integer(80));
    orders.put(DefaultLocationTag.SECTION_ORDER_90.text(), new Integer(90));
    orders.put(DefaultLocationTag.SECTION_ORDER_100.text(), new Integer(100));
    orders.put(DefaultLocationTag.SECTION_ORDER_110.text(), new Integer(110));
    orders.put(DefaultLocationTag.SECTION_ORDER_120.text(), new Integer(120));
    orders.put(DefaultLocationTag.SECTION_ORDER_130.text(), new Integer(130));
    sortOrders = Collections.unmodifiableMap(orders);
  }

  /**
   * Returns this list itself rather than a copy, so changes made through it change the active
   * sections.
   */
  public List asList() {
    return this;
  }

  public Class[] getSectionClasses() {
    return sectionClasses;
  }

  /**
   * Sorts the given sections by their display order.
   * @param list the sections to sort.
   */
  public static final void sortSections(List list) {
    // Collections.sort is stable, so sections with equal rank keep their current relative order.
    Collections.sort(list, sectionOrder);
  }

  /**
   * Add a component to the list of active sections at a specific position.
   * @param position the position at which to add the section.
   * @param section section to be inserted at the specified position.
   * @return the position at which the section was inserted.
   */
  public int insertIndexed(int position, Object section){
    // The position must be between 0 and size(); otherwise ArrayList throws
    // IndexOutOfBoundsException.
    super.add(position, section);
    return position;
  }

  /**
   * Add a component to the list of active sections.
   * @param section the section to be added to the active sections.
   * @return the position at which the section is active.
   */
  public int addIndexed(Object section) {
    super.add(section);
    return size() - 1;
  }

  /**
   * Reloads the type of every active section and marks it as refreshed.
   */
  public void refreshAll() {
    for (int i = 0; i < size(); i++) {
      ISection section = (ISection)get(i);
      section.collapse();
    }
  }

  /**
   * Checks if a given section is active.
   * @param section a section to check.
   * @return true if the section is currently active.
   */
  public boolean containsSection(ISection section) {
    for (Iterator it = iterator(); it.hasNext(); ) {
      ISection activeSection = (ISection)it.next();

      // The kind of the search section, not of each active one, decides how matching is done. The
      // first match ends the search.
      if (section.getType() == SectionKind.CODED) {
        // Coded sections are matched by their level code only.
        if (section.getLevel() == activeSection.getLevel()) {
          return true;
        }
      } else if (section.getType().id() == activeSection.getType().id()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Finds a section that matches the search criteria.
   * @param section search criteria.
   * @return section that matches the criteria or null.
   */
  public ISection findSection(ISection section) {
    for (Iterator it = iterator(); it.hasNext(); ) {
      ISection activeSection = (ISection)it.next();
      boolean found = false;

      if (section.getType() == SectionKind.CODED) {
        // Coded sections are matched by their level code only.
        found = section.getLevel() == activeSection.getLevel();
      } else if (section.getType().id() == activeSection.getType().id()) {
        found = true;
      }

      if (found) {
        return activeSection;
      }
    }

    return null;
  }

  /**
   * Moves a section from a given position to a different position in the list of active sections.
   * @param from position of the section to move.
   * @param to new position in the list of active sections.
   * @return true if the section was moved.
   */
  public boolean moveSection(int from, int to) {
    // "to" is the index, in the list before removal, in front of which the section lands. A
    // negative "to" appends it at the end. When "to" equals from or from+1, the order would not
    // change, so false is returned. For example, with five sections, from=1 and to=4 puts the
    // section at index 3. A "to" greater than size() throws.
    if (from != to && from >= 0 && from < size() &&
        !(from == to-1)) {
      ISection section = (ISection)remove(from);
      if (to < 0) {
        add(section);
      } else if (to < from) {
        add(to, section);
      } else {
        add(to-1, section);
      }
      return true;
    }
    return false;
  }

  /**
   * Package-private so SectionOrderComparator can read the ranks.
   */
  static Map getSortOrders() {
    return sortOrders;
  }

}
