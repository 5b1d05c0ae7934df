/*
 * Checks that MapTableModel edits stay in its rows until syncToSource copies them into the
 * MapOfStrings it was built from; FXCONV is read back as row 0, ahead of NYSE.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jutils.MapOfStrings;
import obtator.jutils.KeyValue;

class MapTableModelTest {
    @Test
    void editsReachTheSettingsOnlyWhenSynced() {
        MapOfStrings defaults = new MapOfStrings();
        defaults.put("NYSE", "U1");
        defaults.put("FXCONV", "U2");
        MapTableModel model = new MapTableModel(defaults);
        assertEquals("FXCONV", model.getValueAt(0, 0));

        model.updateRow(0, new KeyValue("OTHER", "U3"));
        model.removeRow(1);
        model.addRow(new KeyValue("SMART", "U4"));
        assertEquals("U2", defaults.get("FXCONV"));

        // The expected map shows that row 0 kept its key FXCONV and took only the value U3, that
        // the NYSE row was removed and that SMART was added.
        model.syncToSource();
        assertEquals("{FXCONV=U3, SMART=U4}", defaults.toString());
    }
}
