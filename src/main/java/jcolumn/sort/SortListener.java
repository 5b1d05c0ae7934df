/*
 * Callback notified with a SortContext when a sort event occurs.
 */
package jcolumn.sort;

import jclient.record.SortContext;

public interface SortListener {
    public void onEvent(SortContext context);
}
