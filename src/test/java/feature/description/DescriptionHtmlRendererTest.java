/*
 * Fills an EntryList backed by a DescriptionProvider with separators and value entries, renders it
 * with renderTable under a filter, and checks the resulting HTML for the provided value, the
 * translated placeholder, the filtered entry and the number of separator rows.
 */
package feature.description;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

class DescriptionHtmlRendererTest {

	@Test
	void rendersValuesSkipsRepeatedSeparatorsAndFillsFromProvider() {
		// The provider answers only for "Symbol", so the Symbol entry, added with a null value, is
		// expected to render as IBM.
		DescriptionProvider provider = key -> "Symbol".equals(key) ? "IBM" : null;
		EntryList list = new EntryList(provider);
		list.add(Entry.SEPARATOR);
		list.add(new ValueEntry(new Tag("Symbol"), null));
		list.add(Entry.SEPARATOR);
		list.add(Entry.SEPARATOR);
		list.add(new ValueEntry(new Tag("Exchange"), "Unknown_yet"));
		list.add(new ValueEntry(new Tag("Hidden"), "x"));

		// The filter drops only the Hidden entry, so its value x must not appear in the table.
		EntryFilter noHidden = e -> !"Hidden".equals(e.tag().key());
		String html = new DescriptionHtmlRenderer().renderTable(list, noHidden, true);

		assertTrue(html.startsWith("<table cellspacing=-5 width=100%>"));
		assertTrue(html.contains("<td nowrap><b>IBM</b></td>"), html);
		assertTrue(html.contains(DefaultLocationTag.UNKNOWN_YET.text().replace(" ", "&#32;")), html);
		assertFalse(html.contains(">x<"), html);
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// number of separator rows: the three separators added yield one row.
		assertEquals(1, html.split("<td colspan=4><br></td>", -1).length - 1, html);
	}
}
