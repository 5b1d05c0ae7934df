package feature.calendars.content.data;

/**
 * The initial public offering a calendar row announces. The IPO columns read it; none reads a
 * member of it yet.
 */
public class IpoData {
}
