package scanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * The scanner's locations as the scan parameters send them: a list of locations, each with the
 * locations below it. Scans are sent with the codes of the leaf locations they cover.
 */
public class LocationTree extends ArrayList<Location> implements DontObfuscate {

	/** The leaves under the key (or the key itself) that the criteria take, in tree order. */
	public Set<Location> collectLeaves(String key, DeliveryCriteria criteria) {
		// LinkedHashSet keeps the tree order and keeps a leaf once even if it is reached twice.
		Set<Location> result = new LinkedHashSet<Location>();
		collectLeaves(key, criteria, false, result);
		return result;
	}

	/**
	 * under carries a match downward: once a branch is under the key, all its leaves count,
	 * whatever their own codes.
	 */
	private void collectLeaves(String key, DeliveryCriteria criteria, boolean under, Set<Location> result) {
		for (Location location : this) {
			boolean inKey = under || location.isUnder(key);
			if (location.isLeaf()) {
				if (inKey && criteria.accepts(location)) {
					result.add(location);
				}
			} else {
				// Branches themselves are never added; only their leaves are.
				location.getChildren().collectLeaves(key, criteria, inKey, result);
			}
		}
	}

	/** The comma-separated codes of the leaf locations under the key that the criteria take. */
	public String getLocations(String key, DeliveryCriteria criteria) {
		StringBuilder sb = new StringBuilder();
		// No leaves give an empty string. Leaves STK.US.MAJOR and STK.US.MINOR give
		// "STK.US.MAJOR,STK.US.MINOR".
		for (Location location : collectLeaves(key, criteria)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(location.getLocationCode());
		}
		return sb.toString();
	}

