/*
 * Named thread whose run calls TickerColumns.initialize and then Log.sleep(10L); UiStartup starts
 * it at minimum priority.
 */
package jconnection;

import jcolumn.TickerColumns;

import jutils.Log;

import obtator.jutils.NamedThread;

class ColumnInitThread extends NamedThread {
    ColumnInitThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        TickerColumns.initialize();

        Log.sleep(10L);
    }
}
