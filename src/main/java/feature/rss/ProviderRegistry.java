package feature.rss;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The asset classes (jclient.AssetEntry) each news provider covers. */
public class ProviderRegistry {
	private final Map assetClasses = new HashMap();

	/** Records that the provider covers the asset class. */
	public synchronized void add(NewsProvider provider, jclient.AssetEntry assetClass) {
		// A provider's set is created with its first asset class. Later adds of the same class are
		// ignored.
		Set set = (Set) assetClasses.get(provider);
		if (set == null) {
			set = new HashSet();
			assetClasses.put(provider, set);
		}
		set.add(assetClass);
	}

	/** The asset classes of the provider; none for a provider not known. */
	public synchronized Set getAssetClasses(NewsProvider provider) {
		Set set = (Set) assetClasses.get(provider);
		// Returns a copy, so callers see neither later additions nor can they change the registry.
		// The empty set is immutable.
		return set == null ? Collections.EMPTY_SET : new HashSet(set);
	}
}
