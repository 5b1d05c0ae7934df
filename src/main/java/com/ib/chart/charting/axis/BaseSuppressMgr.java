package com.ib.chart.charting.axis;

/**
 * Suppression of axis time ranges: a suppressed range opens with a START event and closes with an
 * END event (see TimedEvent).
 */
class BaseSuppressMgr {
    /** kinds of suppression events; at the same time the higher ordinal sorts first, so a range
     * closes before the next one opens */
    enum EventType {
        /**
         * Keep END after START: its higher ordinal sorts it first.
         */
        START, END
    }
}
