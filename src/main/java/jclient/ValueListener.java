/*
 * Callback that receives either an int value or a String value.
 */
package jclient;

public
interface ValueListener
{
    public abstract
    void onIntValue(int value);

    public abstract
    void onStringValue(String value);
}
