/*
 * Builds one non-template and three templates all named Gold, one of them selected. The test then
 * checks the counts, the order after sort, and that addTemplate refuses a settings object that is
 * not a template.
 */
package belvalio.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

import jxmlable.XmlParser;

/** The template list merges templates by name and non-templates by exchange currency, selected entries first. */
class GraphTemplateListTest {
    /**
     * Wraps the given elements in the settings class's root element, so XmlParser fills a new
     * TwsGraphSettings from them.
     */
    private static TwsGraphSettings settings(String xml) {
        return (TwsGraphSettings) XmlParser.parseInto("<belvalio.chart.TwsGraphSettings>" + xml + "</belvalio.chart.TwsGraphSettings>", new TwsGraphSettings());
    }

    @Test
    void templatesMergeByNameAndNonTemplatesByExchangeCurrency() {
        Instrument2 usdSmart = new Instrument2(0, "", "SMART", "USD", "", "");
        GraphTemplateList list = new GraphTemplateList();

        TwsGraphSettings plain = settings("<templateName>x</templateName>");
        list.addNonTemplate(plain, instrument -> usdSmart);
        list.addTemplate(settings("<template>true</template><templateName>Gold</templateName>"));
        // Only this Gold entry is selected; the counts below expect the three Gold templates to
        // end as one entry that keeps the selection.
        list.addTemplate(settings("<template>true</template><templateName>Gold</templateName><selected>true</selected>"));
        list.addTemplate(settings("<template>true</template><templateName>Gold</templateName>"));

        // 2 is the one merged Gold template plus the one non-template.
        assertEquals(2, list.size());
        assertEquals(1, list.countTemplates());
        assertEquals(1, list.countSelected());
        assertEquals(1, list.countByExchangeCurrency(usdSmart));
        // After sort the selected template comes first, which leaves the non-template at index 1.
        list.sort();
        assertEquals("Gold", list.get(0).getTemplateName());
        assertTrue(list.get(0).isSelected());
        assertEquals(1, list.indexOfNonTemplate());
        assertEquals("Default", list.findFirstNonTemplate().getTemplateName());
        // plain was parsed without the template flag, so addTemplate rejects it.
        assertThrows(IllegalArgumentException.class, () -> list.addTemplate(plain));
    }
}
