/*
 * Sends synthetic mouse-wheel events straight to a SearchTextField and reads its text. Without
 * market rules, the text stays as it is. With the rule given, negative rotation raises 1.23 to
 * 1.24 and positive rotation lowers 1.00 to 0.9999. As these values show, the step below 1 uses
 * the smaller increment.
 */
package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.jupiter.api.Test;

import jmarketrules.MarketRule;

/** The mouse wheel steps a price field by its market rule's increment; a field without rules keeps its text. */
class SearchTextFieldTest {

    private static void wheel(SearchTextField field, int rotation) {
        // Unit scroll with a scroll amount of 1 and the given wheel rotation. It is not a popup
        // trigger and has a click count of 0.
        field.dispatchEvent(new MouseWheelEvent(field, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 5, 5, 0,
                false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
    }

    @Test
    void wheelStepsThePriceByTheRule() {
        SearchTextField field = new SearchTextField(8);
        field.setText("1.23");
        wheel(field, 1);
        assertEquals("1.23", field.getText());

        // Rule increments: 0.0001 for the band starting at 0 and 0.01 for the band starting at 1.
        field.setRules(new MarketRule(1, new double[] { 0, 1 }, new double[] { 0.0001, 0.01 }));
        wheel(field, -1);
        assertEquals("1.24", field.getText());
        field.setText("1.00");
        wheel(field, 1);
        assertEquals("0.9999", field.getText());
    }
}
