/*
 * Checks that a model's fraction is its value over the sum of all values: 100/(300+100) = 0.25,
 * then 700/(300+700) = 0.7, and 0 for an unknown name.
 */
package jalrotor.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModelValueTest {
	@Test
	void allocationFollowsEachNewValue() {
		ModelValue value = new ModelValue( "U123");
		assertEquals( 0, value.getFraction( "Growth"));

		value.setValue( "Core", 300);
		value.setValue( "Growth", 100);
		assertEquals( 0.25, value.getFraction( "Growth"), 1e-12);

		value.setValue( "Growth", 700);
		assertEquals( 0.7, value.getFraction( "Growth"), 1e-12);
		assertEquals( 0, value.getFraction( "Income"));
	}
}
