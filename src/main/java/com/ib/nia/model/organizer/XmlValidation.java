package com.ib.nia.model.organizer;

/**
 * The forms of the model hierarchy XML.
 */
public class XmlValidation {
	/**
	 * MODEL_IMAGE carries the model's data too (base time, interest curves, interest and dividends
	 * of expiries); HIERARCHY only the tree of underlyings, chains, expiries and strikes.
	 */
	public enum XmlType { MODEL_IMAGE, HIERARCHY }
}
