/*
 * Builds a node with one child and a node with two children, and checks that only the second panel
 * gets a north component.
 */
package feature.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.BorderLayout;

import org.junit.jupiter.api.Test;

import feature.configure.ConfigNode;

/** A selector page is headed by its node's title only when the node has more than one child page. */
class SelectorPanelTest {

    @Test
    void onlyANodeOfSeveralPagesGetsAHeader() {
        ConfigNode single = new ConfigNode("SelectorPanelTest.single", "Single");
        single.add(new ConfigNode("SelectorPanelTest.a", "A"));
        // With a single child page, northPanelOf yields null, so no header exists at all.
        assertNull(SelectorPanel.northPanelOf(new SelectorPanel(single)));

        ConfigNode several = new ConfigNode("SelectorPanelTest.several", "Several");
        several.add(new ConfigNode("SelectorPanelTest.b", "B"));
        several.add(new ConfigNode("SelectorPanelTest.c", "C"));
        SelectorPanel panel = new SelectorPanel(several);
        // With two children, the header exists and sits in the NORTH slot of the panel's
        // BorderLayout.
        assertEquals(BorderLayout.NORTH, ((BorderLayout) panel.getLayout()).getConstraints(SelectorPanel.northPanelOf(panel)));
    }
}
