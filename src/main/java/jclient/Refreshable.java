/*
 * Single-method interface for objects that can be asked to refresh.
 */
package jclient;

public
interface Refreshable
{
    public abstract
    void refresh();
}
