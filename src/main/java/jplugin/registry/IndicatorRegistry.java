package jplugin.registry;

import com.ib.support.indicator.Indicator;

import jplugin.PluginManager;

import jutils.Log;

/** Finds chart indicators by class name, among the client's classes and the plug-ins'. */
public class IndicatorRegistry {

	/** Null when no indicator class of that name can be loaded */
	public Indicator findIndicator( String className) {
		if ( className == null) {
			return null;
		}
		try {
			return (Indicator) PluginManager.INSTANCE.findClass( className).getDeclaredConstructor().newInstance();
		} catch ( Exception e) {
			Log.warn( "No indicator " + className + ": " + e);
			return null;
		}
	}
}
