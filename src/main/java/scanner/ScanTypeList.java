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
		for (Iterator<ScanType> it = iterator(); it.hasNext();) {
			ScanType type = it.next();
			for (ScanType removed : types) {
				if (type.equals(removed)) {
					it.remove();
					break;
				}
			}
		}
	}
}
