/*
 * Tracks which order-action features are unavailable, under short names such as "IOC" or "GTD".
 * The constructor subscribes to the client's feature list, maps each Config action's key to its
 * name and each name back to the action, and then seeds the unavailable list. Events of type 1001
 * clear a name from that list, and events of any other type add it again. isAvailable answers by
 * absence from the list, and selectFeatureByKey turns a single character into a feature selection.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientContext;

import jfix.CharUtil;

public class FeatureSelectionTracker implements FeatureListener {
	/**
	 * May hold the same name more than once, since additions are not deduplicated; an available
	 * event drops every occurrence.
	 */
	private final List selectedNames = new ArrayList();
	private final Map<String,String> nameByCode = new HashMap<String,String>();
	private final Map<String,OrderActionItem> codeByName = new HashMap<String,OrderActionItem>();
	
	private ClientContext getApp() {return ClientContext.instance();}
	
	public FeatureSelectionTracker() {
		getApp().getFeatures().addListener(this);
		
		register( Config.OPG, "OPG" );
		register( Config.IOC, "IOC" );
		register( Config.FOK, "FOK" );
		register( Config.GTD, "GTD" );
		register( Config.AUC, "AUC" );
		register( Config.DTC, "DTC" );
		register( Config.RTH_IGNORE_OPG, "RTHIGNOPG" );
		
		// Seeding has to follow the register calls, because it walks the keys of nameByCode.
		collectUnavailable();
	}
	
	private void register(OrderActionItem action, String name) {
		nameByCode.put( action.getKey(), name );
		codeByName.put( name, action );
	}

	private void collectUnavailable() {
		// Passes each action key to isEnabled, and records the matching short name when that
		// feature is not enabled.
		for ( String name : nameByCode.keySet() )
			if ( ! getApp().getFeatures().isEnabled(name) )
				selectedNames.add( nameByCode.get(name) );
	}
	
	@Override
	public void featureChanged(FeatureEvent evt) {
		String feature = nameByCode.get( evt.getFeature().getKey() );
		// Events for features that were never registered are ignored.
		if (feature == null)
			return;
		int action = evt.getType();
		
		if (action == 1001) {
			while ( selectedNames.remove(feature) )
				;
			return;
		}
		selectedNames.add(feature);
	}
	
	public void selectFeatureByKey(char aKey) {
		String key = CharUtil.valueOf(aKey);
		OrderActionItem spec = codeByName.get(key);
		if ( spec != null )
			getApp().getFeatures().select(spec);
	}
	
	public boolean isAvailable(String featureName) {
		boolean rc = selectedNames.contains(featureName);
		return !rc;
	}
	
	public OrderActionItem getFeatureByCode(String featureCode) {
		return codeByName.get(featureCode);
	}
}
