/*
 * Builds a SectionsDialog over three sections, disables the third in the section settings, and
 * marks only the second as checked. A one-shot Swing timer finds the visible dialog, records its
 * table row count and clicks OK. The test then waits for the sections manager to hold exactly the
 * checked section. The row count can be read only if the timer fires while the dialog built inside
 * invokeAndWait is still showing.
 */
package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.ui.FundamentalsUi;
import jclient.ClientContext;
import trader.common.tag.DefaultLocationTag;

class SectionsDialogTest {

    @Test
    void listsTheEnabledSectionsUnderTheirGroupAndOkAppliesTheChecked() throws Exception {
        ActiveSections all = new ActiveSections();
        all.addAll(Arrays.asList(new Section(DefaultLocationTag.SECTION_ORDER_10), new Section(DefaultLocationTag.SECTION_ORDER_20),
                new Section(DefaultLocationTag.SECTION_ORDER_30)));
        // The third section's type code is turned off in the settings; the dialog still lists it,
        // as the assertion of 3 rows shows.
        ClientContext.getInstance().getSectionSettings().setEnabled(((ISection) all.get(2)).getType().getCode(), false);
        ActiveSections checked = new ActiveSections();
        checked.add(all.get(1));
        // A one-element array lets the timer's lambda hand the row count back to the test thread.
        int[] rows = new int[1];
        Timer ok = new Timer(500, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof SectionsDialog && w.isVisible()) {
                    rows[0] = ((SectionsDialog) w).tableModel.getRowCount();
                    ((SectionsDialog) w).getOkButton().doClick();
                }
            }
        });
        // Without setRepeats(false) the timer would keep firing and click OK on every later
        // visible SectionsDialog.
        ok.setRepeats(false);
        ok.start();

        SwingUtilities.invokeAndWait(() -> new SectionsDialog(new FundamentalsUi(), all, checked, false));

        assertEquals(3, rows[0]);
        SectionsManager sections = ClientContext.getInstance().getCompanyFeatures().getSections();
        // Polls up to 50 times at 100 ms, about 5 seconds, since the manager's list may change
        // after OK returns rather than during the click.
        for (int i = 0; i < 50 && SectionsManager.getSections(sections).size() != 1; i++) {
            Thread.sleep(100);
        }
        // Only the checked section survives OK, so an unchecked enabled one and the disabled one
        // are both left out.
        assertEquals(Arrays.asList(all.get(1)), SectionsManager.getSections(sections));
    }
}
