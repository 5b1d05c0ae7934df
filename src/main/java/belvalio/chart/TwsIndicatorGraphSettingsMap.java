/*
 * Maps indicator names (String keys) to their TwsIndicatorGraphSettings and declares those key and
 * value classes for XML map handling. getOrCreate inserts default settings the first time a name
 * is asked for, so repeated calls return the same instance. copy and clone build a new map whose
 * values are copy-constructed.
 */
package belvalio.chart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

public class TwsIndicatorGraphSettingsMap extends HashMap implements
		DontObfuscate, MapOfXmlables {

	/**
	 * getValueClasses hands every caller this same array instance.
	 */
	private static final Class[] VALUE_CLASSES = new Class[] { TwsIndicatorGraphSettings.class };

	public Class getKeyClass() {
		return String.class;
	}

	public Class[] getValueClasses() {
		return VALUE_CLASSES;
	}

	/**
	 * Inserts when the name is missing or maps to null, so a later call with the same name returns
	 * this same object.
	 */
	public TwsIndicatorGraphSettings getOrCreate(String name) {
		TwsIndicatorGraphSettings settings = (TwsIndicatorGraphSettings) get(name);
		if (settings == null) {
			settings = new TwsIndicatorGraphSettings();
			put(name, settings);
		}

		return settings;
	}

	public TwsIndicatorGraphSettingsMap copy() {
		TwsIndicatorGraphSettingsMap m = new TwsIndicatorGraphSettingsMap();

		for (Iterator i = entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();

			TwsIndicatorGraphSettings t = (TwsIndicatorGraphSettings) entry
					.getValue();
			// Keys are reused; each value is rebuilt through the copy constructor.
			m.put(entry.getKey(), new TwsIndicatorGraphSettings(t));
		}

		return m;
	}

	/**
	 * Returns a copy with new value objects, not HashMap's shallow clone that would share them.
	 */
	public Object clone() {
		return copy();
	}

}
