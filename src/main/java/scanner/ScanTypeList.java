package scanner;

import java.util.ArrayList;
import java.util.Iterator;

import jutils.Log;

import jxmlable.DontObfuscate;

/** The scan types of the scan parameters, in the order offered. */
public class ScanTypeList extends ArrayList<ScanType> implements DontObfuscate {

	/** The scan type of the name, or null */
	public ScanType findByName(String name) {
		for (ScanType type : this) {
			if (Log.areEqual(name, type.getName())) {
				return type;
			}
		}
		return null;
	}

	/** Removes the given scan types */
	public void removeTypes(ScanType[] types) {
		// Removes through the iterator so the list can shrink during the walk; every entry equal
		// to any given type goes.
		for (Iterator<ScanType> it = iterator(); it.hasNext();) {
			ScanType type = it.next();
			for (ScanType removed : types) {
				// break: once an entry is removed, the other given types are not compared with it.
				if (type.equals(removed)) {
					it.remove();
					break;
				}
			}
		}
	}

	/**
	 * Whether the scan type is offered here for the instrument: listed, made for the instrument's
	 * type, and scanning where the instrument's locations in the tree lie.
	 */
	public boolean isAvailable(LocationTree locationTree, Instrument instrument, ScanType type) {
		// A type not in this list is never available, even if it fits the instrument.
		if (type == null || instrument == null || !contains(type)) {
			return false;
		}
		// An empty set of instrument types means the type fits every instrument.
		if (!type.getInstrumentTypes().isEmpty() && !type.getInstrumentTypes().contains(instrument.getType())) {
			return false;
		}
		// No scope, or no tree to check against, means no location limit.
		if (Log.isEmpty(type.getLocationScope()) || locationTree == null) {
			return true;
		}
		// Available when at least one of the instrument's locations lies in the type's scope.
		LocationTree located = instrument.locateIn(locationTree);
		located.restrictTo(type.getLocationScope());
		return !located.isEmpty();
	}

	/** The first scan type that scans the located tree (its scope holds one of its locations), else the first; null when there is none. */
	public ScanType getDefault(LocationTree located) {
		for (ScanType type : this) {
			// A type without a scope scans everywhere, so it wins if reached before a scoped
			// match.
			if (Log.isEmpty(type.getLocationScope())) {
				return type;
			}
			if (located != null) {
				for (Location location : located) {
					if (location.isUnder(type.getLocationScope())) {
						return type;
					}
				}
			}
		}
		// Reached only when no type matched; e.g. [A, B], both scoped away from the tree, gives A.
		return isEmpty() ? null : get(0);
	}
}
