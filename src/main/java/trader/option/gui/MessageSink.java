package trader.option.gui;

/**
 * Receives the option trader's diagnostic messages, each given as a list of parts.
 */
interface MessageSink {
    /**
     * Elements are any objects, given in order. How they are joined is up to the sink.
     */
    void log( Object[] objArray);
}
