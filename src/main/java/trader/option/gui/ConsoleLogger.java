/*
 * Writes an array of values as one info log line.
 */
package trader.option.gui;

import java.util.Arrays;

import jutils.Log;

class ConsoleLogger implements MessageSink {
    public void log( Object[] objArray) {
        // Formats as a list, for example "[a, b]".
        Log.info( "" + Arrays.asList( objArray));
    }
}
