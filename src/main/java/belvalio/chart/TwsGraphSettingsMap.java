/*
 * Keeps chart graph settings in a Hashtable keyed by GraphKey and tells observers about every
 * change made through its put, remove and clear paths. The overridden put sends all inserts
 * through putGraph, which gives orderable settings whose order is still 0 the next free order
 * number before storing them. Lookups such as primary graph, by name, by group and kind, and
 * visible main graphs all scan the values in the table's iteration order. The notifier is
 * transient, so it is rebuilt lazily after deserialization. Loading the class registers the XML
 * parser for this map type.
 */
package belvalio.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Set;

import solleza.settings.GraphRole;
import solleza.settings.GraphSpec;

import jfix.Contract2;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.parser.ParserRegistry;

public class TwsGraphSettingsMap extends Hashtable implements DontObfuscate, Serializable {
	/**
	 * Transient fields are not restored by deserialization, so this is null in a read-back map;
	 * always reach it through getChangeNotifier, which recreates it.
	 */
	private transient ChangeNotifier changeNotifier = new ChangeNotifier();

	private static final long serialVersionUID = 1L;

	// registers the XML parser for this map type
	static {
		ParserRegistry.register(new GraphSettingsMapParser());
	}

	public TwsGraphSettingsMap() {

	}

	/**
	 * Only logs an error when no primary graph is left; nothing is thrown and the map is not
	 * changed.
	 */
	public void checkHasPrimary() {
		if (!hasPrimary()) {
			Log.error("All primary graphs have been removed");
		}
	}

	public boolean hasPrimary() {
		return getPrimary() != null;
	}

	/**
	 * Goes through putGraph, so each copied orderable entry with order 0 gets an order number in
	 * the new map, and a change notice fires on the new map's notifier, which has no observers
	 * yet.
	 */
	public TwsGraphSettingsMap copy() {
		TwsGraphSettingsMap m = new TwsGraphSettingsMap();
		for (GraphKey k : (Set<GraphKey>) this.keySet()) {
			TwsGraphSettings s1 = getGraph(k);
			TwsGraphSettings s2 = s1.copy();
			m.putGraph(k, s2);
		}

		return m;
	}

	/**
	 * If several values report isPrimary, which one comes back depends on Hashtable iteration
	 * order; null when there is none.
	 */
	public TwsGraphSettings getPrimary() {
		for (Object element : values()) {
			TwsGraphSettings s = (TwsGraphSettings) element;
			if (s.isPrimary()) {
				return s;
			}
		}

		return null;
	}

	/**
	 * Does nothing unless a primary exists and is both available and main. Otherwise, if no graph
	 * with the same group id has role PRIMARY, it stores a PRIMARY-role settings object derived
	 * from the primary through withType.
	 */
	public void ensurePrimary() {
		TwsGraphSettings p = getPrimary();
		if (p == null || !p.isAvailable() || !p.isMain()) {
			return;
		}

		boolean hasPrimary = false;

		for (Object element : values()) {
			TwsGraphSettings s = (TwsGraphSettings) element;
			if (s.getGroupId() == p.getGroupId()) {
				if (s.getRole() == GraphRole.PRIMARY) {
					hasPrimary = true;
					break;
				}
			}
		}

		if (!hasPrimary) {
			withType(p, GraphRole.PRIMARY);
		}
	}

	/**
	 * The derived settings are stored under the key the spec builds from their name, replacing any
	 * entry already under that key, and that put notifies observers.
	 */
	public TwsGraphSettings withType(TwsGraphSettings settings, GraphSpec spec) {
		TwsGraphSettings s = settings.derive(spec);
		putGraph(spec.keyOf(s.getName()), s);
		return s;
	}

	/**
	 * Disabled graphs are skipped even when their name matches; the first enabled match in
	 * iteration order is returned.
	 */
	public TwsGraphSettings findByName(String name) {
		for (Object element : values()) {
			TwsGraphSettings s = (TwsGraphSettings) element;
			if (s.isEnabled() && s.getName().equals(name)) {
				return s;
			}
		}

		return null;
	}

	/**
	 * Kind is compared by identity; the result is a new list, which is empty when nothing matches.
	 */
	public Collection findByNameAndKind(String group, Contract2 kind)
	{
		Collection l = new ArrayList();

		for (Object element :values())
		{
			TwsGraphSettings s = (TwsGraphSettings) element;
			if (Log.safeEquals(s.getGroup(), group) && s.getKind() == kind)
			{
				l.add(s);
			}
		}

		return l;
	}

	/**
	 * Only graphs of kind MAIN in the named group are checked.
	 */
	public boolean hasVisibleGraph(String group)
	{
		// Returns true for the first overlay in the group whose isVisible() is true.
		for (TwsGraphSettings s : (Collection<TwsGraphSettings>) findByNameAndKind(group, Contract2.MAIN))
		{
			if (s.getRole() == GraphRole.OVERLAY && s.isVisible())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches visible MAIN graphs across all groups; a new list on each call.
	 */
	public Collection getActiveMainGraphs() {
		Collection l = new ArrayList();

		for (Object element : values()) {
			TwsGraphSettings s = (TwsGraphSettings) element;
			if (s.isVisible() && s.getKind() == Contract2.MAIN) {
				l.add(s);
			}
		}

		return l;
	}

	/**
	 * Starts from 0, so an empty map, or one whose orders are all 0 or below, yields 0 and the
	 * next graph gets order 1. With orders 3 and 7 it returns 7.
	 */
	private int getMaxOrder() {
		int maxOrder = 0;

		for (Object element : values()) {
			TwsGraphSettings s = (TwsGraphSettings) element;
			if (s.getOrder() > maxOrder) {
				maxOrder = s.getOrder();
			}
		}

		return maxOrder;

	}

	public TwsGraphSettings getGraph(GraphKey key) {
		return (TwsGraphSettings) super.get(key);
	}

	public TwsGraphSettings putGraph(GraphKey key,
			TwsGraphSettings newGraphSettings) {
		TwsGraphSettings old = null;

		// The maximum is taken before the put, so it still counts the entry being replaced. If
		// that entry held the top order 5, the new graph gets 6.
		if (newGraphSettings.isOrderable()) {
			if (newGraphSettings.getOrder() == 0) {
				newGraphSettings.setOrder(getMaxOrder() + 1);
			}

			old = (TwsGraphSettings) super.put(key, newGraphSettings);
		} else {
			old = (TwsGraphSettings) super.put(key, newGraphSettings);
		}

		// Fires for replacements too, and passes the new settings, not the displaced ones.
		getChangeNotifier().notifyChange(newGraphSettings);

		return old;
	}

	public TwsGraphSettings removeGraph(GraphKey key) {
		TwsGraphSettings r = (TwsGraphSettings) super.remove(key);

		// Fires even when the key was absent, passing null in that case.
		getChangeNotifier().notifyChange(r);

		return r;
	}

	public void clear() {
		super.clear();
		// Observers receive null as the changed settings after a clear.
		getChangeNotifier().notifyChange(null);
	}

	public void removeObserver(Observer o) {
		getChangeNotifier().deleteObserver(o);
	}

	public void addObserver2(Observer o) {
		getChangeNotifier().addObserver(o);
	}

	private ChangeNotifier getChangeNotifier() {
		if (changeNotifier == null) {
			changeNotifier = new ChangeNotifier();
		}

		return changeNotifier;
	}

	/**
	 * Any other key or value type fails with ClassCastException here.
	 */
	public Object put(Object key, Object value) {
		return putGraph((GraphKey) key, (TwsGraphSettings) value);
	}
}
