package jplugin.registry;

import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorInfo;

import jplugin.PluginManager;

import jutils.Log;

/** Finds chart indicators by class name, among the client's classes and the plug-ins'. */
public class IndicatorRegistry {
	private static final solleza.indicator.ArIndicatorDescriptor CATALOG = new solleza.indicator.ArIndicatorDescriptor();

	/** The catalog's entry of the indicator key; null when the catalog has none */
	public static IndicatorInfo find( String key) {
		return CATALOG.findByName( key);
	}

	/** Null when no indicator class of that name can be loaded */
	public Indicator findIndicator( String className) {
		if ( className == null) {
			return null;
		}
		try {
			// Any exception is logged and gives null: no such class, no accessible no-argument
			// constructor, or not an Indicator. Errors such as NoClassDefFoundError are not
			// caught.
			return (Indicator) PluginManager.INSTANCE.findClass( className).getDeclaredConstructor().newInstance();
		} catch ( Exception e) {
			Log.warn( "No indicator " + className + ": " + e);
			return null;
		}
	}
}
