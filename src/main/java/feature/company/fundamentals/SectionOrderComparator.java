package feature.company.fundamentals;

import feature.company.fundamentals.types.SectionKind;

import java.util.Comparator;

/*
 * A comparator that orders sections by the sort order of their titles in
 * ActiveSections. Coded sections without an entry sort at 75, all other
 * sections without an entry go last.
 */
class SectionOrderComparator implements Comparator {

  public int compareSections(ISection s1, ISection s2) {
    // Ranks are looked up by title. A coded section without an entry gets 75, which places it
    // between 70 and 80.
    Integer n1 = (Integer) ActiveSections.getSortOrders().get(s1.getTitle());
    if (n1 == null) {
      n1 = Integer.valueOf(s1.getType() == SectionKind.CODED ? 75 : Integer.MAX_VALUE);
    }

    Integer n2 = (Integer) ActiveSections.getSortOrders().get(s2.getTitle());
    if (n2 == null) {
      n2 = Integer.valueOf(s2.getType() == SectionKind.CODED ? 75 : Integer.MAX_VALUE);
    }

    // Subtraction cannot overflow here because ranks stay between 10 and MAX_VALUE. For example,
    // 10 - MAX_VALUE = -2147483637. Two unranked sections compare as equal.
    return n1.intValue() - n2.intValue();
  }

  public int compare(Object a, Object b) {
    return compareSections((ISection) a, (ISection) b);
  }

}