	/**
	 * The comma-separated exchanges of the locations, each once. Scanner windows take only the
	 * locations the user may scan; API scans take all of them.
	 */
	public String getExchanges(Collection<Location> locations, boolean api) {
		// Exchanges keep the order they are first seen in, and repeats collapse: "X, Y" and "Y"
		// give "X,Y".
		Set<String> exchanges = new LinkedHashSet<String>();
		for (Location location : locations) {
			if ((api || location.hasAccess()) && Log.isNotEmpty(location.getExchanges())) {
				for (String exchange : location.getExchanges().split(",")) {
					// This skips the blank entries left by doubled or trailing commas.
					if (exchange.trim().length() > 0) {
						exchanges.add(exchange.trim());
					}
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String exchange : exchanges) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(exchange);
		}
		return sb.toString();
	}

	/** Drops, in place, every leaf outside the scope and every branch left empty; no scope keeps all. */
	public void restrictTo(String scope) {
		if (Log.isEmpty(scope)) {
			return;
		}
		for (Iterator<Location> it = iterator(); it.hasNext();) {
			Location location = it.next();
			// A location under the scope is kept whole, with its entire subtree.
			if (location.isUnder(scope)) {
				continue;
			}
			// The iterator's remove lets the list shrink while it is being walked.
			if (location.isLeaf()) {
				it.remove();
			} else {
				// The children are restricted first, and the branch is dropped only if none
				// survive. With scope STK.US, branch STK stays for its STK.US children.
				location.getChildren().restrictTo(scope);
				if (location.getChildren().isEmpty()) {
					it.remove();
				}
			}
		}
	}

	/** A flat tree of the instrument's leaf locations, only the realtime ones when asked. */
	public LocationTree subTree(Instrument instrument, boolean realtimeOnly) {
		// The result is flat: only leaves, in tree order, with no branches.
		LocationTree result = new LocationTree();
		result.addAll(collectLeaves(instrument.getLocationKey(),
			realtimeOnly ? DeliveryCriteria.REALTIME : DeliveryCriteria.ANY));
		return result;
	}

	/** The location of the code, anywhere in the tree, or null. */
	public Location findLocation(String code) {
		// The search is depth-first; a location whose code matches is returned before its children
		// are looked at.
		for (Location location : this) {
			if (Log.areEqual(code, location.getLocationCode())) {
				return location;
			}
			if (!location.isLeaf()) {
				Location found = location.getChildren().findLocation(code);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The display name of the location of the key, or null when the tree has none. */
	public String getLocationName(String key) {
		// This also returns null when the location has no display name.
		Location location = findLocation(key);
		return location != null ? location.getDisplayName() : null;
	}

	/** the delivery the tree is normalized to when the user has no realtime scanner data */
	public static final DeliveryCriteria DEFAULT_MODE = DeliveryCriteria.ANY;

	/** Selects the instrument's leaf locations and deselects the others. */
	public void select(Instrument instrument) {
		// Branches always end up deselected, since collectLeaves returns only leaves. Each subtree
		// works out its own set as the recursion goes down.
		Set<Location> selected = collectLeaves(instrument.getLocationKey(), DeliveryCriteria.ANY);
		for (Location location : this) {
			location.setSelected(selected.contains(location));
			if (!location.isLeaf()) {
				location.getChildren().select(instrument);
			}
		}
	}

	/** true when a location of the tree matches one of the keys; null when there are no keys */
	public Boolean matches(Set<String> keys) {
		// null rather than FALSE lets callers tell "no keys" from "no match".
		if (keys == null || keys.isEmpty()) {
			return null;
		}
		// Only the top-level locations are compared; their children are not.
		for (Location location : this) {
			for (String key : keys) {
				if (location.matches(key)) {
					return Boolean.TRUE;
				}
			}
		}
		return Boolean.FALSE;
	}

	/** true when the tree has locations and all give realtime data */
	public boolean isRealtime() {
		// Only the top-level locations are checked. An empty tree does not count as realtime.
		if (isEmpty()) {
			return false;
		}
		for (Location location : this) {
			if (!location.isRealtime()) {
				return false;
			}
		}
		return true;
	}

	/** Drops, in place, the leaves the mode does not take. */
	public static void normalize(LocationTree tree, DeliveryCriteria mode) {
		if (tree == null) {
			return;
		}
		for (Iterator<Location> it = tree.iterator(); it.hasNext();) {
			Location location = it.next();
			// Unlike restrictTo, this keeps a branch even when all its leaves are dropped.
			if (location.isLeaf()) {
				if (!mode.accepts(location)) {
					it.remove();
				}
			} else {
				normalize(location.getChildren(), mode);
			}
		}
	}

	/** whether scans take the instrument's own locations rather than the one set */
	private transient boolean m_useDefault = true;

	/**
	 * The flag starts true and is transient, so serialization leaves it out.
	 */
	public boolean isUseDefault() {
		return m_useDefault;
	}

	public void setUseDefault(boolean useDefault) {
		m_useDefault = useDefault;
	}

	/** Selects the leaves under the location code and deselects the others. */
	public void setLocation(String code) {
		// Same rule as select: branches end up deselected, and each subtree recomputes its own
		// leaves.
		Set<Location> selected = collectLeaves(code, DeliveryCriteria.ANY);
		for (Location location : this) {
			location.setSelected(selected.contains(location));
			if (!location.isLeaf()) {
				location.getChildren().setLocation(code);
			}
		}
	}

	// --- what the scanner tab reads

	/** Adds the selected locations of the tree, leaves and branches, to the list (and to the map by code when given). */
	public void collectSelected(java.util.List locations, java.util.Map byCode) {
		// Parents come before their children in the list. If codes repeat, the map keeps the last
		// location put.
		for (Location location : this) {
			if (location.isSelected()) {
				locations.add(location);
				if (byCode != null) {
					byCode.put(location.getLocationCode(), location);
				}
			}
			if (!location.isLeaf()) {
				location.getChildren().collectSelected(locations, byCode);
			}
		}
	}

	/** the leaf locations under the code */
	public Set<Location> find(String code) {
		// A key that isUnder rejects gives an empty set.
		return collectLeaves(code, DeliveryCriteria.ANY);
	}

	/** Selects the leaves under the scope: the scan type's location filter; none keeps the selection. */
	public void applyFilter(String scope) {
		// Given a scope, the whole selection is replaced. Only a missing scope leaves it as it
		// was.
		if (Log.isNotEmpty(scope)) {
			setLocation(scope);
		}
	}
}
