package feature.oats.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jutils.DateTime;

/**
 * The OATS helper's checks: a route counts only when it is complete and was not refused, and the
 * report's text fields keep the list separators out.
 */
class OatsHelperTest {

    @Test
    void routeIsValidOnlyWhenCompleteAndNotRefused() {
        SubmitOrModifyFields fields = new SubmitOrModifyFields();
        assertTrue(OatsHelper.isValidRoute(new RouteReport("R1", 1, fields, new DateTime(), "NSDQ", "ELECTRONIC", null)));
        assertFalse(OatsHelper.isValidRoute(new RouteReport("R2", 2, fields, new DateTime(), "NSDQ", "ELECTRONIC", "Halted")));
        assertFalse(OatsHelper.isValidRoute(new RouteReport("R3", 3, fields, new DateTime(), null, "ELECTRONIC", null)));
    }

    @Test
    void documentFieldKeepsSeparatorsOut() {
        JTextField field = OatsHelper.createDocumentField(6, false);
        field.setText("AB,C;D|E#FGH");
        assertEquals("ABCDEF", field.getText());
        JTextField withComma = OatsHelper.createDocumentField(6, true);
        withComma.setText("A,B");
        assertEquals("A,B", withComma.getText());
    }
}
