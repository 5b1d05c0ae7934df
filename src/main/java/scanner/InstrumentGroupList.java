package scanner;

import java.util.Vector;

import jxmlable.DontObfuscate;

/** The instrument groups of the scan parameters. */
public class InstrumentGroupList extends Vector<InstrumentGroup> implements DontObfuscate {
}
