package feature.ctt;

import java.util.ArrayList;
import java.util.List;

import feature.ui.Section;

/**
 * The sections of a CTT panel, each shown expanded or collapsed.
 */
class CTTSections
{
    private final List<Section> sections = new ArrayList<>();

    void add( Section section ) {
        sections.add( section );
    }

    boolean isCollapsed( Section section ) {
        // A section that was never added never counts as collapsed.
        return sections.contains( section ) && !section.isExpanded();
    }
}
