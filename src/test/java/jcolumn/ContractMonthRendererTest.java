/*
 * Runs the default layout's cell decorators over two future rows and records each tooltip passed
 * to the renderer. The row whose expiry is a full date (year, month, day) gets the contract-month
 * tag's label among its tooltips. The row whose expiry has only year and month gets none. The
 * renderer is a minimal DecoratedRenderer, and its three-argument addText is the only place
 * tooltips are captured.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.Contract;
import jclient.Row;

import trader.common.IconResource;
import trader.common.tag.DefaultLocationTag;

class ContractMonthRendererTest {

    /** The cells of a future whose expiry gives its last trading day carry the contract month tag; one given by its month alone does not. */
    @Test
    void tagsFuturesWithALastTradingDay(@TempDir Path settings) {
        System.setProperty("settings.dir", settings.toString());
        Row dated = new Row(new Contract(7841, "CMRA", "CME", "USD", "FUT", null));
        dated.getInstrument().getDetails().setExpiry("20261218");
        Row monthly = new Row(new Contract(7842, "CMRB", "CME", "USD", "FUT", null));
        monthly.getInstrument().getDetails().setExpiry("202612");

        // The list is shared across both decorate calls, so the monthly row must be decorated
        // first; had the dated row gone first, its label would already be in the list.
        List<String> tips = new ArrayList<String>();
        DecoratedRenderer cell = new DecoratedRenderer() {
            public String getText() {
                return "CMR";
            }

            public JLabel addText(String text) {
                return new JLabel(text);
            }

            public JLabel addText(String text, IconResource icon, String tooltip) {
                tips.add(tooltip);
                return new JLabel(text);
            }

            public boolean hasCustomFields() {
                return false;
            }
        };
        Layout layout = ColumnRegistry.defaultColumns.createLayout();
        String label = DefaultLocationTag.CONTRACT_MONTH_LABEL.text();
        // The same renderer serves both rows; only the row passed in differs.
        CellDecorator.decorateAll(layout, monthly, cell);
        assertFalse(tips.contains(label));
        CellDecorator.decorateAll(layout, dated, cell);
        assertTrue(tips.contains(label));
    }
}
