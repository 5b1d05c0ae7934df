package belvalio;

import java.util.HashMap;

import jxmlable.DontObfuscate;

/** The extended configurations of a window by property name */
public class ExtendedConfigurationMap extends HashMap<String, ExtendedConfiguration> implements DontObfuscate {
}
