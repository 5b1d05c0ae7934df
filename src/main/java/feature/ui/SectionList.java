package feature.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Sections one below the other; the regulators registered by feature hide the sections of features
 * that are off.
 */
public class SectionList extends JPanel {
    private final List<CollapsibleSection> sections = new ArrayList<CollapsibleSection>();
    private final Regulators regulators = new Regulators();

    public SectionList() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** Adds a component below the others; a collapsible section is also listed among the sections. */
    public void addSection(Component section) {
        // Other components are laid out but never listed, so resetSections and getSections ignore
        // them.
        if (section instanceof CollapsibleSection) {
            sections.add((CollapsibleSection) section);
        }
        add(section);
    }

    public List<CollapsibleSection> getSections() {
        // The live list is returned, so a caller's changes alter the list itself.
        return sections;
    }

    public Regulators getRegulators() {
        return regulators;
    }

    /** Opens every section. */
    public void resetSections() {
        for (CollapsibleSection section : sections) {
            section.setCollapsed(false);
        }
    }

    /** the regulators of the list's sections by the feature they belong to */
    public static class Regulators {
        /**
         * LinkedHashMap keeps features in registration order for refresh; registering for a known
         * feature appends to its list, and null is a usable key.
         */
        private final Map<Object, List<SectionVisibilityRegulator>> byFeature = new LinkedHashMap<Object, List<SectionVisibilityRegulator>>();

        public void register(Object feature, SectionVisibilityRegulator regulator) {
            List<SectionVisibilityRegulator> list = byFeature.get(feature);
            if (list == null) {
                list = new ArrayList<SectionVisibilityRegulator>();
                byFeature.put(feature, list);
            }
            list.add(regulator);
        }

        /**
         * Refresh only hides sections of features that are off; it never shows a section again.
         */
        public void refresh() {
            for (List<SectionVisibilityRegulator> list : byFeature.values()) {
                for (SectionVisibilityRegulator regulator : list) {
                    regulator.refresh();
                }
            }
        }
    }
}
