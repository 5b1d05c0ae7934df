/*
 * Uses ActiveSections as a list of Section objects. sortSections orders sections by rank, and
 * moveSection reorders by index and reports whether anything changed. findSection and
 * containsSection match coded sections by level and other sections by their first constructor
 * argument, ignoring the title.
 */
package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import trader.common.tag.DefaultLocationTag;

/** The active fundamentals sections: their display order, moves, and how a section is found. */
class ActiveSectionsTest {
	private static Section tagged(DefaultLocationTag tag) {
		return new Section(tag);
	}

	@Test
	void sortsByRankWithCodedSectionsAt75AndUnrankedLast() {
		// Tagged sections rank by their tag's order: 10, 30 and 80. The coded section ranks at 75,
		// between 30 and 80, and the unranked Other_Tag section goes last.
		Section s30 = tagged(DefaultLocationTag.SECTION_ORDER_30);
		Section coded = new Section("Coded", 4, "id4");
		Section s10 = tagged(DefaultLocationTag.SECTION_ORDER_10);
		Section s80 = tagged(DefaultLocationTag.SECTION_ORDER_80);
		Section other = new Section("Other_Tag", "Other", null);
		ActiveSections sections = new ActiveSections();
		sections.addAll(Arrays.asList(other, s30, coded, s80, s10));

		ActiveSections.sortSections(sections);

		assertEquals(Arrays.asList(s10, s30, coded, s80, other), sections);
	}

	@Test
	void movesInFrontOfTheTargetAndRefusesMovesThatChangeNothing() {
		ActiveSections sections = new ActiveSections();
		Section[] s = new Section[5];
		for (int i = 0; i < s.length; i++) {
			s[i] = new Section("T" + i, "Title " + i, null);
			sections.addIndexed(s[i]);
		}

		// Moving 1 to 2, or 1 to 1, leaves the order unchanged and returns false; moving 1 to 4
		// puts s1 in front of s4, giving s0, s2, s3, s1, s4.
		assertFalse(sections.moveSection(1, 2));
		assertFalse(sections.moveSection(1, 1));
		assertTrue(sections.moveSection(1, 4));
		assertEquals(Arrays.asList(s[0], s[2], s[3], s[1], s[4]), sections);
		// Target -1 moves the section to the end, so s0 ends up at index 4.
		assertTrue(sections.moveSection(0, -1));
		assertSame(s[0], sections.get(4));
	}

	@Test
	void findsCodedSectionsByLevelAndOthersByKind() {
		Section coded = new Section("Coded", 7, "id7");
		Section tagged = new Section("Tag_A", "A", null);
		ActiveSections sections = new ActiveSections();
		sections.addIndexed(coded);
		sections.addIndexed(tagged);

		assertSame(coded, sections.findSection(new Section("Other title", 7, "x")));
		assertFalse(sections.containsSection(new Section("Coded", 8, "id7")));
		assertSame(tagged, sections.findSection(new Section("Tag_A", "Renamed", null)));
		assertFalse(sections.containsSection(new Section("Tag_B", "A", null)));
	}
}
