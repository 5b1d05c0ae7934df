/*
 * Single-method callback that receives a ResultEvent.
 */
package jclient;

public
interface ResultListener {
    public abstract
    void onResult(ResultEvent event);
}
