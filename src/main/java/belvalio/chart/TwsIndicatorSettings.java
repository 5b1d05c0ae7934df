/*
 * Describes one indicator configuration. The class name is used to look the indicator up in the
 * plugin manager's registry, the variable map holds named Boolean, Number or String values, and
 * the base settings list holds nested settings. Typed getters fall back to false, 0 or null when a
 * name is missing or holds another type. The signature joins the class name, the variable values
 * sorted by name and the base list's signature, and isSameAs compares these signatures. deepCopy
 * backs copy and clone and replaces the list, child and map fields on the clone.
 */
package belvalio.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorSettings;

import jplugin.PluginManager;

import jutils.Log;

import jxmlable.DontObfuscate;

public class TwsIndicatorSettings implements IndicatorSettings, Serializable, DontObfuscate,
		Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The typed setters store boxed values here; readers check the runtime type before converting.
	 */
	private TwsIndicatorVariableMap m_variableMap = new TwsIndicatorVariableMap();
	private TwsIndicatorSettingsList m_baseSettingsList = new TwsIndicatorSettingsList();
	private String m_className;
	private String m_parentClassName;

	public TwsIndicatorSettings() {

	}

	public String getClassName() {
		return m_className;
	}

	public String getParentClassName() {
		return m_parentClassName;
	}

	public TwsIndicatorVariableMap getVariableMap() {
		return m_variableMap;
	}

	public TwsIndicatorSettingsList getBaseSettingsList() {
		return m_baseSettingsList;
	}

	public void setClassName(String s) {
		m_className = s;
	}

	public void setParentClassName(String parentClassName) {
		m_parentClassName = parentClassName;
	}

	/**
	 * Returns 0 when avgLength is unset or not numeric.
	 */
	public int getAvgLength() {
		return getInt("avgLength");
	}

	public boolean getBoolean(String varName) {
		Object o = m_variableMap.get(varName);
		if (o instanceof Boolean) {
			return ((Boolean) o).booleanValue();
		} else {
			return false;
		}
	}

	public double getDouble(String varName) {
		Object o = m_variableMap.get(varName);
		// Any Number is accepted, so a value written with setInt reads back here as a double, and
		// getInt on a stored Double 2.7 yields 2.
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		} else {
			return 0.0d;
		}
	}

	public int getInt(String varName) {
		Object o = m_variableMap.get(varName);
		if (o instanceof Number) {
			return ((Number) o).intValue();
		} else {
			return 0;
		}
	}

	public long getLong(String varName) {
		Object o = m_variableMap.get(varName);
		if (o instanceof Number) {
			return ((Number) o).longValue();
		} else {
			return 0;
		}
	}

	public String getString(String varName) {
		Object o = m_variableMap.get(varName);
		if (o instanceof String) {
			return (String) o;
		} else {
			return null;
		}
	}

	public void setBoolean(String name, boolean value) {
		m_variableMap.put(name, new Boolean(value));
	}

	public void setDouble(String name, double value) {
		m_variableMap.put(name, new Double(value));
	}

	public void setInt(String name, int value) {
		m_variableMap.put(name, new Integer(value));
	}

	public void setLong(String name, long value) {
		m_variableMap.put(name, new Long(value));
	}

	public void setString(String name, String value) {
		m_variableMap.put(name, value);
	}

	public Indicator getIndicator() {
		return PluginManager.getInstance().getIndicatorRegistry().findIndicator(m_className);
	}

	public IndicatorSettings[] getBaseSettings() {
		return m_baseSettingsList.toSettingsArray();
	}

	/**
	 * ArrayList.add shifts later items right and throws IndexOutOfBoundsException past size. The
	 * child's parent name is fixed to the class name at this moment; a later setClassName does not
	 * update it.
	 */
	public void addBaseSettings(int index, TwsIndicatorSettings settings) {
		m_baseSettingsList.addAt(index, settings);
		settings.setParentClassName(m_className);
	}

	/**
	 * Parent class name, owner and children are left as they are.
	 */
	public void reset() {
		m_variableMap.clear();
		m_baseSettingsList.clear();
		m_className = null;
	}

	/**
	 * Only values go into the signature, ordered by sorted names. Variables {b=2, a=1} with class
	 * X give "X:1:2:" followed by the base list signature, and a null class name appears as
	 * "null:".
	 */
	public String getSignature() {
		List sortedVarNames = new ArrayList(m_variableMap.keySet());
		Collections.sort(sortedVarNames);
		String signature = "" + m_className + ":";
		for (Iterator i = sortedVarNames.iterator(); i.hasNext();) {
			Object varname = i.next();
			Object varValue = m_variableMap.get(varname);
			signature += varValue + ":";
		}

		signature += m_baseSettingsList.getSignature();

		return signature;
	}

	/**
	 * The argument must be a TwsIndicatorSettings or null; null yields false.
	 */
	public boolean isSameAs(IndicatorSettings other) {
		TwsIndicatorSettings twsIndicator = (TwsIndicatorSettings) other;
		return (other != null
				&& getSignature().equals(other.getSignature()) && m_baseSettingsList
				.hasSameSignature(twsIndicator.m_baseSettingsList));
	}

	/**
	 * super.clone is shallow, so each mutable field is replaced afterwards. The child list is new
	 * but holds the same child objects, and the owner is shared. Any failure is logged and null is
	 * returned.
	 */
	protected TwsIndicatorSettings deepCopy() {
		try {
			TwsIndicatorSettings result = (TwsIndicatorSettings) super.clone();
			result.m_baseSettingsList = m_baseSettingsList.duplicate();
			result.m_children = new ArrayList<TwsIndicatorSettings>(m_children);
			result.m_variableMap = (TwsIndicatorVariableMap) m_variableMap
					.clone();
			return result;
		} catch (Exception e) {
			Log.exception(e);
			return null;
		}
	}

	public IndicatorSettings getIndicatorSettings() {
		return this;
	}

	public TwsIndicatorSettings copy() {
		return deepCopy();
	}

	public void copyFrom(TwsIndicatorSettings other) {
		reset();
		// Variable values are shared references, and the base list is duplicated. Children and
		// owner are not taken from the other object.
		for (Iterator i = other.m_variableMap.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			Object value = other.m_variableMap.get(name);
			m_variableMap.put(name, value);
		}

		m_className = other.m_className;
		m_parentClassName = other.m_parentClassName;
		m_baseSettingsList = other.m_baseSettingsList.duplicate();
	}

	public String toString() {
		StringBuilder result = new StringBuilder("indicator(");
		result.append(m_className).append(" ");
		result.append(m_variableMap).append(" ");
		// An empty base list adds nothing, so the text ends with the variable map and a closing
		// parenthesis.
		if (!m_baseSettingsList.isEmpty()) {
			result.append("base: ").append(m_baseSettingsList);
		}

		result.append(")");

		return result.toString();
	}

	protected Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}

	/** what the indicator belongs to, e.g. its chart; not saved */
	private transient Object m_owner;
	/** the indicators an owner's settings hold, by index */
	private List<TwsIndicatorSettings> m_children = new ArrayList<TwsIndicatorSettings>();

	public Object getOwner() {
		return m_owner;
	}

	public void setOwner(Object owner) {
		m_owner = owner;
	}

	/**
	 * A snapshot array, so changing it does not change the children list.
	 */
	public TwsIndicatorSettings[] getChildren() {
		return m_children.toArray(new TwsIndicatorSettings[m_children.size()]);
	}

	/** Replaces the child at index, or adds it at the end when index is past the last one */
	public void setChild(int index, TwsIndicatorSettings child) {
		// An index past the end appends without padding: with 2 children, setChild(5, c) puts c at
		// index 2.
		if (index < m_children.size()) {
			m_children.set(index, child);
		} else {
			m_children.add(child);
		}
	}

	/** The key of a catalog's indicator is its class name */
	public void setIndicatorKey(String key) {
		setClassName(key);
	}
}
