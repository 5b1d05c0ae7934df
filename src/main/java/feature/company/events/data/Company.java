package feature.company.events.data;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One company of a company-events document: its name and its events. Each child element is an
 * event of the kind its tag names, dated by its "Date" attribute in the zone of its "TimeZone"
 * attribute; a date that does not parse fails the whole company.
 */
public class Company {
  private final String name;
  private final List/*<Object[]>*/ events = new ArrayList();

  public Company(Element element) throws ParseException {
    name = element.getAttribute("Name");
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node node = children.item(i);
      // Text, whitespace and comment nodes between events are skipped.
      if (Node.ELEMENT_NODE != node.getNodeType())
        continue;
      Element event = (Element) node;
      String zone = event.getAttribute("TimeZone");
      // DOM gives "" for a missing attribute, so an absent or empty TimeZone becomes a null zone.
      // A ParseException leaves no partial company.
      Date date = CompanyEvents.parseDate(event.getAttribute("Date"), zone.length() == 0 ? null : zone);
      // Each event is a two-element array: the tag name, then the Date.
      events.add(new Object[] { event.getNodeName(), date });
    }
  }

  public String getName() {
    return name;
  }

  /**
   * The events in document order, each as its kind and its date.
   */
  public List/*<Object[]>*/ getEvents() {
    // The held list itself, not a copy.
    return events;
  }
}
