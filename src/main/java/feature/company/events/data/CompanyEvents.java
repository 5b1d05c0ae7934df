/*
 * Builds a list of companies from an XML document and offers static helpers that turn date,
 * date-time and time strings into Date values. parse reads the document from a Reader, and the
 * constructor makes one Company per direct child element of the root named "Company", keeping
 * document order. The date helpers use US locale patterns and the named time zone, falling back to
 * DEFAULT_TIME_ZONE when none is given. parseTime tries a 12-hour pattern before a 24-hour one.
 */
package feature.company.events.data;

import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jutils.Log;

import jxmlable.Util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CompanyEvents {
  public final static String DEFAULT_TIME_ZONE = "America/New_York";
  public final static String DATE_FORMAT = "MM/dd/yyyy";
  public final static String DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm:ss a";
  public final static String TIME_24_FORMAT = "HH:mm";
  public final static String TIME_12_FORMAT = "hh:mm a";

  //------------------------------------------------------------------------------------------------
  //Field declarations:

  private final List/*<Company>*/ companies;

  //------------------------------------------------------------------------------------------------

  public List/*<Company>*/ getCompanies() {
    return companies;
  }

  //------------------------------------------------------------------------------------------------

  public Company getCompany() {
    // Returns only the first parsed company, or null when the root had no Company children.
    if (companies == null || companies.size() <= 0)
      return null;

    return (Company) companies.get(0);
  }

  //------------------------------------------------------------------------------------------------

  public static final CompanyEvents parse(Reader rdr) {
    Element root;
    CompanyEvents result = null;

    // Any failure is logged and swallowed, whether from the XML parser or a ParseException thrown
    // while building a Company, so callers get null rather than an exception.
    try {
      root = Util.parseDocument(new InputSource(rdr)).getDocumentElement();
      result = new CompanyEvents(root);
    } catch (Exception ex) {
      Log.error(ex);
    }

    return result;
  }

  //------------------------------------------------------------------------------------------------

  public CompanyEvents(Element root) throws ParseException {
    Company company;
    Element companyElt;
    Node node;
    String nodeName;

    companies = new ArrayList();

    // Iterate companies.
    NodeList children = root.getChildNodes();
    // Only direct children of the root are visited; text, comments and elements with other names
    // are skipped, and the name match ignores case, so "COMPANY" counts too.
    for (int i = 0; i < children.getLength();) {
      node = children.item(i);

      if (Node.ELEMENT_NODE == node.getNodeType()) {
        nodeName = node.getNodeName();

        if ("Company".equalsIgnoreCase(nodeName)) {
          companyElt = (Element) node;

          // Parse company.
          company = new Company(companyElt);

          // Add the parsed company to the resulting list.
          companies.add(company);
        }
      }

      i++;
    }
  }

  //------------------------------------------------------------------------------------------------

  public static final Date parseDate(String datestr, String timezone)
  throws ParseException {
    // A null zone means DEFAULT_TIME_ZONE; an unrecognised zone ID makes TimeZone.getTimeZone fall
    // back to GMT.
    if (timezone == null) {
      timezone = DEFAULT_TIME_ZONE;
    }

    // A new formatter is built on every call, so concurrent callers never share SimpleDateFormat
    // state; Locale.US fixes how text fields are read.
    SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone(timezone));
    return format.parse(datestr);
  }

  //------------------------------------------------------------------------------------------------

  public static final Date parseDate(String datestr)
  throws ParseException {
    // Same as the two-argument form with the default zone.
    return parseDate(datestr, DEFAULT_TIME_ZONE);
  }

  //------------------------------------------------------------------------------------------------

  public static final Date parseDateTime(String datestr, String timezone)
  throws ParseException {
    if (timezone == null) {
      timezone = DEFAULT_TIME_ZONE;
    }

    // The pattern uses a 12-hour clock with an AM/PM marker, so a string such as "... 02:30:00 PM"
    // needs that marker to parse.
    SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone(timezone));
    return format.parse(datestr);
  }

  //------------------------------------------------------------------------------------------------

  public static final Date parseDateTime(String datestr)
  throws ParseException {
    // Same as the two-argument form with the default zone.
    return parseDateTime(datestr, DEFAULT_TIME_ZONE);
  }

  //------------------------------------------------------------------------------------------------

  public static final Date parseTime(String datestr, String timezone)
  throws ParseException {
    if (timezone == null) {
      timezone = DEFAULT_TIME_ZONE;
    }

    // Only time-of-day fields come from the input; every other field takes the formatter's
    // defaults.
    SimpleDateFormat format = new SimpleDateFormat(TIME_12_FORMAT, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone(timezone));

    try {
      // try 12-hour time format
      return format.parse(datestr);
    } catch (ParseException ex) {
      // parsing in 12-hour format is not successful, try 24-hour format
      format.applyPattern(TIME_24_FORMAT);
      // Reached when the 12-hour pattern fails, e.g. "14:30" has no AM/PM marker and so fails it
      // but parses here; a second failure propagates to the caller.
      return format.parse(datestr);
    }
  }

  //------------------------------------------------------------------------------------------------

  public static final Date parseTime(String datestr)
  throws ParseException {
    // Same as the two-argument form with the default zone.
    return parseTime(datestr, DEFAULT_TIME_ZONE);
  }

}
