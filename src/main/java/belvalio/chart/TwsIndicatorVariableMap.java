package belvalio.chart;

import java.io.Serializable;
import java.util.HashMap;

import jxmlable.DontObfuscate;

/** Named values (Boolean, Number or String) of an indicator's settings */
public class TwsIndicatorVariableMap extends HashMap implements DontObfuscate, Serializable {
	/**
	 * Raw HashMap: value types are not checked, so readers must test and cast what they get.
	 */
	private static final long serialVersionUID = 1L;
}
