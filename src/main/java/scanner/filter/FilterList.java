package scanner.filter;

import java.util.Vector;

import jxmlable.DontObfuscate;

/** The filters of the scan parameters, in the order offered. */
public class FilterList extends Vector<AbstractFilter> implements DontObfuscate {
}
