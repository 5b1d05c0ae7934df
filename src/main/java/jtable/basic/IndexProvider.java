/*
 * Supplies a single index through getIndex, with no other methods.
 */
package jtable.basic;

public interface IndexProvider {
    int getIndex(); 
}
