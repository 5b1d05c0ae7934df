/*
 * When run, closes every client connection in the given list; a failure to close one is logged as
 * a warning, and the loop moves on to the rest.
 */
package ixnorel;

import java.util.Iterator;
import java.util.List;


import jutils.Log;

class DisconnectAllTask implements Runnable
{
    final ApiContext owner;
    final List clients;
    
    DisconnectAllTask(ApiContext owner, List list)
    {
        this.owner = owner;
        clients = list;
    }
    
    public void run()
    {
        Iterator iterator = clients.iterator();
        while (iterator.hasNext()) {
            try {
                ((ClientConnection) iterator.next()).close();
            } catch (Exception ex) {
                Log.warn(ex);
            }
        }
    }
}
