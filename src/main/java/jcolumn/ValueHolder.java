/*
 * Untyped get-and-set pair for one stored value of any object type.
 */
package jcolumn;

public interface ValueHolder {

    public abstract Object getValue();

    public abstract void setValue(Object obj);
}
