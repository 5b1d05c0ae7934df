/*
 * Handles each property change by passing a PropertyUpdateTask, built from this listener and the
 * event, to Log.execute.
 */
package veldaren.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

class OwnerPropertyListener
        implements PropertyChangeListener
{
    final DestinationTreePopup owner;

    OwnerPropertyListener( DestinationTreePopup table )
    {
        owner = table;
    }

    public void propertyChange( PropertyChangeEvent e )
    {
        Log.execute(new PropertyUpdateTask(this, e));
    }
}
