package jfix;

import java.util.List;

/**
 * The parts of a ";"-separated account list.
 */
public class TradingDayTickUnit {
    private final ItemGroup parts;

    public TradingDayTickUnit(String list) {
        // Splitting the list is ItemGroup's work; getParts returns whatever its getItems gives.
        parts = new ItemGroup(list);
    }

    public List getParts() {
        return parts.getItems();
    }
}
