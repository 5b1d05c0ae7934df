package scanner;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

/** The instruments of the scan parameters, in the order offered. */
public class InstrumentList extends ArrayList<Instrument> implements DontObfuscate {
}
