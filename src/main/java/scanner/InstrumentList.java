package scanner;

import java.util.Vector;

import jxmlable.DontObfuscate;

/** The instruments of the scan parameters, in the order offered. */
public class InstrumentList extends Vector<Instrument> implements DontObfuscate {
}
