/*
 * Checks that VolCurveKeyCodec turns '@'-separated text into a CurveKey and back without change.
 */
package com.ib.nia.histdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.CurveKey;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;

class VolCurveKeyCodecTest {

	@Test
	void keyReadBackWritesTheSameTextAndKeepsItsFields() {
		VolCurveKeyCodec codec = VolCurveKeyCodec.getInstance();
		// Eight fields: the test reads the contract id from the first, the secondary expiry from
		// the sixth and the option style from the eighth.
		String text = "8314@20240119@USD@true@EUR@20240315@AMERICAN@FOP";

		CurveKey key = codec.deserialize(text);

		assertEquals(text, codec.serialize(key));
		assertEquals(8314, key.getContractId().getConid());
		assertEquals("20240315", key.getSecondaryExpiry().toYYYYMMDD());
		assertEquals(OptStyle.FOP, key.getOptStyle());
		// With the fourth field false, the fifth and sixth fields are not kept: x and y come back
		// as null.
		assertEquals("1@20240119@USD@false@null@null@null@null",
				codec.serialize(codec.deserialize("1@20240119@USD@false@x@y@null@null")));
		// a date that does not parse gives no key
		assertNull(codec.deserialize("1@2024-01-19@USD@false@null@null@null@null"));
	}
}
