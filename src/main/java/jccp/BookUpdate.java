package jccp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

/**
 * Changes of an instrument's market depth, level by level, each as the fields the server sends:
 * side (269: 0 bid, 1 ask), level (1023), price (270), size (271; 0 removes the level).
 */
public class BookUpdate {
    /**
     * Levels stay in the order they were added; getLevels hands out this list itself, not a copy.
     */
    private final List<Map<Integer, String>> levels = new ArrayList<Map<Integer, String>>();
    /**
     * Null until setInstrument is called.
     */
    private Instrument2 instrument;

    public void add(Map<Integer, String> level) {
        levels.add(level);
    }

    public List<Map<Integer, String>> getLevels() {
        return levels;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
    }
}
