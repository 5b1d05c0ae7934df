/*
 * Checks the suffix a filter builds from its two service ids: after 14 is set active it is ":15",
 * with both set it is empty, and after reset it splits on semicolons into two parts.
 */
package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TagFilterTest {
    @Test
    void suffixListsTheActiveServiceIds() {
        TagFilter source = new TagFilter("DJ-N", "News Service", new String[] { "14", "15" });
        source.setActive("14", true);
        assertEquals(":15", source.buildSuffix());
        source.setActive("15", true);
        assertEquals("", source.buildSuffix());
        TagFilter.reset(source);
        assertEquals(2, source.buildSuffix().split(";").length);
    }
}
