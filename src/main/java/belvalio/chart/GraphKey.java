/*
 * Identifies a graph by its name and role; equality and the hash both use just these two fields,
 * so equal keys land together in hash maps.
 */
package belvalio.chart;

import jxmlable.DontObfuscate;

import solleza.settings.GraphRole;

/** Key of a graph in a chart's graph settings: the graph's name and role */
public class GraphKey implements DontObfuscate {
	private String m_name;
	private GraphRole m_role;

	GraphKey() {
	}

	public GraphKey(String name, GraphRole role) {
		m_name = name;
		m_role = role;
	}

	public String getName() {
		return m_name;
	}

	public int hashCode() {
		// A null field hashes as zero, so a null name with a null role gives 0.
		return (m_name == null ? 0 : m_name.hashCode()) * 31 + (m_role == null ? 0 : m_role.hashCode());
	}

	public boolean equals(Object o) {
		if (!(o instanceof GraphKey)) {
			return false;
		}
		GraphKey k = (GraphKey) o;
		return k.m_role == m_role && (m_name == null ? k.m_name == null : m_name.equals(k.m_name));
	}

	public String toString() {
		return m_name + "/" + m_role;
	}
}
