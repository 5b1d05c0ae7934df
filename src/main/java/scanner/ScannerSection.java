package scanner;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;

/**
 * A section of the scanner's control bar: a titled panel of controls over one part of the scan's
 * settings. It shows the settings again on refresh and writes its controls into them on apply.
 */
public abstract class ScannerSection {
    protected final ScannerTabable tabable;
    /**
     * Left-aligned flow, 4 px between controls and 2 px above and below.
     */
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));

    protected ScannerSection(ScannerTabable tabable, String titleKey) {
        this.tabable = tabable;
        // The title text is taken once, when the section is made.
        panel.setBorder(BorderFactory.createTitledBorder(new DefaultLocationTag(titleKey).text()));
    }

    public JPanel getPanel() {
        return panel;
    }

    /** the component errors of the section are shown at */
    public Component getComponent() {
        return panel;
    }

    /** shows the scan's settings and the parameters' choices again */
    public abstract void refresh();

    /** the selection changed elsewhere: the section shows it */
    public void update() {
        // By default an update is a full refresh; a section with a cheaper update overrides this.
        refresh();
    }

    /** writes the controls into the scan's settings; query tells the settings are about to be queried */
    public void apply(boolean query) throws ScanException {
        // The base apply writes no controls; it only updates the tab's buttons from its content.
        tabable.updateButtons(tabable.getScannerContent());
    }

    protected ScanParameterResponse parameters() {
        // Read from the tab on each call, so newly arrived parameters are seen.
        return tabable.getScanParameters();
    }
}
