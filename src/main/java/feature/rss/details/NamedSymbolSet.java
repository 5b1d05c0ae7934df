/*
 * Holds a label plus a sorted set of distinct values and prints them as "label" or "label (a, b)".
 */
package feature.rss.details;

import java.util.Iterator;
import java.util.TreeSet;

class NamedSymbolSet {
	NamedSymbolSet(String name) {
		m_values = new TreeSet();
		m_label = name;
	}

	void add(String value) {
		boolean exists = m_values.contains(value);
		if (!exists)
			m_values.add(value);
	}

	public String toString() {
		if (m_values.isEmpty()) {
			return m_label;
		}
		else {
			StringBuilder sb = new StringBuilder(m_label);
			sb.append(" (");
			for (Iterator iterator = m_values.iterator(); iterator.hasNext(); sb.append((String) iterator.next()).append(", "));
			// Turns the comma of the last ", " into ')', so IBM with {ARCA, NYSE} prints "IBM
			// (ARCA, NYSE) " with a trailing space.
			sb.setCharAt(sb.length() - 2, ')');
			return sb.toString();
		}
	}

	static String labelOf(NamedSymbolSet set) {
		return set.m_label;
	}

	private final TreeSet m_values;
	private final String m_label;
}
