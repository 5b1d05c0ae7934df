/*
 * Vertical list of Section panels in a scroll pane under an HtmlPanel header, with a spacer after
 * each entry. Sections are also kept in a list for getSections. Components added with addComponent
 * are shown but not listed.
 */
package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import trader.common.ListenerUtils;

public class SectionPanel extends JPanel {
    private final JPanel listPanel = new JPanel();
    private final JPanel scrollContent = new JPanel(new BorderLayout());
    private final List<Section> sections = new ArrayList<>();
    private final HtmlPanel header = new HtmlPanel();

    public BindingHub getBinding() {
        return header.getBinding();
    }

    public Section[] getSections() {
        return sections.toArray(new Section[sections.size()]);
    }

    public SectionPanel() {
        super();
        setLayout(new BorderLayout());

        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.PAGE_AXIS));
        // Placed at NORTH of a BorderLayout panel, so the list keeps its preferred height at the
        // top of the viewport instead of stretching.
        scrollContent.add(listPanel, BorderLayout.NORTH);

        JScrollPane scroll = new JScrollPane(scrollContent);
        add(header, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
    }

    public void addSection(Section panel) {
        sections.add(panel);

        listPanel.add(panel);

        Component spacer = ListenerUtils.spacer();
        listPanel.add(spacer);
        ListenerUtils.bindVisibility(panel, spacer);

        scrollContent.revalidate();
    }

    public void addComponent(Component comp) {
        listPanel.add(comp);
        listPanel.add(ListenerUtils.spacer());
        scrollContent.revalidate();
    }

    public void clearAll() {
        sections.clear();
        listPanel.removeAll();
        // Resets the header's binding as well as removing the rows.
        header.refresh();
        scrollContent.revalidate();
        scrollContent.repaint();
    }
}
