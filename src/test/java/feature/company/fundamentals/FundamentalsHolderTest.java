/*
 * Tests that FundamentalsHolder gives back the original text of each report under its
 * FundamentalsType when the report arrives compressed in a FundamentalsEvent, and that it parses
 * the text into a value such as a Snapshot. Slots of other types stay null. Every event also
 * notifies the registered listeners, passing them the holder itself.
 */
package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.data.snapshot.Snapshot;
import feature.company.fundamentals.types.FundamentalsType;
import feature.mt.shared.Codec;
import solleza.xml.FundamentalsEvent;

class FundamentalsHolderTest {

    @Test
    void keepsEachReportInItsTypesSlotAndParsesItWhileListened() {
        String xml = "<ReportSnapshot><CoIDs/></ReportSnapshot>";
        FundamentalsHolder holder = new FundamentalsHolder(42);
        // A listener that does nothing is registered before the event arrives.
        holder.addListener(h -> { });

        // The report is compressed with Codec before being placed in the event, so textFor
        // returning the plain XML shows that the holder decompresses it.
        holder.handleEvent(new FundamentalsEvent(Codec.compress(xml), FundamentalsType.SNAPSHOT));

        assertEquals(xml, holder.textFor(FundamentalsType.SNAPSHOT));
        // The parsed SNAPSHOT value is a Snapshot whose root element has the XML's root tag.
        assertEquals("ReportSnapshot", ((Snapshot) holder.valueFor(FundamentalsType.SNAPSHOT)).getRoot().getTagName());
        // RATIOS and REPORT were never sent, so their value and their text both stay null.
        assertNull(holder.valueFor(FundamentalsType.RATIOS));
        assertNull(holder.textFor(FundamentalsType.REPORT));
    }

    @Test
    void anEventTellsTheListeners() {
        FundamentalsHolder holder = new FundamentalsHolder(42);
        // A one-element array lets the lambda record the holder, since a lambda can only capture
        // effectively final locals.
        FundamentalsHolder[] told = new FundamentalsHolder[1];
        holder.addListener(h -> told[0] = h);

        holder.handleEvent(new FundamentalsEvent(Codec.compress("<ReportSnapshot/>"), FundamentalsType.SNAPSHOT));

        assertEquals(holder, told[0]);
    }
}
