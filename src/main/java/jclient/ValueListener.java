package jclient;

public
interface ValueListener
{
    public abstract
    void onIntValue(int n);

    public abstract
    void onStringValue(String str);
}
