package scanner;

import java.util.ArrayList;

import jutils.Log;

import jxmlable.DontObfuscate;

/** The values a setting offers, in the order shown. */
public class ValueList extends ArrayList<Value> implements DontObfuscate {

	/** The value of the id, or null */
	public Value findById(String id) {
		// The first value whose id matches wins if ids repeat; no match gives null.
		for (Value value : this) {
			if (Log.areEqual(id, value.getId())) {
				return value;
			}
		}
		return null;
	}
}
